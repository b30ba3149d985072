/*
 * Tests the cart of store 1 on its store page under Robolectric with a local ShopServer, both as a
 * guest and after signing in. openStore starts the server, opens the page for chain_id 1, waits
 * until the goods list shows a known row, and keeps the root view of the fragment tagged
 * "fragment0" as store. The cart bar, the settle button and the popup trigger are all looked up
 * under that view. line and row find list rows by their text, tapAndWait presses plus or minus and
 * waits for both the bar total and that row to change, and openPopup opens the cart popup from the
 * bar. The last test goes through the login screen and back and checks that the guest cart merges
 * into the member's server cart.
 */
package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeStoreActivity;
import net.selrozo.b2b2c.android.ui.gohome.GoHomeSureOrderActivity;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart of store 1 (start amount 20) in GoHomeStoreFragment, as a guest and after signing in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StoreCartTest {

    private ShopServer server;
    private Activity activity;
    /**
     * Root view of the goods fragment; the cart controls are found under it, not by searching the
     * whole activity.
     */
    private View store;

    @Before
    public void openStore() {
        server = TestShop.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoHomeStoreActivity.class)
                .putExtra("chain_id", "1");
        activity = Robolectric.buildActivity(GoHomeStoreActivity.class, intent).setup().get();
        // The goods list exists only after the store's reply, so its null check comes first; &&
        // keeps row from touching a null list.
        TestShop.await(() -> activity.findViewById(R.id.recycler_goods) != null && row("抽纸") != null);
        store = activity.getFragmentManager().findFragmentByTag("fragment0").getView();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void guestAddsGoodsAndDeselectsALineInThePopup() {
        TextView bar = store.findViewById(R.id.tv_cart_amount);
        TextView settle = store.findViewById(R.id.tv_go_settle);
        assertEquals("购物车是空的", bar.getText().toString());

        // One biscuit costs 12.50, which is below the 20 start amount, so the settle button names
        // the threshold and stays gray.
        tapAndWait("苏打饼干", R.id.iv_add_plus, "¥12.50");
        assertEquals("20元起送", settle.getText().toString());
        assertEquals(color(R.color.btn_gray_bg), ((ColorDrawable) settle.getBackground()).getColor());

        // The orange juice adds 9.90 (22.40 − 12.50), which reaches 20, so the button switches to
        // 去结算 and turns green.
        tapAndWait("橙汁", R.id.iv_add_plus, "¥22.40");
        assertEquals("去结算", settle.getText().toString());
        assertEquals(color(R.color.cart_color_green), ((ColorDrawable) settle.getBackground()).getColor());
        assertTrue(TestShop.texts(row("橙汁")).contains("1"));
        // The cart badge counts items: one biscuit plus one juice gives 2.
        assertTrue(TestShop.texts(store.findViewById(R.id.cart_layout)).contains("2"));

        View popup = openPopup();
        TextView total = popup.findViewById(R.id.tv_all_price);
        CheckBox all = popup.findViewById(R.id.cb_selected_all);
        // The popup opens with every line selected and shows the full 22.40.
        assertEquals("22.40", total.getText().toString());
        assertTrue(all.isChecked());

        // Deselecting the juice removes its 9.90: 22.40 − 9.90 = 12.50. That is below 20 again, so
        // the popup button shows the threshold and the bar follows the selected total.
        line(popup.findViewById(R.id.cart_recycler), "橙汁").findViewById(R.id.cb_is_selected).performClick();
        TestShop.await(() -> total.getText().toString().equals("12.50"));
        assertFalse(all.isChecked());
        assertTrue(TestShop.texts(popup).contains("(已选1件)"));
        assertEquals("20元起送", ((TextView) popup.findViewById(R.id.btn_go_settle)).getText().toString());
        assertEquals("¥12.50", bar.getText().toString());

        // Select-all checks every line again, bringing back 22.40.
        all.performClick();
        TestShop.await(() -> total.getText().toString().equals("22.40"));
        assertTrue(all.isChecked());
    }

    @Test
    public void minusDropsAndClearEmptiesTheCart() {
        // Cola costs 3.00: two taps give 6.00 and minus goes back to 3.00. The tissues then add
        // 15.00, for 18.00.
        tapAndWait("可口可乐", R.id.iv_add_plus, "¥3.00");
        tapAndWait("可口可乐", R.id.iv_add_plus, "¥6.00");
        tapAndWait("可口可乐", R.id.iv_add_minus, "¥3.00");
        tapAndWait("抽纸", R.id.iv_add_plus, "¥18.00");

        View popup = openPopup();
        ViewGroup list = popup.findViewById(R.id.cart_recycler);
        // Minus on a line whose quantity is 1 removes that line, leaving only the 15.00 tissues.
        line(list, "可口可乐").findViewById(R.id.iv_add_minus).performClick();
        TestShop.await(() -> line(list, "可口可乐") == null);
        assertEquals("15.00", ((TextView) popup.findViewById(R.id.tv_all_price)).getText().toString());

        popup.findViewById(R.id.tv_clear_cart).performClick();
        // android.R.id.button1 is the positive button of the confirm dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOn(android.R.id.button1);
        TextView bar = store.findViewById(R.id.tv_cart_amount);
        TestShop.await(() -> bar.getText().toString().equals("购物车是空的"));
        // Clearing the cart also closes the popup.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // The tissue row loses its quantity once the cleared cart reaches the goods list.
        TestShop.await(() -> !TestShop.texts(row("抽纸")).contains("1"));
        assertEquals(color(R.color.btn_gray_bg),
                ((ColorDrawable) store.findViewById(R.id.tv_go_settle).getBackground()).getColor());
    }

    @Test
    public void guestSignsInAtSettlingAndTheCartMovesToTheMember() {
        tapAndWait("苏打饼干", R.id.iv_add_plus, "¥12.50");
        View popup = openPopup();
        // A guest cannot settle, so the tap starts the login screen for a result with request code
        // 5.
        popup.findViewById(R.id.btn_go_settle).performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(5, started.requestCode);
        Activity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        // A wrong password leaves the login screen open and shows the error toast.
        signIn(login, "lisi", "wrong");
        TestShop.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        signIn(login, "lisi", "654321");
        TestShop.await(login::isFinishing);
        // A successful login finishes with code 6, which the store page gets below.
        assertEquals(6, shadowOf(login).getResultCode());

        // lisi's cart in store 1 holds 101 x4 and 104 x4; the guest's 104 x1 joins it
        shadowOf(activity).receiveResult(started.intent, 6, null);
        ViewGroup list = popup.findViewById(R.id.cart_recycler);
        TestShop.await(() -> line(list, "可口可乐") != null);
        // 104 is the biscuit: the member's 4 plus the guest's 1 give 5.
        assertTrue(TestShop.texts(line(list, "苏打饼干")).contains("5"));
        TextView total = popup.findViewById(R.id.tv_all_price);
        // 5 × 12.50 + 4 × 3.00 = 62.50 + 12.00 = 74.50.
        assertEquals("74.50", total.getText().toString());

        line(list, "可口可乐").findViewById(R.id.cb_is_selected).performClick();
        // Deselecting the four colas leaves 62.50.
        TestShop.await(() -> total.getText().toString().equals("62.50"));
        popup.findViewById(R.id.btn_go_settle).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoHomeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("chain_id"));
        // Only selected lines are sent, each as id|quantity followed by a comma, so the value is
        // 104|5,.
        assertEquals("104|5,", order.getStringExtra("cart_id"));

        // the goods rows follow the merged cart too, so "+" counts on from the member's 5
        TestShop.await(() -> TestShop.texts(row("苏打饼干")).contains("5"));
        // 6 × 12.50 = 75.00, so the deselected cola also stays out of the bar total.
        tapAndWait("苏打饼干", R.id.iv_add_plus, "¥75.00");
    }

    private View row(String name) {
        return line(activity.findViewById(R.id.recycler_goods), name);
    }

    /** The row of a list whose texts name that goods. */
    private static View line(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // The first row whose joined texts contain the name wins, so it is matched by
            // substring, not exact equality.
            if (TestShop.texts(list.getChildAt(i)).toString().contains(name)) {
                return list.getChildAt(i);
            }
        }
        // null when no row matches; the callers wait on this to see a line vanish.
        return null;
    }

    private View openPopup() {
        store.findViewById(R.id.cart_layout).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Waits until at least one cart line is laid out, since the popup fills after it shows.
        TestShop.await(() -> ((ViewGroup) popup.findViewById(R.id.cart_recycler)).getChildCount() > 0);
        return popup;
    }

    /** Taps + or − on a goods row and waits for the bar's total and then the row's new quantity. */
    private void tapAndWait(String name, int id, String total) {
        // A snapshot taken before the tap: waiting on the total alone could return before the row
        // redraws its quantity.
        String before = TestShop.texts(row(name)).toString();
        row(name).findViewById(id).performClick();
        TextView bar = store.findViewById(R.id.tv_cart_amount);
        TestShop.await(() -> bar.getText().toString().equals(total)
                && !TestShop.texts(row(name)).toString().equals(before));
    }

    private static void signIn(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private int color(int id) {
        // The color is resolved with no theme, matching the ColorDrawable values read back from
        // the views.
        return activity.getResources().getColor(id, null);
    }
}
