/*
 * Tests choosing a pickup store and a consignee. They open ChainChooseActivity from
 * BuyStep1Activity, narrow the store list through the area dialog, and return the choice. They
 * also check the validation toasts on confirm and back, and how ChainListDialog hands a picked
 * store to ChainChooseActivity. Before each test a ShopServer starts and zhangsan signs in.
 * Because store rows load asynchronously, each interaction first waits for the text it needs.
 */
package net.selrozo.b2b2c.android.type;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.bean.ChainListBean;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.custom.dialog.ChainListDialog;
import net.selrozo.b2b2c.android.ui.type.BuyStep1Activity;
import net.selrozo.b2b2c.android.ui.type.ChainChooseActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChainChooseTest {

    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = TestShop.startServer();
        TestShop.signIn(server, "zhangsan", "123456");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Searches every text under the view, including nested rows and dialog content.
     */
    private static boolean shows(View view, String text) {
        return TestShop.texts(view).contains(text);
    }

    private static void set(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps the row of the list showing that text, once it shows. */
    private static void tap(ListView list, String text) {
        // Only attached child views are scanned, so the row must be on screen. If no child shows
        // the text, nothing is clicked and the test fails later at its next wait.
        TestShop.await(() -> shows(list, text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // Child index i is relative to the first visible row. Adding
                // getFirstVisiblePosition turns it into the adapter position the click needs.
                shadowOf(list).performItemClick(list.getFirstVisiblePosition() + i);
                return;
            }
        }
    }

    /**
     * i is a child index, not an adapter position. A visible ivSelect on that row is how the lists
     * mark the chosen entry.
     */
    private static boolean marked(ListView list, int i) {
        return list.getChildAt(i).findViewById(R.id.ivSelect).getVisibility() == View.VISIBLE;
    }

    @Test
    public void pickedStoreAndConsigneeComeBackToBuyStep1() {
        // A store bean for chain 1 in area 10101. BuyStep1 receives it as the current pickup
        // store.
        StoreAddressBean.AddrListBean store = new StoreAddressBean.AddrListBean();
        store.setChain_id("1");
        store.setArea_id("10101");
        store.setArea_info("北京 北京市 东城区");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BuyStep1Activity.class).putExtra("goods_id", "101")
                .putExtra("area_id", "10101").putExtra("area_info", "北京 北京市 东城区").putExtra("bean", store);
        Activity step1 = Robolectric.buildActivity(BuyStep1Activity.class, start).setup().get();
        TestShop.await(() -> shows(step1.findViewById(R.id.tv_goods_price), "¥3.00")); // store 1's price, not the catalog's 3.50
        // The change-store link starts ChainChooseActivity. Its intent is kept so the result can
        // be delivered under it later.
        step1.findViewById(R.id.tv_change_chain).performClick();
        Intent toChoose = shadowOf(step1).getNextStartedActivity();
        Activity choose = Robolectric.buildActivity(ChainChooseActivity.class, toChoose).setup().get();
        ListView stores = choose.findViewById(R.id.chain_store_list);
        TestShop.await(() -> shows(stores, "城东便利店") && marked(stores, 0));

        set(choose, R.id.editAddressName, "张三");
        set(choose, R.id.editAddressMobPhone, "13800000000");
        // Tapping the address field opens the area dialog. Its single list is reused for each
        // level.
        choose.findViewById(R.id.editAddressInfo).performClick();
        ListView areas = ShadowDialog.getLatestDialog().findViewById(R.id.lvArea);
        // Each tap moves one level down: province, then city, then district. The district choice
        // decides the area id returned later (10102).
        tap(areas, "北京");
        tap(areas, "北京市");
        tap(areas, "朝阳区");
        // The store must be tapped after the district is chosen, because the store list is
        // reloaded for the new area.
        tap(stores, "朝阳社区店");
        TestShop.await(() -> marked(stores, 0));
        choose.findViewById(R.id.btnConfirm).performClick();

        // Confirm ends the screen with result code 2 and the chosen area, which BuyStep1 reads
        // back.
        assertEquals(2, shadowOf(choose).getResultCode());
        Intent back = shadowOf(choose).getResultIntent();
        assertEquals("10102", back.getStringExtra("area_id"));
        shadowOf(step1).receiveResult(toChoose, 2, back);
        // BuyStep1 now shows the new store's price, ¥2.90 against ¥3.00 for store 1, together with
        // the consignee and area typed in ChainChooseActivity.
        TestShop.await(() -> TestShop.texts(step1.getWindow().getDecorView())
                .containsAll(List.of("可口可乐 330ml", "¥2.90", "朝阳社区店", "张三  13800000000", "北京 北京市 朝阳区")));
    }

    @Test
    public void confirmAndBackAskForWhatIsMissing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChainChooseActivity.class)
                .putExtra("goods_id", "101").putExtra("area_id", "10101");
        Activity choose = Robolectric.buildActivity(ChainChooseActivity.class, intent).setup().get();
        ListView stores = choose.findViewById(R.id.chain_store_list);
        TestShop.await(() -> shows(stores, "城东便利店"));
        View confirm = choose.findViewById(R.id.btnConfirm);
        confirm.performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        set(choose, R.id.editAddressName, "张三");
        confirm.performClick();
        assertEquals("请输入联系人手机号码", ShadowToast.getTextOfLatestToast());
        set(choose, R.id.editAddressMobPhone, "13800000000");
        confirm.performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        set(choose, R.id.editAddressInfo, "北京 北京市 东城区");
        confirm.performClick();
        assertEquals("请选择门店", ShadowToast.getTextOfLatestToast());
        choose.findViewById(R.id.btnBack).performClick();
        // Back without a chosen store neither finishes the screen nor returns a result.
        assertFalse(choose.isFinishing());

        tap(stores, "城东便利店");
        TestShop.await(() -> marked(stores, 0));
        choose.findViewById(R.id.btnBack).performClick();
        // Once a store is marked, back returns like confirm: result code 2 plus the picked
        // ChainListBean, here chain 1.
        assertEquals(2, shadowOf(choose).getResultCode());
        assertEquals("1", ((ChainListBean) shadowOf(choose).getResultIntent().getSerializableExtra("chainListBean")).getChain_id());
    }

    @Test
    public void chainListDialogPostsThePickedStoreToChainChoose() throws Exception {
        // The dialog is shown over a ChainChooseActivity because a pick is handed straight to that
        // activity.
        Activity choose = Robolectric.buildActivity(ChainChooseActivity.class).setup().get();
        ChainListDialog dialog = new ChainListDialog(choose);
        dialog.show();
        // An empty list swaps the rows for the no-stores message.
        dialog.setChainList(List.of());
        assertTrue(shows(dialog.getWindow().getDecorView(), "该地区暂无可选门店"));

        ChainListBean one = new ChainListBean(), three = new ChainListBean();
        one.setChain_id("1");
        one.setChain_name("城东便利店");
        three.setChain_id("3");
        three.setChain_name("朝阳社区店");
        dialog.setChainList(List.of(one, three));
        // The chain id set here decides which row gets the mark. With id "3", that is the second
        // row, 朝阳社区店.
        dialog.setChainId("3");
        ListView list = dialog.findViewById(R.id.lvChainList);
        TestShop.await(() -> shows(list, "朝阳社区店"));
        assertTrue(!marked(list, 0) && marked(list, 1));

        tap(list, "城东便利店");
        assertFalse(dialog.isShowing());
        // chain_id is private, so reflection is the only way to see that the tap reached the
        // activity.
        Field chainId = ChainChooseActivity.class.getDeclaredField("chain_id");
        chainId.setAccessible(true);
        assertEquals("1", chainId.get(choose));
    }
}
