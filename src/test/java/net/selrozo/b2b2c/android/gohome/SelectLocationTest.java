/*
 * Tests the delivery-location picker under Robolectric against a local ShopServer that is started
 * before each test and stopped after it. openSearch launches the picker, clicks its search box and
 * builds the search screen from the intent that click started. It keeps the picker and that intent
 * in fields, so a test can hand the search screen's result back to the picker. type appends
 * characters one by one and then waits until the result grid has laid out the expected number of
 * cells, and row reaches the clickable view inside a cell. The signed-in tests read the
 * saved-address grid straight from the picker.
 */
package net.selrozo.b2b2c.android.gohome;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.TestShop;
import net.selrozo.b2b2c.android.bean.AddressBean;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.ui.gohome.SearchLocationActivity;
import net.selrozo.b2b2c.android.ui.gohome.SelectCityActivity;
import net.selrozo.b2b2c.android.ui.gohome.SelectLocationActivity;
import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing a delivery location: saved addresses, place search and city choice (tall screen: six rows show). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class SelectLocationTest {

    private ShopServer server;
    /**
     * Set by openSearch or by the member tests; the tests whose pick finishes the picker read its
     * result code and finishing state here.
     */
    private SelectLocationActivity select;
    /**
     * Kept so receiveResult can pair the search screen's answer with the request the picker made.
     */
    private Intent searchIntent;

    @Before
    public void startServer() {
        server = TestShop.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The launcher, then the search screen its search box opens, once the first city shows. */
    private SearchLocationActivity openSearch() {
        select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        select.findViewById(R.id.edit_area).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so this is read
        // exactly once per openSearch.
        searchIntent = shadowOf(select).getNextStartedActivity();
        SearchLocationActivity search = Robolectric.buildActivity(SearchLocationActivity.class, searchIntent).setup().get();
        // The search screen fills its city label after start, and the tests compare against it, so
        // this waits until the label has any text.
        TestShop.await(() -> city(search).length() > 0);
        return search;
    }

    private static String city(Activity search) {
        return ((TextView) search.findViewById(R.id.tv_select_city)).getText().toString();
    }

    /** Types the text a character at a time and waits for a list of as many rows as expected. */
    private static GridView type(Activity search, String text, int rows) {
        EditText box = search.findViewById(R.id.edit_area);
        for (char c : text.toCharArray()) {
            // Appending one character at a time lets any text listener see each intermediate
            // value, as real typing would, rather than one whole replacement.
            box.append(String.valueOf(c));
        }
        GridView list = search.findViewById(R.id.recycler_location);
        // Laid-out children are counted, not adapter items, so the tall h900dp screen caps the
        // count: eight matches still lay out only six cells.
        TestShop.await(() -> list.getAdapter() != null && list.getChildCount() == rows);
        TestShop.settle(search);
        return list;
    }

    private static View row(GridView list, int i) {
        // Each grid cell is a ViewGroup that wraps the row view; clicks and text reads go to its
        // first child.
        return ((ViewGroup) list.getChildAt(i)).getChildAt(0);
    }

    @Test
    public void typedPlaceShowsSixAndThePickIsKept() {
        SearchLocationActivity search = openSearch();
        assertEquals("北京市", city(search));
        GridView list = type(search, "广场", 6);
        // eight places in 北京市 hold 广场: six show, with the close bar
        assertEquals(Arrays.asList("西单广场", "北京市西城区", "王府井广场", "北京市东城区", "朝阳广场", "北京市朝阳区",
                "三里屯广场", "北京市朝阳区", "国贸广场", "北京市朝阳区", "望京广场", "北京市朝阳区"), TestShop.texts(list));
        assertEquals(View.VISIBLE, search.findViewById(R.id.close_layout).getVisibility());

        // Texts come in name and district pairs per cell, so index 1 is the second pair, 王府井广场,
        // whose coordinates the asserts below expect.
        row(list, 1).performClick();
        ShadowActivity picked = shadowOf(search);
        assertEquals(2, picked.getResultCode());
        // The two screens were built separately, so the search screen's code 2 and its intent are
        // passed to the picker by hand. The picker then stores the coordinates on the application
        // singleton and finishes with code 5.
        shadowOf(select).receiveResult(searchIntent, 2, picked.getResultIntent());
        assertEquals(39.9152, MyShopApplication.getInstance().lat, 1e-9);
        assertEquals(116.4109, MyShopApplication.getInstance().lon, 1e-9);
        assertEquals(5, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void closeBarEmptiesTheListAndAnUnansweredCallShowsItsMessage() {
        SearchLocationActivity search = openSearch();
        // A single match for 北京 is enough to get a filled list and the visible close bar.
        GridView list = type(search, "北京", 1);
        search.findViewById(R.id.tv_close).performClick();
        TestShop.settle(search);
        // The adapter must be empty after closing, not just have no laid-out rows.
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.close_layout).getVisibility());

        ((EditText) search.findViewById(R.id.edit_area)).setText("");
        // The wait passes only once this prompt is the latest toast, so an earlier toast cannot
        // satisfy it.
        TestShop.await(() -> "请输入地点名称".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void otherCityFromTheGridIsSearchedNext() {
        SearchLocationActivity search = openSearch();
        search.findViewById(R.id.tv_select_city).performClick();
        Intent intent = shadowOf(search).getNextStartedActivity();
        // Built from the intent that the city label's click started.
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        GridView grid = cities.findViewById(R.id.city_grid);
        TestShop.settle(cities);
        assertEquals(4, grid.getNumColumns());
        assertEquals(Arrays.asList("北京市", "上海市"), TestShop.texts(grid));
        // Only the current city, 北京市 in cell 0, gets a GradientDrawable background, so the
        // highlight follows the selected city.
        assertTrue(row(grid, 0).findViewById(R.id.btn_city).getBackground() instanceof GradientDrawable);
        assertFalse(row(grid, 1).findViewById(R.id.btn_city).getBackground() instanceof GradientDrawable);

        row(grid, 1).findViewById(R.id.btn_city).performClick();
        assertEquals(6, shadowOf(cities).getResultCode());
        // Code 6 and the city screen's intent are passed back by hand, after which the search
        // screen's label reads 上海市.
        shadowOf(search).receiveResult(intent, 6, shadowOf(cities).getResultIntent());
        assertEquals("上海市", city(search));
        // The search now uses 上海市, where 广场 matches two places, so two cells are awaited.
        GridView list = type(search, "广场", 2);
        assertEquals(Arrays.asList("人民广场", "上海市黄浦区", "陆家嘴广场", "上海市浦东新区"), TestShop.texts(list));
    }

    @Test
    public void memberPicksASavedAddress() {
        // Signing in before the picker is built lets it load that member's saved addresses on
        // start.
        TestShop.signIn(server, "zhangsan", "123456");
        select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        GridView list = select.findViewById(R.id.recycler_address);
        TestShop.await(() -> list.isShown() && list.getChildCount() == 2);
        List<String> shown = TestShop.texts(select.getWindow().getDecorView());
        // subList(2, ...) skips the window's first two texts, which precede the address section.
        assertEquals(Arrays.asList("我的收货地址", "张三", "13800000001", "北京 北京市 东城区\t东四北大街1号",
                "张三", "13800000001", "上海 上海市 黄浦区\t南京东路2号"), shown.subList(2, shown.size()));

        // Index 1 is the second saved address; the picker returns it whole as a serializable extra
        // with code 4.
        row(list, 1).performClick();
        assertEquals(4, shadowOf(select).getResultCode());
        AddressBean.AddressListBean address = (AddressBean.AddressListBean)
                shadowOf(select).getResultIntent().getSerializableExtra("address");
        assertEquals("南京东路2号", address.getAddress());
        assertTrue(select.isFinishing());
    }

    @Test
    public void memberWithoutAddressesSeesNoneAndKeepsTheInitialLocation() {
        TestShop.signIn(server, "wangwu", "111111");
        select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        // With no saved addresses, the window's texts after settling are only the two prompts.
        assertEquals(Arrays.asList("请输入收货地址", "使用当前位置"), TestShop.settle(select));
        select.findViewById(R.id.tv_init_location).performClick();
        // Using the initial location finishes the picker with code 3.
        assertEquals(3, shadowOf(select).getResultCode());
    }
}
