/*
 * Posts the stored login key to the order list endpoint and shows each returned order as a
 * two-line row, with the order number and status on top and the payment number and amount below.
 * The list shows a placeholder view while it has no adapter or no rows. A non-200 code shows the
 * server's error. Malformed data is only logged, which leaves the list as it was.
 */
package net.selrozo.b2b2c.android.ui.mine;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单：订单号、支付单号、金额和状态。
 */
public class OrderListActivity extends BaseActivity {

    private ListView lvOrder;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_order_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("我的订单");
        setBtnMoreVisible();
        lvOrder = (ListView) findViewById(R.id.lv_order);
        // AdapterView shows this view both before any adapter is set and after a load that returns
        // no orders.
        lvOrder.setEmptyView(findViewById(R.id.tv_no_order));
        loadOrderList();
    }

    private void loadOrderList() {
        String url = "https://www.shop.example/mobile/index.php?act=member_order&op=order_list";
        HashMap<String, String> params = new HashMap<>();
        // If no key is stored, the null value is dropped by RemoteDataHandler and the request goes
        // out without a key field.
        params.put("key", application.getLoginKey());
        RemoteDataHandler.asyncLoginPostDataString(url, params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        // getJSONArray throws when order_list is missing or not an array, which
                        // drops to the catch; the optString calls below yield empty text for
                        // missing order fields instead of throwing.
                        JSONArray orderList = new JSONObject(json).getJSONArray("order_list");
                        List<Map<String, String>> rows = new ArrayList<>();
                        for (int i = 0; i < orderList.length(); i++) {
                            JSONObject order = orderList.getJSONObject(i);
                            Map<String, String> row = new HashMap<>();
                            row.put("sn", "订单号：" + order.optString("order_sn") + "  " + order.optString("state_desc"));
                            // rmb, inherited from the base activity, is placed directly before
                            // order_amount.
                            row.put("pay", "支付单号：" + order.optString("pay_sn") + "  " + rmb + order.optString("order_amount"));
                            rows.add(row);
                        }
                        // Each successful load replaces the adapter. The keys sn and pay fill
                        // text1 and text2 of the platform's two-line item layout.
                        lvOrder.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                                new String[]{"sn", "pay"}, new int[]{android.R.id.text1, android.R.id.text2}));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(context, json);
                }
            }
        });
    }
}
