/*
 * Tests the order-confirmation page and its payment popup under Robolectric with a local
 * ShopServer. Each test signs a member in. open then launches the page for store 1 with the cart
 * string "101|4,104|4," and waits for the totals line and the expected address text. submit taps
 * the submit button and returns the latest popup window, which holds the payment choices. The
 * payment-SDK classes keep static fields, so startServer clears them before each test, and the
 * payment tests read them afterwards to see what the app handed over. order reads the single order
 * from the server data under the server's lock.
 */
package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import com.alipay.sdk.pay.PayDemoActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSureOrderActivity;
import net.selrozo.b2b2c.android.ui.mine.OrderListActivity;
import net.selrozo.b2b2c.android.ui.mine.PayMentWebActivity;
import net.selrozo.b2b2c.android.ui.type.AddressListActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Confirming a store-1 order of 101 x4 and 104 x4 (62.00, freight 5) and paying for it. */
@RunWith(RobolectricTestRunner.class)
public class SureOrderTest {

    private ShopServer server;
    /**
     * The confirmation page under test, set by open or built directly in the refused-address test.
     */
    private Activity activity;

    @Before
    public void startServer() {
        server = TestShop.startServer();
        // These static fields outlive a test within the same JVM; clearing them keeps a previous
        // test's request from satisfying a wait here.
        WXAPIFactory.lastReq = null;
        WXAPIFactory.registeredAppId = null;
        PayDemoActivity.lastOrderInfo = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void showsTheOrderWithRedPacketAndVoucherAndSubmitsItUnpaid() {
        signIn("lisi", "654321"); // the default address 3 is stored after address 4, both delivered to
        // The voucher is claimed on the server before the page opens, so the page loads with it
        // already held.
        TestShop.post(server, "act=chain&op=get_voucher", "key", key(), "tid", "11"); // 满30减3
        // The receiver's name is enough text to show that the default address has loaded.
        open("李四");
        assertTrue(shown().containsAll(Arrays.asList("可口可乐 330ml", "¥3.00", "苏打饼干 400g", "¥12.50",
                "4件", "北京 北京市 朝阳区 建国路3号", "运费5元", "满50.00元，优惠5.00元", "节省3.00元")));
        assertEquals("64.00", text(R.id.tv_all_points)); // 62 + 5 - 3
        Switch packet = activity.findViewById(R.id.switch_red_packet);
        packet.setChecked(true);
        // Switching the red packet on takes 5.00 off: 64.00 − 5.00 = 59.00. Switching it off
        // restores 64.00, and it is left on so the order is submitted at 59.00.
        assertEquals("59.00", text(R.id.tv_all_points));
        packet.setChecked(false);
        assertEquals("64.00", text(R.id.tv_all_points));
        packet.setChecked(true);

        PopupWindow pop = submit();
        JsonObject order = order();
        assertEquals("59.00", order.get("order_amount").getAsString());
        assertEquals("10", order.get("order_state").getAsString());
        // The order gets the default address 3, not address 4, which is stored first.
        assertEquals("3", order.getAsJsonObject("address").get("address_id").getAsString());
        assertTrue(TestShop.texts(pop.getContentView()).containsAll(Arrays.asList(
                "本次交易需在线支付59.00元", "可用预存款余额￥128.50", "微信支付", "支付宝支付")));
        // The card-balance line is absent when that balance is zero.
        assertFalse(TestShop.texts(pop.getContentView()).contains("可用充值卡余额￥0.00"));
    }

    @Test
    public void addressChosenInTheListIsShownAndOrdered() {
        signIn("zhangsan", "123456"); // address 1 in Beijing (delivered to), 2 in Shanghai
        open("北京 北京市 东城区 东四北大街1号");
        activity.findViewById(R.id.addressInFoLayoutID).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Built from the intent that the address block's click started.
        Activity list = Robolectric.buildActivity(AddressListActivity.class, started).setup().get();
        ListView rows = list.findViewById(R.id.lv_address);
        TestShop.await(() -> rows.getCount() == 2);
        // Position 1 is the Shanghai address, id 2.
        shadowOf(rows).performItemClick(1);
        // The list's own result code and intent are passed back by hand, since the two activities
        // were built separately.
        shadowOf(activity).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shown().contains("上海 上海市 黄浦区 南京东路2号"));
        submit();
        assertEquals("2", order().getAsJsonObject("address").get("address_id").getAsString());
    }

