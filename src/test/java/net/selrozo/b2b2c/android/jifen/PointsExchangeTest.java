/*
 * Robolectric tests of the points-exchange flow: the points cart screen, the confirmation dialog
 * after an exchange, the address-list round trip, and the exchange log. Each test gets its own
 * ShopServer and signs a member in. It then drives the activities with Robolectric and waits
 * through TestShop.await for replies to reach the views. Assertions check both the screen text and
 * the server's JSON data. That data is deep-copied while holding the server's monitor, so later
 * server changes cannot alter what a test inspects.
 */
package net.selrozo.b2b2c.android.jifen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.ui.jifen.CreditsInputOrderActivity;
import net.selrozo.b2b2c.android.ui.jifen.CreditsLogActivity;
import net.selrozo.b2b2c.android.ui.type.AddressListActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

    /**
     * Replaced before every test by startServer and stopped after it, so no test reuses another's
     * server instance.
     */
    private ShopServer server;

    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * setup() runs create, start and resume. The wait on the total-points label returning the
     * expected figure marks the moment the cart reply has been bound. For zhangsan that is 1000 ×
     * 1 for 保温杯 plus 300 × 2 for 帆布袋, which gives 1600.
     */
    private ActivityController<CreditsInputOrderActivity> openCart(String total) {
        ActivityController<CreditsInputOrderActivity> c = Robolectric.buildActivity(CreditsInputOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsInputOrderActivity.class)).setup();
        TestShop.await(() -> text(c.get(), R.id.tv_all_points).equals(total));
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        return TestShop.texts(a.getWindow().getDecorView());
    }

    /**
     * Matches only a dialog that is both showing and has exactly this message. A dialog left over
     * from an earlier step with different text does not end the wait.
     */
    private static AlertDialog awaitDialog(String message) {
        TestShop.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().equals(message));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A dialog button hands its click on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs the queued click listener now, so whatever it starts (server calls, navigation) is
        // under way before the caller's next assertion.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The id is the member's key in the server data. The tests treat "1" as zhangsan and "2" as
     * lisi.
     */
    private JsonObject member(String id) {
        synchronized (server) {
            return server.data().getAsJsonObject("members").getAsJsonObject(id).deepCopy();
        }
    }

    private JsonArray pointOrders() {
        synchronized (server) {
            return server.data().getAsJsonArray("point_orders").deepCopy();
        }
    }

    @Test
    public void exchangeTakesPointsEmptiesCartAndShowsOrderInLog() {
        // zhangsan's cart totals 1600, as traced in openCart.
        TestShop.signIn(server, "zhangsan", "123456");
        CreditsInputOrderActivity a = openCart("1600").get();
        assertTrue(texts(a).containsAll(List.of("确认收货人资料", "张三", "北京 北京市 东城区东四北大街1号",
                "保温杯", "所需积分1000", "帆布袋", "所需积分300")));
        ((EditText) a.findViewById(R.id.et_remark)).setText("周末送");
        // The remark typed above should come back as pcart_message on the stored order.
        a.findViewById(R.id.btn_exchange).performClick();

        // The confirmation message carries the points spent, so it must read 1600 here. 3400 is
        // the balance left once those points are taken.
        press(awaitDialog("您的兑换订单已成功生产 兑换积分：1600"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(3400, member("1").get("member_points").getAsInt());
        assertEquals(0, member("1").getAsJsonArray("points_cart").size());
        assertEquals("周末送", pointOrders().get(0).getAsJsonObject().get("pcart_message").getAsString());

        // The positive button is what starts the log screen, so it has to be pressed before
        // reading the next started intent.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreditsLogActivity.class.getName(), next.getComponent().getClassName());
        Activity log = Robolectric.buildActivity(CreditsLogActivity.class, next).setup().get();
        // The log loads its orders asynchronously. Reading texts before 保温杯 appears would see an
        // empty list.
        TestShop.await(() -> texts(log).contains("保温杯"));
        assertTrue(texts(log).containsAll(List.of("兑换记录", "待发货", "1600",
                "保温杯", "积分1000", "x1", "帆布袋", "积分300", "x2")));
    }

    @Test
    public void addressChosenInAddressListIsShownAndUsedForTheOrder() {
        TestShop.signIn(server, "zhangsan", "123456");
        ActivityController<CreditsInputOrderActivity> c = openCart("1600");
        CreditsInputOrderActivity a = c.get();
        // The address row opens the address list for a result. The addressFlag value "2" is what
        // the list is started with from this screen.
        a.findViewById(R.id.addressInFoLayoutID).performClick();
        ShadowActivity.IntentForResult toList = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("2", toList.intent.getStringExtra("addressFlag"));
        // Pausing and stopping the cart screen mirrors it going into the background while the list
        // is on top.
        c.pause().stop();

        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, toList.intent).setup().get();
        ListView lv = list.findViewById(R.id.lv_address);
        TestShop.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        // Position 1 is the second of the two listed addresses. Picking it sets result code 6 on
        // the list activity.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        assertEquals(6, shadowOf(list).getResultCode());

        // back as Android does it: onRestart, onStart, onActivityResult, onResume
        c.restart();
        // Delivers the list's result under the request of the intent that opened it, as
        // onActivityResult would receive it.
        shadowOf(a).receiveResult(toList.intent, 6, shadowOf(list).getResultIntent());
        c.resume();
        TestShop.settle(a);
        assertEquals("上海 上海市 黄浦区南京东路2号", text(a, R.id.addressID));

        a.findViewById(R.id.btn_exchange).performClick();
        awaitDialog("您的兑换订单已成功生产 兑换积分：1600");
        JsonObject address = pointOrders().get(0).getAsJsonObject().getAsJsonObject("address");
        // The order must use the picked address (id "2"), not the one shown when the screen first
        // opened.
        assertEquals("2", address.get("address_id").getAsString());
    }

    @Test
    public void memberWithoutAddressIsAskedForOneOrLeaves() {
        // wangwu has no delivery address, so opening the cart raises the address prompt instead of
        // showing the cart.
        TestShop.signIn(server, "wangwu", "111111");
        ActivityController<CreditsInputOrderActivity> c = Robolectric.buildActivity(CreditsInputOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreditsInputOrderActivity.class)).setup();
        CreditsInputOrderActivity a = c.get();
        // The positive button sends the member to AddressListActivity with the same addressFlag as
        // the normal address row.
        press(awaitDialog("请先设置收货地址"), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult toList = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressListActivity.class.getName(), toList.intent.getComponent().getClassName());
        assertEquals("2", toList.intent.getStringExtra("addressFlag"));

        // back from the address list without an address: asked again, and "取消" closes the screen
        c.pause().stop().restart().resume();
        press(awaitDialog("请先设置收货地址"), DialogInterface.BUTTON_NEGATIVE);
        // The negative button closes the cart screen rather than leaving it open without an
        // address.
        assertTrue(a.isFinishing());
    }

    @Test
    public void tooFewPointsAreRefusedAndTheLogStaysEmpty() {
        // lisi holds 200 points against an 800-point cart, so the exchange must be refused.
        TestShop.signIn(server, "lisi", "654321");
        CreditsInputOrderActivity a = openCart("800").get();
        a.findViewById(R.id.btn_exchange).performClick();
        TestShop.settle(a);
        // No dialog appears in this test, so the success message was never shown. The checks below
        // confirm that no order was stored and that points and cart are untouched.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, pointOrders().size());
        assertEquals(200, member("2").get("member_points").getAsInt());
        assertEquals(1, member("2").getAsJsonArray("points_cart").size());

        // Built without an intent: the log screen needs no extras to list the signed-in member's
        // orders.
        Activity log = Robolectric.buildActivity(CreditsLogActivity.class).setup().get();
        TestShop.await(() -> texts(log).contains("暂无兑换记录"));
        // On an empty log, the go-shopping button just finishes the log screen.
        log.findViewById(R.id.goShoppingID).performClick();
        assertTrue(log.isFinishing());
    }
}
