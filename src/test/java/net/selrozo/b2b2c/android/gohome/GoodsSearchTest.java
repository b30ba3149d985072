package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSearchActivity;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSearchListActivity;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSureOrderActivity;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Searching a store's goods (GoHomeSearchActivity, GoHomeSearchListActivity) and the cart on the results. */
@RunWith(RobolectricTestRunner.class)
public class GoodsSearchTest {

    private ShopServer server;

    /**
     * Each test gets its own server with seed data, so cart changes made by one test never reach
     * another.
     */
    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchShowsOnlyMatchingGoodsAndPlusFillsRowAndBar() {
        Activity search = Robolectric.buildActivity(GoHomeSearchActivity.class,
                new Intent().putExtra("chain_id", "1")).setup().get();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("薯片");
        search.findViewById(R.id.btn_search).performClick();
        // The search screen only starts the results screen; the keyword and chain id travel as
        // string extras.
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(GoHomeSearchListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("chain_id"));
        assertEquals("薯片", started.getStringExtra("keyword"));

        Activity results = open(started);
        List<String> texts = TestShop.texts(results.getWindow().getDecorView());
        // Only the two chip goods match 薯片, and no cola appears anywhere on the screen.
        assertTrue(texts.contains("原味薯片 75g"));
        assertTrue(texts.contains("番茄味薯片 75g"));
        assertEquals(2, rows(results).getCount());
        assertFalse(texts.toString().contains("可口可乐"));

        // One unit of the second chip costs 6.80, which is below the minimum, so the bar still
        // shows "20元起送".
        row(results, 1).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "1".equals(rowText(results, 1, R.id.tv_buy_account)));
        // A row whose goods are not in the cart keeps its count hidden.
        assertEquals(View.GONE, row(results, 0).findViewById(R.id.tv_buy_account).getVisibility());
        assertEquals("¥6.80", text(results, R.id.tv_cart_amount));
        assertEquals("20元起送", text(results, R.id.tv_go_settle));
        // The cart bar also shows the piece count.
        assertTrue(TestShop.texts(results.findViewById(R.id.cart_layout)).contains("1"));

