package net.selrozo.b2b2c.android.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.custom.dialog.GoodsScreenDialog;
import net.selrozo.b2b2c.android.event.GoodsScreenEvent;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GoodsScreenDialogTest {

    private ShopServer server;
    private GoodsScreenDialog dialog;
    private Bundle saved;

    /**
     * EventBus calls this for each GoodsScreenEvent; only the latest bundle is kept, so saved()
     * always reads the last save.
     */
    @Subscribe
    public void onEvent(GoodsScreenEvent event) {
        saved = event.getBundle();
    }

    /**
     * Registering here, before any dialog exists, means no event from a save can be missed.
     */
    @Before
    public void startServer() {
        server = TestShop.startServer();
        EventBus.getDefault().register(this);
    }

    /**
     * Every test calls show(), so dialog is set by the time this runs; the server is stopped last,
     * after nothing is listening any more.
     */
    @After
    public void stop() {
        dialog.setOnDismissListener(null); // the dialog leaves the EventBus here
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * All five flags start at "0". Only 赠品 is switched on, and xianshi is toggled twice, so the
     * saved flags read gift=1 and the rest 0.
     */
    @Test
    public void savePostsTheCategoryBrandAttributeAreaPriceFlagsAndServices() {
        show("0");
        pickAll();
        assertEquals("上海", text(R.id.tvArea));
        List<String> shown = TestShop.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.containsAll(Arrays.asList("饮料", "农夫山泉", "口味", "甜味", "包装", "全部")));
        click(R.id.btnXianshi);
        click(R.id.btnXianshi); // toggled on and off again
        // the picked value is marked when its attribute is opened again
        clickRow(dialog.findViewById(R.id.lvAttr), 0);
        // texts() orders views by screen position, so "✓" coming right after 甜味 ties the mark to
        // the value picked in pickAll.
        assertEquals(Arrays.asList("原味", "甜味", "✓", "辣味"), TestShop.texts(ShadowDialog.getLatestDialog().findViewById(R.id.lvAttr)));
        // Closes the reopened value list without picking, so the earlier choice stands for the
        // save.
        ShadowDialog.getLatestDialog().dismiss();

        click(R.id.btnScreenSave);
        assertEquals("gift=1 groupbuy=0 xianshi=0 own_shop=0 virtual=0 area_id=2 ci=3 price_from=5"
                + " price_to=20 a_id=102 b_id=2 gc_id=11", saved());
        // Saving also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetClearsEveryChoiceAndAsksAgain() {
        show("0");
        pickAll();
        // Groupbuy is switched on just before the reset, to show that the reset clears flags set
        // after the picks as well.
        click(R.id.btnGroupbuy);
        click(R.id.btnClear);
        // the reply puts the area spinner back on "不限" (id 0) and the services unchosen
        GridView contracts = dialog.findViewById(R.id.gvContract);
        // The reset is only finished once the reply has been handled, so the test polls for the
        // area id and the service button instead of asserting at once.
        TestShop.await(() -> text(R.id.etAreaId).equals("0")
                && !contracts.getChildAt(2).findViewById(R.id.btnContract).isActivated());
        assertEquals(View.GONE, dialog.findViewById(R.id.lvAttr).getVisibility());
        assertEquals(Arrays.asList("全部", "", "不限", "", ""), Arrays.asList(text(R.id.tvCategory),
                text(R.id.tvBrand), text(R.id.tvArea), text(R.id.etPriceFrom), text(R.id.etPriceTo)));
        assertEquals(View.GONE, dialog.findViewById(R.id.rlBrand).getVisibility());
        click(R.id.btnScreenSave);
        // Every flag is back to 0, including groupbuy, and the id, category, brand and price keys
        // are saved as empty strings.
        assertEquals("gift=0 groupbuy=0 xianshi=0 own_shop=0 virtual=0 area_id=0 ci= price_from="
                + " price_to= a_id= b_id= gc_id=", saved());
    }

    /**
     * Opened with all flags "1" and every filter set. Gift is active at once from the bundle, but
     * the area name and the service button depend on looper work, so they are awaited.
     */
    @Test
    public void theFiltersItIsOpenedWithAreShownAndSavedAgain() {
        show("1", "gc_id", "11", "b_id", "2", "a_id", "102", "ci", "3", "area_id", "2", "price_from", "5", "price_to", "20");
        assertTrue(dialog.findViewById(R.id.btnGift).isActivated());
        GridView contracts = dialog.findViewById(R.id.gvContract);
        TestShop.await(() -> "上海".equals(text(R.id.tvArea))
                && contracts.getChildAt(2).findViewById(R.id.btnContract).isActivated());
        assertEquals(Arrays.asList("5", "20"), Arrays.asList(text(R.id.etPriceFrom), text(R.id.etPriceTo)));
        click(R.id.btnScreenSave);
        // Nothing was changed, so the saved bundle matches the one the dialog was opened with.
        assertEquals("gift=1 groupbuy=1 xianshi=1 own_shop=1 virtual=1 area_id=2 ci=3 price_from=5"
                + " price_to=20 a_id=102 b_id=2 gc_id=11", saved());
    }

    /** Opens the dialog as a caller does: the five flags set to flag, then the given filters (key, value, ...). */
    private void show(String flag, String... filters) {
        Bundle in = new Bundle();
        // The same five flag keys that saved() reads back.
        for (String key : new String[]{"gift", "groupbuy", "xianshi", "own_shop", "virtual"}) {
            in.putString(key, flag);
        }
        for (int i = 0; i < filters.length; i += 2) {
            in.putString(filters[i], filters[i + 1]);
        }
        // A bare Activity is enough as the dialog's host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new GoodsScreenDialog(activity, in);
        dialog.show();
        GridView contracts = dialog.findViewById(R.id.gvContract);
        // The service grid is filled only after the reply; waiting for its four buttons keeps a
        // test from clicking before the dialog has loaded.
        TestShop.await(() -> contracts.getChildCount() == 4);
    }

    /** 饮料 through the classes, 农夫山泉, 口味 甜味, area 上海, price 5-20, 赠品 and service 3 (破损补寄). */
    private void pickAll() {
        // The category picker is a separate dialog, so it is reached through getLatestDialog
        // rather than through dialog.
        click(R.id.rlCategory);
        ExpandableListView classes = ShadowDialog.getLatestDialog().findViewById(R.id.elvCategory);
        TestShop.await(() -> classes.getChildCount() == 2);
        assertEquals(Arrays.asList("食品饮料", "家居日用"), TestShop.texts(classes)); // 数码 has no children
        // With group 0 expanded, row 1 of the list is that group's first child, the class that
        // leads to 饮料.
        classes.expandGroup(0);
        clickRow(classes, 1);
        // Picking a class fills the main dialog's attribute list with its two attributes (口味, 包装).
        AbsListView attrs = dialog.findViewById(R.id.lvAttr);
        TestShop.await(() -> attrs.getChildCount() == 2);
        click(R.id.rlBrand);
        // Row 1 of the brand list is 农夫山泉, which the first test then finds among the shown texts.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.lvAttr), 1);
        clickRow(attrs, 0);
        // Row 0 of the attributes opens 口味; row 1 of its values is 甜味, as in the list checked
        // later: 原味, 甜味, 辣味.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.lvAttr), 1);
        click(R.id.tvArea);
        // Row 2 of the area AlertDialog is 上海, saved as area_id=2.
        clickRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 2);
        ((TextView) dialog.findViewById(R.id.etPriceFrom)).setText("5");
        ((TextView) dialog.findViewById(R.id.etPriceTo)).setText("20");
        click(R.id.btnGift);
        ((GridView) dialog.findViewById(R.id.gvContract)).getChildAt(2).findViewById(R.id.btnContract).performClick();
    }

    /**
     * Keys are read in a fixed order. Bundle.getString gives null for a missing key, which shows
     * up here as "null".
     */
    private String saved() {
        StringBuilder s = new StringBuilder();
        for (String key : "gift groupbuy xianshi own_shop virtual area_id ci price_from price_to a_id b_id gc_id".split(" ")) {
            s.append(s.length() > 0 ? " " : "").append(key).append('=').append(saved.getString(key));
        }
        return s.toString();
    }

    /**
     * await(() -> true) runs the main looper once, so work posted by the click is done before the
     * next step.
     */
    private void click(int id) {
        dialog.findViewById(id).performClick();
        TestShop.await(() -> true);
    }

    private String text(int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Rows exist only after the list has laid them out, so this waits for the row and then clicks
     * it with the adapter's id for that position.
     */
    private static void clickRow(AbsListView list, int position) {
        TestShop.await(() -> list.getChildCount() > position);
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        TestShop.await(() -> true);
    }
}