    @Test
    public void withoutAnAddressTheStoreDeliversToTheOrderIsRefused() {
        signIn("lisi", "654321"); // Beijing addresses only; store 2 delivers in Shanghai
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeSureOrderActivity.class)
                .putExtra("chain_id", "2").putExtra("cart_id", "108|1,").putExtra("num", "1");
        activity = Robolectric.buildActivity(GoHomeSureOrderActivity.class, intent).setup().get();
        // One item of 108 at 12.80 from store 2.
        TestShop.await(() -> shown().contains("总数1件，总额12.80元"));
        activity.findViewById(R.id.btn_exchange).performClick();
        TestShop.await(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            // A refused submission leaves the server with no order at all.
            assertEquals(0, server.data().getAsJsonArray("orders").size());
        }
    }

    @Test
    public void balanceWithoutPasswordPaysNothingAndWeChatGetsThePrepayId() {
        signIn("lisi", "654321");
        open("李四");
        PopupWindow pop = submit();
        View content = pop.getContentView();
        // Switching the balance on asks for a payment password; paying without one only shows a
        // toast and keeps the popup.
        content.findViewById(R.id.ivPdSwitch).performClick();
        content.findViewById(R.id.social_sb_wechat).performClick();
        assertEquals("请填写支付密码", ShadowToast.getTextOfLatestToast());
        assertTrue(pop.isShowing());

        content.findViewById(R.id.ivPdSwitch).performClick(); // balance off again
        content.findViewById(R.id.btnConfirmPay).performClick(); // the first method the server offers
        TestShop.await(() -> WXAPIFactory.lastReq != null);
        // The server's prepay id for this order is "wx" followed by its pay_sn, so the match ties
        // the payment request to the order just made.
        assertEquals("wx" + order().get("pay_sn").getAsString(), WXAPIFactory.lastReq.prepayId);
        assertFalse(pop.isShowing());
        // Handing the request over changes nothing on the server: the state stays 10.
        assertEquals("10", order().get("order_state").getAsString());
    }

    @Test
    public void orderMarkedPaidShowsSuccessAndOpensTheOrderList() {
        signIn("lisi", "654321");
        open("李四");
        PopupWindow pop = submit();
        // The order is marked paid on the server before Alipay is chosen.
        server.markPaid(order().get("pay_sn").getAsString());
        pop.getContentView().findViewById(R.id.social_sb_zhifubao).performClick();
        TestShop.await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), next.getComponent().getClassName());
        // The app reports success without handing order info to the Alipay class.
        assertNull(PayDemoActivity.lastOrderInfo);
        Activity orders = Robolectric.buildActivity(OrderListActivity.class, next).setup().get();
        TestShop.await(() -> TestShop.texts(orders.getWindow().getDecorView()).toString().contains("已付款"));
    }

    @Test
    public void webPaymentOpensThePayPageOfThatPaySn() {
        signIn("lisi", "654321");
        open("李四");
        submit().getContentView().findViewById(R.id.social_sb_wzhifubao).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity web = Robolectric.buildActivity(PayMentWebActivity.class, next).setup().get();
        String url = shadowOf((WebView) web.findViewById(R.id.web_pay)).getLastLoadedUrl();
        // The pay page URL must point at the test server, use op=pay_new and end with this order's
        // pay_sn.
        assertTrue(url.startsWith(server.url()) && url.contains("op=pay_new")
                && url.endsWith("&pay_sn=" + order().get("pay_sn").getAsString()));
    }

    @Test
    public void appRegisterHandsTheAppIdToWeChatOnItsBroadcast() {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Runs the main looper so the broadcast reaches its receiver before the assert.
        ShadowLooper.idleMainLooper();
        assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.registeredAppId);
    }

    private void signIn(String name, String password) {
        TestShop.signIn(server, name, password);
    }

    private String key() {
        // The key that the signed-in member holds on the application singleton, used to post on
        // that member's behalf.
        return MyShopApplication.getInstance().getLoginKey();
    }

    private void open(String address) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeSureOrderActivity.class)
                .putExtra("chain_id", "1").putExtra("cart_id", "101|4,104|4,").putExtra("num", "4");
        activity = Robolectric.buildActivity(GoHomeSureOrderActivity.class, intent).setup().get();
        // 4 × 3.00 + 4 × 12.50 = 12.00 + 50.00 = 62.00 over 8 items.
        TestShop.await(() -> shown().contains("总数8件，总额62.00元") && shown().contains(address));
    }

    private PopupWindow submit() {
        activity.findViewById(R.id.btn_exchange).performClick();
        // The popup shows only after the server answers the submit, so this waits for it.
        TestShop.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The member's only order on the server. */
    private JsonObject order() {
        synchronized (server) {
            JsonArray orders = server.data().getAsJsonArray("orders");
            // Fails unless exactly one order exists, so each caller also checks that nothing was
            // ordered twice.
            assertEquals(1, orders.size());
            // Gson's deepCopy detaches the result, so later server writes cannot change it once
            // the lock is released.
            return orders.get(0).getAsJsonObject().deepCopy();
        }
    }

    private List<String> shown() {
        return TestShop.texts(activity.getWindow().getDecorView());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
