/*
 * Tests the store detail screen. It shows the store info, a voucher row with a claim dialog, and a
 * goods list that loads in pages into an XRecyclerView. The tests cover sign-in gating for buying
 * and claiming, and the hand-offs to BuyStep1Activity, GoodsDetailsActivity and the map screen.
 * Each test runs against a fresh ShopServer. One test points the shop.server system property at an
 * unreachable address and back again to make a page request fail.
 */
package net.selrozo.b2b2c.android.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.bean.GpsInfo;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import net.selrozo.b2b2c.android.ui.type.BaiduMapActivity;
import net.selrozo.b2b2c.android.ui.type.BuyStep1Activity;
import net.selrozo.b2b2c.android.ui.type.ChainDetailActivity;
import net.selrozo.b2b2c.android.ui.type.GoodsDetailsActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChainDetailTest {

    private ShopServer server;

    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The store page, once both its replies have arrived. */
    private static Activity open(String chainId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChainDetailActivity.class).putExtra("chain_id", chainId);
        Activity activity = Robolectric.buildActivity(ChainDetailActivity.class, intent).setup().get();
        // Goods and store info arrive in separate replies. Waiting on the list count and on the
        // store name together means neither is still pending.
        TestShop.await(() -> ((XRecyclerView) activity.findViewById(R.id.xrv)).getCount() > 0
                && !texts(activity.findViewById(R.id.tvStoreName)).isEmpty());
        return activity;
    }

    private static List<String> texts(View view) {
        return TestShop.texts(view);
    }

    /** The item view of a row of a RecyclerView stand-in (rows are frames around it). */
    private static View row(View list, int i) {
        // i is a child index among attached rows. The first child of each frame is the view
        // holding the row's buttons.
        return ((ViewGroup) ((ViewGroup) list).getChildAt(i)).getChildAt(0);
    }

    private static View voucherList(Activity activity) {
        // Clicking the voucher row opens a dialog whose list reuses the id xrv. It is looked up on
        // that dialog, not on the activity.
        activity.findViewById(R.id.rlVoucher).performClick();
        View list = ShadowDialog.getLatestDialog().findViewById(R.id.xrv);
        TestShop.await(() -> texts(list).contains("满100减10元券"));
        return list;
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns. Two calls in a row report two
        // different starts, and the call throws if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsStoreVouchersAndGoodsPageByPage() {
        Activity activity = open("1");
        assertTrue(texts(activity.getWindow().getDecorView()).containsAll(List.of("门店详情", "城东便利店",
                "北京 北京市 东城区东四北大街100号", "010-64001234", "08:00-22:00", "满30减3", "满100减10", "可口可乐 330ml")));
        XRecyclerView xrv = activity.findViewById(R.id.xrv);
        // The first page holds 5 goods. Selecting the last of them, position 4, asks for the next
        // page, which brings the count to 7.
        assertEquals(5, xrv.getCount());
        xrv.setSelection(4);
        TestShop.await(() -> xrv.getCount() == 7);
        xrv.setSelection(6);
        // 抽纸 3包装 is one of the goods on the second page. It becomes visible once position 6 is
        // selected.
        TestShop.await(() -> texts(xrv).contains("抽纸 3包装"));
    }

    @Test
    public void aPageThatFailedToLoadIsAskedForAgain() {
        Activity activity = open("1");
        XRecyclerView xrv = activity.findViewById(R.id.xrv);
        System.setProperty("shop.server", "http://127.0.0.1:1"); // nothing answers there
        // The page request at position 4 fails against the unreachable address.
        xrv.setSelection(4);
        TestShop.settle(activity);
        System.setProperty("shop.server", server.url());
        // Moving off position 4 and back onto it must ask for the failed page again. The count
        // reaching 7 shows the page was not skipped.
        xrv.setSelection(3);
        xrv.setSelection(4);
        TestShop.await(() -> xrv.getCount() == 7);
    }

    @Test
    public void voucherRowFollowsTheStoresVouchers() {
        Activity one = open("2");
        // Store 2 shows the voucher row but hides the second voucher label. Store 3 has no voucher
        // row at all.
        assertEquals(View.VISIBLE, one.findViewById(R.id.rlVoucher).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.tvVoucher2).getVisibility());
        assertEquals(View.GONE, open("3").findViewById(R.id.rlVoucher).getVisibility());
    }

    @Test
    public void memberClaimsAVoucherUpToItsLimit() throws Exception {
        TestShop.signIn(server, "zhangsan", "123456");
        View list = voucherList(open("1"));
        // Row 0 is the 满30减3 voucher: amount 3, spending limit 30, and its end date.
        assertTrue(texts(list).containsAll(List.of("3", "满30元可用", "满30减3元券", "2030-12-31")));
        View claim = row(list, 0).findViewById(R.id.tvGetVoucher);
        // The first claim stores voucher template 11 in member 1's data. The second claim is
        // refused with the one-per-member toast.
        claim.performClick();
        TestShop.await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        synchronized (server) {
            assertEquals("11", server.data().getAsJsonObject("members").getAsJsonObject("1")
                    .getAsJsonArray("vouchers").get(0).getAsJsonObject().get("voucher_t_id").getAsString());
        }
        claim.performClick();
        TestShop.await(() -> "该代金券每人限领1张，您已领完".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void memberBuyingNowGoesToBuyStep1WithTheStoreAsPickup() throws Exception {
        TestShop.signIn(server, "zhangsan", "123456");
        Activity activity = open("1");
        // Buy now skips the cart: BuyStep1 receives the goods id, a cart_id string, the store's
        // area, and the store as the pickup bean with chain id 1.
        row(activity.findViewById(R.id.xrv), 0).findViewById(R.id.tvBuyNow).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyStep1Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("goods_id"));
        assertEquals("101|1", next.getStringExtra("cart_id"));
        assertEquals("10101", next.getStringExtra("area_id"));
        assertEquals("1", next.<StoreAddressBean.AddrListBean>getParcelableExtra("bean").getChain_id());
    }

    @Test
    public void guestIsSentToSignInForBuyingAndClaiming() {
        Activity activity = open("1");
        // Without a signed-in member, both buy now and claim start LoginActivity instead of their
        // action.
        row(activity.findViewById(R.id.xrv), 0).findViewById(R.id.tvBuyNow).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        row(voucherList(activity), 0).findViewById(R.id.tvGetVoucher).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void rowOpensGoodsDetailsAndMapRowTheStorePosition() {
        Activity activity = open("1");
        row(activity.findViewById(R.id.xrv), 0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        Activity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, details).setup().get();
        TestShop.await(() -> texts(goods.getWindow().getDecorView()).contains("可口可乐 330ml"));

        activity.findViewById(R.id.rlMap).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        // The map intent carries the store position as a GpsInfo list. Its first latitude is 39.93
        // for store 1.
        assertEquals(39.93, map.<GpsInfo>getParcelableArrayListExtra("gps_list").get(0).getLat(), 1e-9);
        assertEquals(BaiduMapActivity.class.getName(), map.getComponent().getClassName());

        // a store without coordinates opens no map
        synchronized (server) {
            // Blanking store 2's longitude before its page is opened makes the map row start
            // nothing.
            server.data().getAsJsonObject("stores").getAsJsonObject("2").getAsJsonObject("info").addProperty("chain_lng", "");
        }
        Activity noMap = open("2");
        noMap.findViewById(R.id.rlMap).performClick();
        assertNull(shadowOf(noMap).getNextStartedActivity());
    }
}