        // "−" down to 0 drops the line and empties the bar
        row(results, 1).findViewById(R.id.iv_add_minus).performClick();
        TestShop.await(() -> "0".equals(rowText(results, 1, R.id.tv_buy_account)));
        assertEquals("购物车是空的", text(results, R.id.tv_cart_amount));
        // At 0 the minus button is hidden as well.
        assertEquals(View.GONE, row(results, 1).findViewById(R.id.iv_add_minus).getVisibility());
    }

    /**
     * Uses buildActivity directly because open() waits for at least one row and would time out on
     * an empty result.
     */
    @Test
    public void keywordMatchingNothingShowsEmptyList() {
        Activity results = Robolectric.buildActivity(GoHomeSearchListActivity.class,
                new Intent().putExtra("chain_id", "1").putExtra("keyword", "牛奶")).setup().get();
        // The adapter is set only once the reply is handled, so a count of 0 read after that means
        // no match rather than not yet loaded.
        TestShop.await(() -> rows(results).getAdapter() != null);
        assertEquals(0, rows(results).getCount());

        // The search field on the results screen goes back to the keyword screen for the same
        // chain.
        results.findViewById(R.id.tv_search).performClick();
        Intent again = shadowOf(results).getNextStartedActivity();
        assertEquals(GoHomeSearchActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("1", again.getStringExtra("chain_id"));
    }

    @Test
    public void memberSelectsInPopupAndSettlesSelectedGoods() {
        TestShop.signIn(server, "lisi", "654321");
        Activity results = open(new Intent().putExtra("chain_id", "1").putExtra("keyword", "饼干"));
        // Row 0 is 104, already four deep in lisi's cart; the bar shows the whole cart, 101 x4
        // (12.00) plus 104 x4 (50.00).
        assertEquals("4", rowText(results, 0, R.id.tv_buy_account));
        assertEquals("¥62.00", text(results, R.id.tv_cart_amount));

        View popup = openPopup(results);
        assertEquals("(已选8件)", ((TextView) popup.findViewById(R.id.tv_selected_num)).getText().toString());
        GridView cart = popup.findViewById(R.id.cart_recycler);
        TestShop.await(() -> cart.getChildAt(0) != null);
        cart.getChildAt(0).findViewById(R.id.cb_is_selected).performClick();   // 可口可乐 x4 out
        TestShop.await(() -> "¥50.00".equals(text(results, R.id.tv_cart_amount)));
        assertEquals("50.00", ((TextView) popup.findViewById(R.id.tv_all_price)).getText().toString());

        popup.findViewById(R.id.btn_go_settle).performClick();
        Intent order = shadowOf(results).getNextStartedActivity();
        assertEquals(GoHomeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        // Only the still-selected line goes to the order, as goods_id|quantity with a trailing
        // comma, along with the chain id.
        assertEquals("104|4,", order.getStringExtra("cart_id"));
        assertEquals("1", order.getStringExtra("chain_id"));

        // One line was unselected, so select-all is off; clicking it selects both lines and
        // restores ¥62.00.
        CheckBox all = popup.findViewById(R.id.cb_selected_all);
        assertFalse(all.isChecked());
        all.performClick();
        TestShop.await(() -> "¥62.00".equals(text(results, R.id.tv_cart_amount)));
        assertTrue(all.isChecked());
    }

    @Test
    public void guestSettleGoesToLoginAndClearEmptiesCart() {
        Activity results = open(new Intent().putExtra("chain_id", "1").putExtra("keyword", "饼干"));
        row(results, 0).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "1".equals(rowText(results, 0, R.id.tv_buy_account)));
        // Two units of 104 at 12.50 make ¥25.00, which reaches the 20 named in "20元起送", so the bar
        // switches to "去结算".
        row(results, 0).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "去结算".equals(text(results, R.id.tv_go_settle)));
        assertEquals("¥25.00", text(results, R.id.tv_cart_amount));

        // A guest's tap on the settle text opens the cart popup; settling from there asks for
        // login with request code 5.
        results.findViewById(R.id.tv_go_settle).performClick();
        View popup = shadowOf(results.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_go_settle).performClick();
        ShadowActivity.IntentForResult login = shadowOf(results).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(5, login.requestCode);

        // The clear needs the confirmation dialog's positive button before the cart empties and
        // the popup closes.
        popup.findViewById(R.id.tv_clear_cart).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestShop.await(() -> "购物车是空的".equals(text(results, R.id.tv_cart_amount)));
        assertFalse(shadowOf(results.getApplication()).getLatestPopupWindow().isShowing());
    }

    /**
     * A plus in the popup changes the same cart line, so the row's count follows it.
     */
    @Test
    public void plusInThePopupShowsOnTheRow() {
        Activity results = open(new Intent().putExtra("chain_id", "1").putExtra("keyword", "饼干"));
        row(results, 0).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "1".equals(rowText(results, 0, R.id.tv_buy_account)));
        GridView cart = openPopup(results).findViewById(R.id.cart_recycler);
        TestShop.await(() -> cart.getChildAt(0) != null);
        cart.getChildAt(0).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "2".equals(rowText(results, 0, R.id.tv_buy_account)));
        assertEquals("¥25.00", text(results, R.id.tv_cart_amount));
    }

    /**
     * Same merge as on the detail screen: lisi's 104 x4 plus the guest's one makes 5, and 62.00 +
     * 12.50 = ¥74.50.
     */
    @Test
    public void guestWhoSignsInFromTheResultsFindsTheGoodsMergedIntoTheMembersCart() {
        Activity results = open(new Intent().putExtra("chain_id", "1").putExtra("keyword", "饼干"));
        row(results, 0).findViewById(R.id.iv_add_plus).performClick();
        TestShop.await(() -> "1".equals(rowText(results, 0, R.id.tv_buy_account)));
        openPopup(results).findViewById(R.id.btn_go_settle).performClick();
        ShadowActivity.IntentForResult login = shadowOf(results).getNextStartedActivityForResult();
        TestShop.signIn(server, "lisi", "654321");
        shadowOf(results).receiveResult(login.intent, 6, null);
        // lisi's 101 x4 and 104 x4 with the guest's 104 x1
        TestShop.await(() -> "5".equals(rowText(results, 0, R.id.tv_buy_account)));
        assertEquals("¥74.50", text(results, R.id.tv_cart_amount));
    }

    /**
     * The popup is not part of the activity's views, so it is found as the application's latest
     * PopupWindow.
     */
    private static View openPopup(Activity results) {
        results.findViewById(R.id.cart_layout).performClick();
        return shadowOf(results.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Waits both for the adapter's count and for row 0 to be laid out, since getChildAt returns
     * nothing before layout.
     */
    private static Activity open(Intent intent) {
        Activity results = Robolectric.buildActivity(GoHomeSearchListActivity.class, intent).setup().get();
        TestShop.await(() -> rows(results).getCount() > 0 && row(results, 0) != null);
        return results;
    }

    private static GridView rows(Activity activity) {
        return activity.findViewById(R.id.recycler_goods);
    }

    private static View row(Activity activity, int i) {
        return rows(activity).getChildAt(i);
    }

    /**
     * Returns null while the row is not laid out, so await lambdas written as
     * "x".equals(rowText(...)) keep polling instead of throwing.
     */
    private static String rowText(Activity activity, int i, int id) {
        View row = row(activity, i);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
