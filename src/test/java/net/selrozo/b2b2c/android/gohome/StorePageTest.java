/*
 * Tests the store page under Robolectric with a local ShopServer: the header, the class column and
 * goods list, store info with voucher claims, and lifecycle cases. page builds an unstarted
 * controller for a chain_id, so a test can drive pause, save, stop, recreate or destroy itself;
 * open also runs setup. shown reads the texts under a view id and gives an empty list while that
 * view does not exist yet, so a wait can poll before the store's reply arrives. Some tests hold
 * the server's monitor to keep replies back while the page changes state. They then count the
 * store fragments or read the server data to see that nothing is doubled or lost.
 */
package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeStoreActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StorePageTest {

    private ShopServer server;

    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Activity open(String chainId) {
        // setup takes the activity through create, start and resume.
        return page(chainId).setup().get();
    }

    private static ActivityController<GoHomeStoreActivity> page(String chainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeStoreActivity.class)
                .putExtra("chain_id", chainId);
        return Robolectric.buildActivity(GoHomeStoreActivity.class, intent);
    }

    private static List<String> shown(Activity activity, int id) {
        // The fragments' views exist only once the store's reply is in.
        View view = activity.findViewById(id);
        return view == null ? List.of() : TestShop.texts(view);
    }

    /** Taps the shown class button with that name (in the class column or a child group). */
    private static void check(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the name, ignoring case. With
        // no match, get(0) throws and fails the test.
        activity.findViewById(R.id.linear_classify).findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** The store's goods and info fragments in the page (Glide adds one of its own). */
    private static long pages(Activity activity) {
        // Only fragments tagged with the "fragment" prefix are counted, which leaves out Glide's
        // own.
        return activity.getFragmentManager().getFragments().stream()
                .filter(f -> f.getTag() != null && f.getTag().startsWith("fragment")).count();
    }

    private static void awaitToast(String text) {
        // String.valueOf turns a missing toast into "null", so the wait can poll before any toast
        // exists.
        TestShop.await(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void headerClassesAndTheGoodsOfAChosenClass() {
        Activity activity = open("1");
        TestShop.await(() -> shown(activity, R.id.tv_classify_title).contains("全部分类(7)"));
        assertEquals(List.of("城东便利店"), shown(activity, R.id.tv_store_name));
        assertEquals(List.of("基础运费5元"), shown(activity, R.id.tv_base_freight));
        // At first the column holds only the top classes.
        assertEquals(List.of("全部分类", "饮料", "零食", "日用品"), shown(activity, R.id.linear_classify));
        TestShop.await(() -> ((ImageView) activity.findViewById(R.id.iv_brand)).getDrawable() != null);

        check(activity, "零食");
        TestShop.await(() -> shown(activity, R.id.tv_classify_title).contains("零食(3)"));
        // Choosing 零食 inserts its child classes 饼干 and 薯片 right after it.
        assertEquals(List.of("全部分类", "饮料", "零食", "饼干", "薯片", "日用品"), shown(activity, R.id.linear_classify));

        check(activity, "薯片");
        TestShop.await(() -> shown(activity, R.id.tv_classify_title).contains("薯片(2)"));
        assertEquals(List.of("原味薯片 75g", "已售66件", "¥6.80", "番茄味薯片 75g", "已售52件", "¥6.80"),
                shown(activity, R.id.recycler_goods));
        Spanned price = (Spanned) ((TextView) activity.findViewById(R.id.tv_sale_price)).getText();
        // Exactly one AbsoluteSizeSpan covers the first character of the first goods' price.
        assertEquals(1, price.getSpans(0, 1, AbsoluteSizeSpan.class).length);
    }

    @Test
    public void unknownStoreShowsTheServersError() {
        // chain_id 99 matches no store; the page shows the server's message as a toast.
        open("99");
        awaitToast("门店不存在");
    }

    @Test
    public void storeInfoAndAVoucherRefusedToAGuestClaimedThenRefusedPastItsLimit() throws Exception {
        Activity activity = open("1");
        TestShop.await(() -> activity.findViewById(R.id.iv_voucher).isShown());
        // The info view stays hidden until the voucher icon is tapped.
        assertFalse(activity.findViewById(R.id.tv_store_info).isShown());

        activity.findViewById(R.id.iv_voucher).performClick();
        TestShop.await(() -> activity.findViewById(R.id.tv_continue_shop).isShown());
        // The info replaces the goods list rather than stacking on it.
        assertFalse(activity.findViewById(R.id.recycler_goods).isShown());
        List<String> info = TestShop.texts(activity.findViewById(R.id.layout_container));
        assertTrue(info.toString(), info.containsAll(List.of("7件", "128单", "08:00-22:00",
                "北京 北京市 东城区 东四北大街100号", "010-64001234", "¥3", "满30元可用", "¥10", "满100元可用")));

        ListView vouchers = activity.findViewById(R.id.listViewID);
        // Each click tries to claim the first voucher row.
        vouchers.performItemClick(vouchers.getChildAt(0), 0, 0);
        awaitToast("请登录");
        // Signing in without reopening the page lets the next click claim.
        TestShop.signIn(server, "zhangsan", "123456");
        vouchers.performItemClick(vouchers.getChildAt(0), 0, 0);
        awaitToast("优惠券领取成功");
        vouchers.performItemClick(vouchers.getChildAt(0), 0, 0);
        // The second claim is refused by the per-person limit of 1.
        awaitToast("该代金券每人限领1张，您已领完");
        // The lock keeps the server from changing its data during the read; exactly one voucher
        // was stored for member 1.
        synchronized (server) {
            assertEquals(1, server.data().getAsJsonObject("members").getAsJsonObject("1").getAsJsonArray("vouchers").size());
        }

        // 继续购物 swaps back to the goods list and hides itself.
        activity.findViewById(R.id.tv_continue_shop).performClick();
        TestShop.await(() -> activity.findViewById(R.id.recycler_goods).isShown());
        assertFalse(activity.findViewById(R.id.tv_continue_shop).isShown());
    }

    @Test
    public void aReplyAfterTheStateIsSavedAndARecreatedPageKeepOneOfEachFragment() {
        ActivityController<GoHomeStoreActivity> c = page("1");
        synchronized (server) { // the store's reply waits until the state is saved
            // Start, pause, save and stop all run before the first reply, so the reply reaches a
            // page whose state is already saved. The page must still end with its two fragments.
            c.setup().pause().saveInstanceState(new Bundle()).stop();
        }
        TestShop.await(() -> pages(c.get()) == 2);
        c.restart().resume();
        TestShop.await(() -> shown(c.get(), R.id.tv_classify_title).contains("全部分类(7)"));

        // recreate rebuilds the activity from its saved state. Restored fragments plus freshly
        // added ones would count four here, not two.
        c.recreate();
        Activity again = c.get();
        TestShop.await(() -> again.findViewById(R.id.iv_voucher).isShown());
        TestShop.settle(again);
        assertEquals(2, pages(again));
        // The recreated page shows only the top classes again.
        assertEquals(List.of("全部分类", "饮料", "零食", "日用品"), shown(again, R.id.linear_classify));
        again.findViewById(R.id.iv_voucher).performClick();
        TestShop.await(() -> again.findViewById(R.id.tv_continue_shop).isShown());
        again.findViewById(R.id.tv_continue_shop).performClick();
        TestShop.await(() -> again.findViewById(R.id.recycler_goods).isShown());
    }

    @Test
    public void leavingThePageBeforeItsRepliesArriveShowsNothing() {
        // The member is signed in, so the voucher click below sends a real claim.
        TestShop.signIn(server, "zhangsan", "123456");
        ActivityController<GoHomeStoreActivity> c = page("1").setup();
        Activity activity = c.get();
        TestShop.await(() -> shown(activity, R.id.tv_classify_title).contains("全部分类(7)"));
        activity.findViewById(R.id.iv_voucher).performClick();
        TestShop.await(() -> activity.findViewById(R.id.tv_continue_shop).isShown());
        ListView vouchers = activity.findViewById(R.id.listViewID);
        synchronized (server) { // a class's goods and a voucher are asked for, then the page is left
            check(activity, "零食");
            vouchers.performItemClick(vouchers.getChildAt(0), 0, 0);
            // The page is destroyed before any reply to the class or voucher request can come
            // back.
            c.pause().stop().destroy();
        }
        // Lets the held replies arrive at the destroyed page.
        TestShop.settle(activity);
        synchronized (server) {
            // Data is fresh for each test, so a count of 1 means the claim sent before the page
            // was left still reached the server.
            assertEquals(1, server.data().getAsJsonObject("members").getAsJsonObject("1").getAsJsonArray("vouchers").size());
        }
    }
}
