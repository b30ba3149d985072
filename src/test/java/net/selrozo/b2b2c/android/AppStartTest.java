/*
 * Robolectric tests that open the app's screens against a ShopServer, which TestShop starts before
 * each test and which is stopped after it. One test opens the store page for chain 1 without
 * signing in and waits until the server's freight text appears. The other test signs in, then
 * walks every activity in the manifest, opening each one with the extras its callers give and
 * asserting that TestShop.settle returns something non-empty. Any activity added to the manifest
 * needs an entry in the extras map, keyed by its simple class name, or the second test fails.
 */
package net.selrozo.b2b2c.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.selrozo.b2b2c.android.bean.CityListBean;
import net.selrozo.b2b2c.android.bean.GpsInfo;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeStoreActivity;
import server.ShopServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ShopServer server;

    @Before
    public void startServer() {
        // A fresh server per test, so neither test sees data the other changed.
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        // Stopped after every test, including failed ones, so the next test can start its own
        // server.
        server.stop();
    }

    @Test
    public void storePageShowsWhatTheServerSends() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeStoreActivity.class)
                .putExtra("chain_id", "1");
        Activity activity = Robolectric.buildActivity(GoHomeStoreActivity.class, intent).setup().get();
        // Waits because the page data comes from a background request posted back to the main
        // looper; the store name is checked only once that text is present.
        TestShop.await(() -> TestShop.texts(activity.getWindow().getDecorView()).contains("基础运费5元"));
        assertTrue(TestShop.texts(activity.getWindow().getDecorView()).contains("城东便利店"));
    }

    /** Every activity of the manifest opens, for a member, with the extras its callers give, and shows something. */
    @Test
    public void everyScreenOpensWithItsCallersExtras() throws Exception {
        // Signs in before any screen opens, so screens that post the login key run as this member.
        TestShop.signIn(server, "lisi", "654321");
        StoreAddressBean.AddrListBean store = new StoreAddressBean.AddrListBean();
        store.setChain_id("1");
        store.setChain_name("城东便利店");
        store.setArea_id("10101");
        store.setArea_info("北京 北京市 东城区");
        ArrayList<GpsInfo> gps = new ArrayList<>();
        gps.add(new GpsInfo(116.41, 39.91));
        // Keyed by simple class name, because the loop below strips the package from each manifest
        // entry before looking it up.
        Map<String, Intent> extras = new HashMap<>();
        extras.put("SelectLocationActivity", new Intent());
        extras.put("SearchLocationActivity", new Intent());
        extras.put("SelectCityActivity", new Intent().putExtra("city_now", "北京市").putExtra("city_list", new Gson()
                .fromJson("{\"city_list\":[{\"area_id\":\"101\",\"area_name\":\"北京市\"}]}", CityListBean.class)));
        extras.put("GoHomeStoreActivity", new Intent().putExtra("chain_id", "1").putExtra("cur_lat", 39.9).putExtra("cur_lng", 116.4));
        extras.put("GoHomeGoodsDeatilActivity", new Intent().putExtra("chain_id", "1").putExtra("goods_id", "101"));
        extras.put("GoHomeSearchActivity", new Intent().putExtra("chain_id", "1"));
        extras.put("GoHomeSearchListActivity", new Intent().putExtra("chain_id", "1").putExtra("keyword", "薯片"));
        extras.put("GoHomeSureOrderActivity", new Intent().putExtra("chain_id", "1").putExtra("cart_id", "101|4,104|4,").putExtra("num", "4"));
        extras.put("CreditsInputOrderActivity", new Intent());
        extras.put("CreditsLogActivity", new Intent());
        extras.put("ChainDetailActivity", new Intent().putExtra("chain_id", "1"));
        extras.put("ChainChooseActivity", new Intent().putExtra("area_id", "10101").putExtra("area_info", "北京 北京市 东城区")
                .putExtra("goods_id", "101").putExtra("chain_id", "1").putExtra("bean", store).putExtra("addressName", "")
                .putExtra("mobPhone", "").putExtra("addressInfo", "").putExtra("address_id", ""));
        // BuyStep1Activity reads the bean in onCreate before it draws anything, so the same store
        // object given to the chooser is passed here too.
        extras.put("BuyStep1Activity", new Intent().putExtra("area_id", "10101").putExtra("area_info", "北京 北京市 东城区")
                .putExtra("bean", store).putExtra("goods_id", "101").putExtra("cart_id", "101|1"));
        extras.put("AddressListActivity", new Intent().putExtra("addressFlag", "2").putExtra("chain_id", "1"));
        extras.put("GoodsDetailsActivity", new Intent().putExtra("goods_id", "101"));
        extras.put("BaiduMapActivity", new Intent().putParcelableArrayListExtra("gps_list", gps));
        extras.put("LoginActivity", new Intent());
        extras.put("OrderListActivity", new Intent());
        extras.put("PayMentWebActivity", new Intent().putExtra("pay_sn", "0"));

        Context context = RuntimeEnvironment.getApplication();
        for (ActivityInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // lastIndexOf('.') + 1 keeps only the simple name; a name without a dot stays whole.
            Intent intent = extras.get(info.name.substring(info.name.lastIndexOf('.') + 1));
            // The failure message names the activity that has no extras, so a missing map entry is
            // easy to spot.
            assertNotNull("no extras for " + info.name, intent);
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setClass points the mapped intent at the class that was loaded, and setup drives the
            // activity through create, start and resume before it is checked.
            Activity activity = Robolectric.buildActivity(type, intent.setClass(context, type)).setup().get();
            // The activity name is the failure message, so a screen that shows nothing is reported
            // by name.
            assertFalse(info.name, TestShop.settle(activity).isEmpty());
        }
    }
}
