/*
 * Loads the member's shipping addresses by posting the login key, adding chain_id when the caller
 * passed one. Each address is listed as name and phone above region and street. The parsed array
 * is kept in a field, so a tapped row's position indexes straight into it. The click handler
 * copies that entry's fields into a result intent under the caller's key names, then finishes with
 * result 6. Non-200 replies show the server error, and unparsable data is only logged.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
 * 收货地址列表：点击一行以 result 6 返回该地址（address_id, city_id, area_id, tureName,
 * addressInFo, address, mobPhone, address_position）。
 */
public class AddressListActivity extends BaseActivity {

    private ListView lvAddress;
    /**
     * Starts empty and is replaced by each successful load; rows are built from it in order, so a
     * row's position is its index here.
     */
    private JSONArray addressList = new JSONArray();

    @Override
    protected void setView() {
        setContentView(R.layout.activity_address_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("收货地址");
        setBtnMoreVisible();
        lvAddress = (ListView) findViewById(R.id.lv_address);
        lvAddress.setEmptyView(findViewById(R.id.tv_no_address));
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // optJSONObject returns null for a position outside the array, so rows and this
                // array must stay built from the same load.
                JSONObject addr = addressList.optJSONObject(position);
                Intent intent = new Intent();
                intent.putExtra("address_id", addr.optString("address_id"));
                intent.putExtra("city_id", addr.optString("city_id"));
                intent.putExtra("area_id", addr.optString("area_id"));
                // The result keys differ from the JSON names: true_name goes out as tureName,
                // area_info as addressInFo, and mob_phone as mobPhone.
                intent.putExtra("tureName", addr.optString("true_name"));
                intent.putExtra("addressInFo", addr.optString("area_info"));
                intent.putExtra("address", addr.optString("address"));
                intent.putExtra("mobPhone", addr.optString("mob_phone"));
                // The row position is returned as an int, unlike the other extras, which are
                // strings.
                intent.putExtra("address_position", position);
                setResult(6, intent);
                finish();
            }
        });
        loadAddressList();
    }

    private void loadAddressList() {
        String url = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=address_list";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        String chainId = getIntent().getStringExtra("chain_id");
        // chain_id is added only when the caller supplied one, so screens that pass no store get
        // the plain address list.
        if (chainId != null) {
            params.put("chain_id", chainId);
        }
        RemoteDataHandler.asyncLoginPostDataString(url, params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        // Assigned before the rows are built so list positions line up with
                        // entries; if getJSONArray throws, the assignment never happens and the
                        // earlier array stays.
                        addressList = new JSONObject(json).getJSONArray("address_list");
                        List<Map<String, String>> rows = new ArrayList<>();
                        for (int i = 0; i < addressList.length(); i++) {
                            JSONObject addr = addressList.getJSONObject(i);
                            Map<String, String> row = new HashMap<>();
                            // Fields are joined with two spaces on the first line and one on the
                            // second; missing fields show as empty text.
                            row.put("name", addr.optString("true_name") + "  " + addr.optString("mob_phone"));
                            row.put("address", addr.optString("area_info") + " " + addr.optString("address"));
                            rows.add(row);
                        }
                        lvAddress.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                                new String[]{"name", "address"}, new int[]{android.R.id.text1, android.R.id.text2}));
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
