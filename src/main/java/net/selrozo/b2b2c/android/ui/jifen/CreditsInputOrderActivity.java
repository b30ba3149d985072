/*
 * Shows a points-exchange order for confirmation and submits it. On resume, while no address id is
 * held, pointCartSetp1 posts the first step to the server. Its response fills the address block,
 * the total points and a non-scrolling product list, and it wires the exchange button.
 * pointCartStep2 then posts the held address id together with the remark text. The address id
 * lives in addressOptions and is shared by the first step, the address-picker result and the
 * submit call. When no address is known, a modal dialog either opens the address list for a result
 * or closes the screen; after a successful submit the user is taken to the exchange log.
 */
package net.selrozo.b2b2c.android.ui.jifen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.bean.CreditsStep1Bean;
import net.selrozo.b2b2c.android.bean.CreditsStep2Bean;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.common.StringUtils;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ui.type.AddressListActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditsInputOrderActivity extends BaseActivity {

    @Bind(R.id.noAreaInfoID)
    TextView noAreaInfoID;
    @Bind(R.id.areaInfoID)
    TextView areaInfoID;
    @Bind(R.id.addressID)
    TextView addressID;
    @Bind(R.id.trueNameID)
    TextView trueNameID;
    @Bind(R.id.mobPhoneID)
    TextView mobPhoneID;
    @Bind(R.id.addressInFoLayoutID)
    RelativeLayout addressInFoLayoutID;
    @Bind(R.id.recycler_cart)
    RecyclerView recyclerCart;
    @Bind(R.id.et_remark)
    EditText etRemark;
    @Bind(R.id.tv_all_points)
    TextView tvAllPoints;
    @Bind(R.id.btn_exchange)
    Button btnExchange;

    /**
     * Built once in onCreate and reused afterwards. It is shown whenever the first step reports no
     * address, and the isShowing checks keep repeated loads from showing it twice.
     */
    private AlertDialog alertDialog;

    /**
     * Holds the address id sent as address_options on submit. While it is empty, onResume reloads
     * the first step. It is set from the first-step response or from the address picker's result.
     */
    private String addressOptions = "";

    @Override
    protected void setView() {
        setContentView(R.layout.activity_credits_input_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBtnMoreVisible();
        setCommonHeader("确认收货人资料");

        // The dialog cannot be cancelled, so back presses or outside taps do not dismiss it. The
        // user must either open the address list, with request code 5 and addressFlag "2", or
        // leave the screen through finish.
        alertDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT)
                .setTitle("提示")
                .setMessage("请先设置收货地址")
                .setPositiveButton("好", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent noAddressIntent = new Intent(CreditsInputOrderActivity.this,
                                AddressListActivity.class);
                        noAddressIntent.putExtra("addressFlag", "2");
                        startActivityForResult(noAddressIntent, 5);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CreditsInputOrderActivity.this.finish();
                    }
                }).setCancelable(false).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When returning from the address list, onActivityResult runs before onResume, so a picked
        // address has already filled addressOptions at this point. The first step is therefore not
        // requested again; a new request would replace the shown address with the one in the
        // server's response.
        if (StringUtils.isEmpty(addressOptions)) {
            pointCartSetp1();
        }
    }

    /**
     * 下单第一步 请求(获取用户等相信信息)
     */
    public void pointCartSetp1() {
        // Only op and the login key are sent. The response's address_info and pointprod_arr parts
        // feed the address block, the total and the product list.
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "pointcart_step1");
        params.put("key", application.getLoginKey());
        String url = "https://www.shop.example/mobile/index.php?act=member_points";
        RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String res = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        JSONObject jo = new JSONObject(res);
                        // This string test runs before the body is mapped into CreditsStep1Bean.
                        // An address_info that comes back as the literal empty JSON array
                        // therefore takes this branch and never reaches the bean.
                        if (jo.optString("address_info").equals("[]")) {
                            noAreaInfoID.setVisibility(View.VISIBLE);
                            addressInFoLayoutID.setVisibility(View.GONE);
                            noAreaInfoID.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent noAddressIntent = new Intent(CreditsInputOrderActivity.this,
                                            AddressListActivity.class);
                                    noAddressIntent.putExtra("addressFlag", "2");
                                    startActivityForResult(noAddressIntent, 5);
                                }
                            });
                            // The no-address label and the dialog both lead to the same
                            // address-list request. The isShowing check keeps a second load from
                            // showing the dialog again while it is still up.
                            if (!alertDialog.isShowing()) {
                                alertDialog.show();
                            }
                        } else {
                            CreditsStep1Bean bean = new Gson().fromJson(res, CreditsStep1Bean.class);
                            tvAllPoints.setText(String.valueOf(bean.getPointprod_arr().getPgoods_pointall()));
                            // The id is stored before the null check, so a missing id leaves
                            // addressOptions null and the no-address path below is taken.
                            addressOptions = bean.getAddress_info().getAddress_id();
                            if (bean.getAddress_info().getAddress_id() == null) {
                                noAreaInfoID.setVisibility(View.VISIBLE);
                                addressInFoLayoutID.setVisibility(View.GONE);
                                noAreaInfoID.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent noAddressIntent = new Intent(CreditsInputOrderActivity.this,
                                                AddressListActivity.class);
                                        noAddressIntent.putExtra("addressFlag", "2");
                                        startActivityForResult(noAddressIntent, 5);
                                    }
                                });
                                if (!alertDialog.isShowing()) {
                                    alertDialog.show();
                                }
                            } else {
                                noAreaInfoID.setVisibility(View.GONE);
                                addressInFoLayoutID.setVisibility(View.VISIBLE);
                                // The area text and the street address are joined with no
                                // separator. For example, area "X District" and address "5 Main
                                // St" are shown as "X District5 Main St".
                                addressID.setText(bean.getAddress_info().getArea_info() + bean.getAddress_info().getAddress());
                                trueNameID.setText(bean.getAddress_info().getTrue_name());
                                mobPhoneID.setText(bean.getAddress_info().getMob_phone());
                                // Tapping an address that is already shown reopens the address
                                // list with the same request, so the user can switch to another
                                // address.
                                addressInFoLayoutID.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent noAddressIntent = new Intent(CreditsInputOrderActivity.this,
                                                AddressListActivity.class);
                                        noAddressIntent.putExtra("addressFlag", "2");
                                        startActivityForResult(noAddressIntent, 5);
                                    }
                                });
                            }
                            // The exchange button is given its listener only in this branch. When
                            // address_info is the empty array, this method attaches no listener to
                            // it.
                            btnExchange.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pointCartStep2(etRemark.getText().toString());
                                }
                            });
                            // Vertical scrolling is turned off for this list, so it never scrolls
                            // on its own and every product row is laid out in full.
                            recyclerCart.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });
                            // Rows come from pointprod_list. A new adapter is created on each
                            // successful load and replaces the previous one.
                            final PointCartAdapter adapter = new PointCartAdapter(context, R.layout.adapter_credits_step1, bean.getPointprod_arr().getPointprod_list());
                            recyclerCart.setAdapter(adapter);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 response passes its raw body to ShopHelper.showApiError.
                    ShopHelper.showApiError(CreditsInputOrderActivity.this, res);
                }
            }
        });
    }


    /**
     * 下单 第二步 （提交）
     */
    public void pointCartStep2(String pcart_message) {
        // address_options carries whatever addressOptions holds when the button is tapped.
        // pcart_message is the remark text and may be empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "pointcart_step2");
        params.put("key", application.getLoginKey());
        params.put("address_options", addressOptions);
        params.put("pcart_message", pcart_message);
        String url = "https://www.shop.example/mobile/index.php?act=member_points";
        RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    String res = data.getJson();
                    CreditsStep2Bean bean = new Gson().fromJson(res, CreditsStep2Bean.class);
                    // A non-null point_orderid is taken as success. A 200 response without one
                    // shows nothing and leaves the screen as it is.
                    if (bean.getPoint_orderid() != null) {
                        new AlertDialog.Builder(context).setMessage("您的兑换订单已成功生产 兑换积分：" + bean.getPoint_allpoint())
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        // Confirming opens the exchange log and finishes this
                                        // screen, so going back from the log does not return to
                                        // the order just submitted.
                                        Intent intent = new Intent(context, CreditsLogActivity.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                }).create().show();
                    }
                } else {
                    ShopHelper.showApiError(CreditsInputOrderActivity.this, data.getJson());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 6 is acted on, and the request code is not consulted. Any other result
        // leaves the current address and addressOptions as they were.
        if (resultCode == 6) {
            String address_id = data.getStringExtra("address_id");
            String city_id = data.getStringExtra("city_id");
            String area_id = data.getStringExtra("area_id");
            String tureName = data.getStringExtra("tureName");
            String addressInFo = data.getStringExtra("addressInFo");
            String address = data.getStringExtra("address");
            String mobPhone = data.getStringExtra("mobPhone");
            // This mirrors the first-step display, joining the area text and the address directly.
            // Updating addressOptions makes the next submit use the picked address and makes
            // onResume skip reloading.
            addressID.setText(addressInFo + address);
            trueNameID.setText(tureName);
            mobPhoneID.setText(mobPhone);
            addressOptions = address_id;
        }
    }

    /**
     * Binds each product of the first-step list to an adapter_credits_step1 row. CommonAdapter
     * calls convert once for each row it binds.
     */
    public class PointCartAdapter extends CommonAdapter<CreditsStep1Bean.PointprodArrBean.PointprodListBean> {

        public PointCartAdapter(Context context, int layoutId, List<CreditsStep1Bean.PointprodArrBean.PointprodListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CreditsStep1Bean.PointprodArrBean.PointprodListBean bean, int position) {
            ImageView ivPict = holder.getView(R.id.iv_pict);
            // Glide loads the product's image into the row's picture view. The points text is
            // prefixed with the "所需积分" label, so a value of 100 is shown as "所需积分100".
            Glide.with(context).load(bean.getPgoods_image()).into(ivPict);
            holder.setText(R.id.tv_credits_name, bean.getPgoods_name());
            holder.setText(R.id.tv_need_credits, "所需积分" + bean.getPgoods_points());
            holder.setText(R.id.tv_exchange_num, bean.getQuantity());
        }
    }

}
