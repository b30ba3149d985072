package net.selrozo.b2b2c.android;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.selrozo.b2b2c.android.ui.gohome.GoHomeStoreActivity;
import server.ShopServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ShopServer server;

    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void storePageShowsWhatTheServerSends() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeStoreActivity.class)
                .putExtra("chain_id", "1");
        Activity activity = Robolectric.buildActivity(GoHomeStoreActivity.class, intent).setup().get();
        TestShop.await(() -> TestShop.texts(activity.getWindow().getDecorView()).contains("基础运费5元"));
        assertTrue(TestShop.texts(activity.getWindow().getDecorView()).contains("城东便利店"));
    }
}
