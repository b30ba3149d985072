package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeGoodsDeatilActivity;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeStoreActivity;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSureOrderActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class GoodsDetailTest {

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
     * Reads from any view tree, so the same helper works for rows, popups and activities.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the decor view, so ids anywhere in the window are found.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * The count can change only after the looper has run the work the tap posted, so this polls
     * with await (10 s at most) instead of asserting at once.
     */
    private static void tapAndAwait(Activity activity, int id, String count) {
        activity.findViewById(id).performClick();
        TestShop.await(() -> text(activity, R.id.tv_buy_account).equals(count));
    }

    /**
     * tvStoreName stays empty until the detail data has been handled, so a non-empty name marks
     * the screen as loaded.
     */
    private static Activity openDetail(Intent intent) {
        Activity detail = Robolectric.buildActivity(GoHomeGoodsDeatilActivity.class, intent).setup().get();
        TestShop.await(() -> text(detail, R.id.tvStoreName).length() > 0);
        return detail;
    }

    /**
     * Opens chain 1's store, taps its first goods row, and follows that into the detail, the dial
     * dialog and back to the store.
     */
    @Test
    public void detailFromTheStorePageSetsTheQuantityDialsTheStoreAndTheRowFollows() {
        Intent storeIntent = new Intent(RuntimeEnvironment.getApplication(), GoHomeStoreActivity.class)
                .putExtra("chain_id", "1");
        Activity store = Robolectric.buildActivity(GoHomeStoreActivity.class, storeIntent).setup().get();
        // The goods fragment is added only once the store's reply is in.
        TestShop.await(() -> store.findViewById(R.id.recycler_goods) != null
                && ((ViewGroup) store.findViewById(R.id.recycler_goods)).getChildCount() > 0);
        ViewGroup goods = store.findViewById(R.id.recycler_goods);
        goods.getChildAt(0).findViewById(R.id.layout_item).performClick();
        // startActivityForResult is recorded both as a started activity and as a
        // started-for-result entry, so both reads see the same start; the detail was asked for
        // with request code 6.
        Intent started = shadowOf(store).getNextStartedActivity();
        assertEquals(6, shadowOf(store).getNextStartedActivityForResult().requestCode);

        Activity detail = openDetail(started);
        assertEquals("可口可乐 330ml", text(detail, R.id.goodsNameID));
        assertEquals("3.00", text(detail, R.id.tvGoodsMarketPrice));
        assertEquals("城东便利店", text(detail, R.id.tvStoreName));
        assertEquals("好评率 98%", text(detail, R.id.tvEvaluateGoodPercent));
        assertEquals("(56人评价)", text(detail, R.id.tvEvaluateCount));
        ViewGroup banner = detail.findViewById(R.id.bannerGoodImages);
        assertEquals(2, banner.getChildCount());
        // The tag holds the image address, which is built from the running server's url.
        assertEquals(server.url() + "/img/g101b.png", banner.getChildAt(1).getTag());
        // After three seconds of main-looper time the banner has moved on to its second image.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(banner.getChildAt(1).isShown());

        tapAndAwait(detail, R.id.iv_add_plus, "1");
        // At 3.00 each, two units give ¥6.00 and one gives ¥3.00. Both stay below the amount named
        // in "20元起送", so the settle button keeps showing that text.
        tapAndAwait(detail, R.id.iv_add_plus, "2");
        assertEquals("¥6.00", text(detail, R.id.tv_cart_amount));
        tapAndAwait(detail, R.id.iv_add_minus, "1");
        assertEquals("¥3.00", text(detail, R.id.tv_cart_amount));
        assertEquals("20元起送", text(detail, R.id.tv_go_settle));

        detail.findViewById(R.id.tv_contact).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话：010-64001234", shadowOf(ask).getMessage().toString());
        // In this dialog the dial is started by the negative button.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:010-64001234"), dial.getData());

        // Cancelling the detail still brings the store's first row up to date with the one unit
        // left in the cart.
        shadowOf(store).receiveResult(started, Activity.RESULT_CANCELED, null);
        TestShop.await(() -> text(goods.getChildAt(0), R.id.tv_buy_account).equals("1")
                && goods.getChildAt(0).findViewById(R.id.tv_buy_account).isShown());
    }

    /**
     * A guest puts one 104 in the cart and settles, which asks for sign-in. The sign-in is done by
     * a real POST, and result code 6 is handed back.
     */
    @Test
    public void guestWhoSignsInFindsTheGoodsMergedIntoTheMembersCart() {
        Activity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), GoHomeGoodsDeatilActivity.class)
                .putExtra("chain_id", "1").putExtra("goods_id", "104"));
        tapAndAwait(detail, R.id.iv_add_plus, "1");
        detail.findViewById(R.id.cart_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_go_settle).performClick();
        Intent login = shadowOf(detail).getNextStartedActivityForResult().intent;
        TestShop.signIn(server, "lisi", "654321");
        shadowOf(detail).receiveResult(login, 6, null);
        // lisi's 101 x4 and 104 x4 with the guest's 104 x1
        TestShop.await(() -> text(detail, R.id.tv_buy_account).equals("5"));
        // From the member test: 101 x4 is 12.00 and 104 x4 is 50.00 (12.50 each), so 62.00 plus
        // one more 104 is ¥74.50.
        assertEquals("¥74.50", text(detail, R.id.tv_cart_amount));
    }

    @Test
    public void popupSelectsSettlesAndClearsTheMembersCart() throws Exception {
        TestShop.signIn(server, "lisi", "654321");
        Activity detail = openDetail(new Intent(RuntimeEnvironment.getApplication(), GoHomeGoodsDeatilActivity.class)
                .putExtra("chain_id", "1").putExtra("goods_id", "104"));
        // lisi's seeded cart already holds four of 104, shown on this goods page; the bar shows
        // the whole cart of 62.00.
        assertEquals("4", text(detail, R.id.tv_buy_account));
        assertEquals("¥62.00", text(detail, R.id.tv_cart_amount));
        assertEquals("去结算", text(detail, R.id.tv_go_settle));

        detail.findViewById(R.id.cart_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 101 x4 and 104 x4 make the 8 selected pieces.
        assertEquals("(已选8件)", text(popup, R.id.tv_selected_num));
        ViewGroup lines = popup.findViewById(R.id.cart_recycler);
        TestShop.await(() -> lines.getChildCount() == 2);
        lines.getChildAt(1).findViewById(R.id.cb_is_selected).performClick();
        TestShop.await(() -> text(popup, R.id.tv_all_price).equals("12.00"));
        assertFalse(((CheckBox) popup.findViewById(R.id.cb_selected_all)).isChecked());
        assertEquals("20元起送", text(detail, R.id.tv_go_settle));
        assertEquals("20元起送", text(popup, R.id.btn_go_settle));

        popup.findViewById(R.id.cb_selected_all).performClick();
        TestShop.await(() -> text(popup, R.id.tv_all_price).equals("62.00"));
        popup.findViewById(R.id.btn_go_settle).performClick();
        Intent settle = shadowOf(detail).getNextStartedActivity();
        assertEquals(GoHomeSureOrderActivity.class.getName(), settle.getComponent().getClassName());
        // The order gets the selected lines as goods_id|quantity, each followed by a comma.
        assertEquals("101|4,104|4,", settle.getStringExtra("cart_id"));

        // Clearing asks first; the positive button empties the cart, closes the popup and hides
        // the count.
        popup.findViewById(R.id.tv_clear_cart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> text(detail, R.id.tv_cart_amount).equals("购物车是空的"));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertFalse(detail.findViewById(R.id.tv_buy_account).isShown());
    }
}
