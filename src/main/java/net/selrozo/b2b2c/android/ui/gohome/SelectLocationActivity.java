/*
 * Lets the user choose a delivery location in one of three ways and reports which one through the
 * result code. Result 3 keeps the initial location. Result 4 carries one of the logged-in user's
 * saved addresses under "address". Result 5 forwards a place picked in SearchLocationActivity,
 * after copying its coordinates into the application's lat and lon fields. Saved addresses are
 * fetched only when a login key is present.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.AddressBean;
import net.selrozo.b2b2c.android.bean.AddressSearchBean;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectLocationActivity extends AppCompatActivity {

    @Bind(R.id.edit_area)
    TextView editArea;
    @Bind(R.id.tv_init_location)
    TextView tvInitLocation;
    @Bind(R.id.tv_my_address_list)
    TextView tvMyAddressList;
    @Bind(R.id.recycler_address)
    RecyclerView recyclerAddress;

    /**
     * Application singleton that supplies the login key and receives the picked coordinates.
     */
    MyShopApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);
        ButterKnife.bind(this);
        application = MyShopApplication.getInstance();
        //初始位置
        tvInitLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result 3 carries no data; the caller gets only the code.
                setResult(3);
                finish();
            }
        });
        //搜索框
        editArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectLocationActivity.this, SearchLocationActivity.class);
                // Request code 1 is the case handled in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });
        // Without a login key no request is made, and the saved-address views keep their layout
        // visibility.
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            getAddressList();
        }
    }


    public void getAddressList() {
        HashMap<String, String> params = new HashMap<>();
        // The login key is sent as the only form parameter.
        params.put("key", application.getLoginKey());
        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy&op=address_list", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String json = data.getJson();
                // Non-200 responses are dropped without any message, unlike the search screen,
                // which shows the API error.
                if (data.getCode() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws JSONException when address_list is missing, and the
                        // catch below only logs it. A value of exactly "[]" counts as no
                        // addresses, and then the views are neither shown nor hidden.
                        String addressListString = jsonObject.getString("address_list");
                        if (addressListString != null && !addressListString.equals("[]")) {
                            // The whole response is parsed again with Gson. An empty parsed list
                            // hides both views instead of showing them.
                            AddressBean addressBean = new Gson().fromJson(json, AddressBean.class);
                            if (addressBean.getAddress_list().size() > 0) {
                                //你的收货地址
                                tvMyAddressList.setVisibility(View.VISIBLE);
                                recyclerAddress.setVisibility(View.VISIBLE);
                                recyclerAddress.setLayoutManager(new LinearLayoutManager(SelectLocationActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerAddress.setAdapter(new AddressAdapter(SelectLocationActivity.this, R.layout.adapter_address_item_list, addressBean.getAddress_list()));
                            } else {
                                tvMyAddressList.setVisibility(View.GONE);
                                recyclerAddress.setVisibility(View.GONE);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    public class AddressAdapter extends CommonAdapter<AddressBean.AddressListBean> {
        public AddressAdapter(Context context, int layoutId, List<AddressBean.AddressListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AddressBean.AddressListBean addressListBean, final int position) {
            holder.setText(R.id.tv_address_name, addressListBean.getTrue_name());
            holder.setText(R.id.tv_phone, addressListBean.getMob_phone());
            // Area info and street address are joined by a tab character.
            holder.setText(R.id.tv_area_info, addressListBean.getArea_info() + "\t" + addressListBean.getAddress());
            holder.setOnClickListener(R.id.layout_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    data.putExtra("address", addressListBean);
                    // Returns the AddressListBean under the same "address" key that a searched
                    // place uses, but as a different type. Callers must tell the two apart by
                    // result code 4 versus 5.
                    setResult(4, data);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 is acted on; any other pairing leaves this screen open.
        switch (requestCode) {
            case 1:
                if (resultCode == 2) {
                    AddressSearchBean.ResultBean resultBean = data.getParcelableExtra("address");
                    // The coordinates are stored on the application before finishing, so they are
                    // already set when the caller receives result 5.
                    application.lat = resultBean.getLocation().getLat();
                    application.lon = resultBean.getLocation().getLng();
                    // The search screen's intent is passed on unchanged, so the caller finds the
                    // picked place under "address".
                    setResult(5, data);
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
