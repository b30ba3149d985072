/*
 * Shows the order confirmation for a store-delivery purchase, submits the order and starts
 * payment. onCreate reads the chain_id and cart_id extras, then starts two independent requests:
 * buyStepOne for the goods preview and loadAddressList for the delivery address. Pressing the pay
 * button runs buyStepTwo, which stores pay_sn; loadingPaymentListData picks firstPay; loadPayInfo
 * shows a bottom popup built by initPayWindowView; and that popup's buttons, through
 * SetOnclickListener, call the WeChat, Alipay or web payment paths. Fields carry state between
 * these asynchronous steps: address_id and packet_id feed the submission, while pay_sn, firstPay,
 * if_pd_pay, if_rcb_pay and editPasswordID feed the payment requests.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.alipay.sdk.pay.PayDemoActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.bean.AddressList;
import net.selrozo.b2b2c.android.bean.GoHomeOrderStep1Bean;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.ShareButton;
import net.selrozo.b2b2c.android.custom.TToast;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ui.mine.OrderListActivity;
import net.selrozo.b2b2c.android.ui.mine.PayMentWebActivity;
import net.selrozo.b2b2c.android.ui.type.AddressListActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 去到家——确认订单页面
 */
public class GoHomeSureOrderActivity extends BaseActivity {

    //view
    @Bind(R.id.btnBack) ImageButton btnBack;
    @Bind(R.id.btnMore) ImageButton btnMore;
    @Bind(R.id.tvCommonTitle) TextView tvCommonTitle;
    @Bind(R.id.areaInfoID) TextView areaInfoID;
    @Bind(R.id.trueNameID) TextView trueNameID;
    @Bind(R.id.mobPhoneID) TextView mobPhoneID;
    @Bind(R.id.addressID) TextView addressID;
    @Bind(R.id.addressInFoLayoutID) RelativeLayout addressInFoLayoutID;
    @Bind(R.id.tv_pay_method) TextView tvPayMethod;
    @Bind(R.id.recycler_order_list) RecyclerView recyclerOrderList;
    @Bind(R.id.llChainVoucher) LinearLayout llChainVoucher;   //节超券布局
    @Bind(R.id.tv_chain_voucher) TextView tv_chain_voucher;   //节超券 支付减免

    @Bind(R.id.tv_goods_total) TextView tvGoodsTotal;
    @Bind(R.id.tv_freight_price) TextView tvFreightPrice;
    @Bind(R.id.et_remark) EditText etRemark;
    @Bind(R.id.tv_all_points) TextView tvAllPoints;
    @Bind(R.id.btn_exchange) Button btnExchange;
    @Bind(R.id.switch_red_packet) Switch switchRedPacket;
    @Bind(R.id.tv_voucher_desc) TextView tvVoucherDesc;

    /**
     * Set by loadAddressList or by onActivityResult, and sent by buyStepTwo; it stays null until
     * one of them assigns it.
     */
    private String address_id;
    /**
     * The payment popup most recently created in loadPayInfo; the click handlers and the payment
     * methods dismiss it.
     */
    PopupWindow pop;
    /**
     * Comma-separated cart ids taken from the intent, with one trailing comma removed in onCreate.
     */
    private String cartId;
    private String chainId;
    /**
     * The first entry in the server's payment list that is "wxpay" or "alipay_native".
     * btnConfirmPay uses it to choose its payment path.
     */
    private String firstPay;
    /**
     * Points to the password field of the popup built most recently, because initPayWindowView
     * reassigns it each time.
     */
    private EditText editPasswordID;
    /**
     * The payment serial returned by buyStepTwo. loadingPaymentListData and every payment button
     * read it.
     */
    private String pay_sn;


    @Bind(R.id.packet_layout) LinearLayout packetLayout;

    @Override
    protected void setView() {
        // Uses the order confirmation layout as the content view. The ids bound in the ViewBinder
        // are looked up in this layout.
        setContentView(R.layout.activity_go_home_sure_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("确认订单");
        setBtnMoreVisible();

        chainId = getIntent().getStringExtra("chain_id");
        cartId = getIntent().getStringExtra("cart_id");
        // Only one trailing comma is removed. For example, "12,15," becomes "12,15", while
        // "12,15,," keeps one comma.
        if (cartId.endsWith(",")) {
            cartId = cartId.substring(0, cartId.length() - 1);
        }
        num = getIntent().getStringExtra("num");


        // The two requests run asynchronously and fill separate views, so their callbacks may
        // arrive in either order.
        buyStepOne();
        loadAddressList();

        // 编辑地址跳转
        addressInFoLayoutID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent noAddressIntent = new Intent(GoHomeSureOrderActivity.this, AddressListActivity.class);
                noAddressIntent.putExtra("addressFlag", "2");
                noAddressIntent.putExtra("which_address", 1);
                noAddressIntent.putExtra("chain_id", chainId);
                noAddressIntent.putExtra("address_position", address_position);
                startActivityForResult(noAddressIntent, 5);
            }
        });

        // 付款
        btnExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyStepTwo();
            }
        });
    }



    //查询默认收货地址
    public void loadAddressList() {
        String url = "https://www.mall.example/mobile/index.php?act=dhome_buy&op=address_list";

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", application.getLoginKey());
        params.put("chain_id", chainId);

        RemoteDataHandler.asyncLoginPostDataString(url, params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        JSONObject jsObject = new JSONObject(json);
                        String addressListString = jsObject.getString("address_list");
                        // An empty list, sent as the literal "[]", is skipped without parsing. In
                        // that case, or when no entry is valid, address_id and the address views
                        // keep their earlier values.
                        if (addressListString != null && !addressListString.equals("[]")) {
                            ArrayList<AddressList> addressList = AddressList.newInstanceList(addressListString);
                            for (int i = 0; i < addressList.size(); i++) {
                                AddressList addr = addressList.get(i);
                                // For example, in a list [A with chain_valid 0, B with 1, C with
                                // 1], B is shown and address_position becomes 1. The break keeps C
                                // from overriding it.
                                if (addr.getChain_valid() == 1) {
                                    address_id = addr.getAddress_id();
                                    String cityId = addr.getCity_id();
                                    String areaId = addr.getArea_id();
                                    String tureName = addr.getTrue_name();
                                    String addressInFo = addr.getArea_info();
                                    String address = addr.getAddress();
                                    String mobPhone = addr.getMob_phone();
                                    address_position = i;
                                    trueNameID.setText(tureName);
                                    mobPhoneID.setText(mobPhone);
                                    addressID.setText(addressInFo + " " + address);
                                    break;
                                }
                            }
                        }


                    } catch (JSONException e) {
                        // A malformed response is only logged, and the screen keeps showing no
                        // address.
                        e.printStackTrace();
                    }
                } else {
                    // A non-200 code shows the server's error through ShopHelper; the address
                    // stays unchanged.
                    ShopHelper.showApiError(GoHomeSureOrderActivity.this, json);
                }
            }
        });
    }


    //当收货地址界面跳转回来,重新加载地址信息
    private int address_position = 0;  // 选中地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 6:
                address_id = data.getStringExtra("address_id");
                String cityId = data.getStringExtra("city_id");
                String areaId = data.getStringExtra("area_id");
                String tureName = data.getStringExtra("tureName");
                String addressInFo = data.getStringExtra("addressInFo");
                String address = data.getStringExtra("address");
                String mobPhone = data.getStringExtra("mobPhone");
                // If the picker does not send a position, this falls back to 0.
                address_position = data.getIntExtra("address_position", 0);
                trueNameID.setText(tureName);
                mobPhoneID.setText(mobPhone);
                addressID.setText(addressInFo + " " + address);
                break;
            default:
                break;
        }
    }

    /**
     * The "num" intent extra, read in onCreate.
     */
    private String num;

    /**
     * The red packet id. It starts as an empty string, is set when the switch turns on and becomes
     * null when it turns off. buyStepTwo sends rpacket_t_id whenever the value is non-null, so the
     * initial empty string is sent too.
     */
    private String packet_id = "";  // 红包id
    /**
     * buyStepTwo sends this as voucher_t_id while it is non-null.
     */
    private String voucher_id = "";  // 礼券id


    /**
     * @description 第一步查商品
     */
    public void buyStepOne() {

        String url = "https://www.mall.example/mobile/index.php?act=dhome_buy&op=buy_step1";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("cart_id", cartId);
        params.put("chain_id", chainId);   //自提门店id
        RemoteDataHandler.asyncPostDataString(url, params,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        if (data.getCode() == 200) {

                            Gson gson = new Gson();
                            final GoHomeOrderStep1Bean step1Bean = gson.fromJson(json, GoHomeOrderStep1Bean.class);


                            // 商品列表
                            recyclerOrderList.setLayoutManager(new LinearLayoutManager(GoHomeSureOrderActivity.this, LinearLayoutManager.VERTICAL, false) {
                                @Override
                                public boolean canScrollVertically() {
                                    return false;
                                }
                            });

                            Step1Adapter step1Adapter = new Step1Adapter(GoHomeSureOrderActivity.this, R.layout.adapter_gohome_order_step1, step1Bean.getGoods_list());
                            recyclerOrderList.setAdapter(step1Adapter);

                            // Shows the count and the goods amount exactly as the server sent
                            // them; no arithmetic is done here.
                            tvGoodsTotal.setText("总数" + step1Bean.getBuy_count() + "件，总额" + step1Bean.getBuy_goods_amount() + "元");
                            tvFreightPrice.setText("运费" + step1Bean.getTransport_freight() + "元");
                            // tvAllPoints starts with chain_buy_amount, the payable amount before
                            // any red packet. The switch listener below replaces it.
                            tvAllPoints.setText(step1Bean.getChain_buy_amount());

                            // 判断是否显示 节超红包
                            if (step1Bean.getRpt_info() != null) {

                                // The amounts arrive as strings and are parsed into doubles, both
                                // for the threshold test and for the discounted total.
                                final double allPrice = Double.parseDouble(step1Bean.getChain_buy_amount());  // 原始总价
                                final double packetPrice = Double.parseDouble(step1Bean.getRpt_info().getRpacket_price());  // 红包优惠金额
                                final double packetLimit = Double.parseDouble(step1Bean.getRpt_info().getRpacket_limit());  // 红包使用门槛

                                tvVoucherDesc.setText("满" + step1Bean.getRpt_info().getRpacket_limit() + "元，优惠" + step1Bean.getRpt_info().getRpacket_price() + "元");

                                // The red packet section appears only when the order reaches the
                                // threshold. For example, with an amount of 120, a limit of 100
                                // and a price of 10, the section shows. With an amount of 80, it
                                // is hidden and packet_id keeps its earlier value.
                                if (allPrice >= packetLimit) {

                                    packetLayout.setVisibility(View.VISIBLE);
                                    switchRedPacket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                            if (b) {
                                                // Two decimals are shown, so 120 − 10 displays as
                                                // 110.00.
                                                tvAllPoints.setText(String.format("%.2f", allPrice - packetPrice));
                                                packet_id = step1Bean.getRpt_info().getRpacket_id();
                                            } else {
                                                tvAllPoints.setText(step1Bean.getChain_buy_amount());
                                                // Setting null makes buyStepTwo leave rpacket_t_id
                                                // out of the request.
                                                packet_id = null;
                                            }
                                        }
                                    });
                                } else {
                                    packetLayout.setVisibility(View.GONE);
                                }
                            } else {
                                packetLayout.setVisibility(View.GONE);
                            }

                            // 判断是否显示 节超券
                            if (step1Bean.getVoucher_info() != null) {
                                tv_chain_voucher.setText("节省" + step1Bean.getVoucher_info().getVoucher_price() + "元");
                                llChainVoucher.setVisibility(View.VISIBLE);
                            } else {
                                llChainVoucher.setVisibility(View.GONE);
                            }


                        } else {
                            // A non-200 code shows the server's error and leaves the list and the
                            // totals empty.
                            ShopHelper.showApiError(getApplicationContext(), json);
                        }
                    }
                }
        );
    }


    /**
     * @description 最后一步，提交订单
     */
    public void buyStepTwo() {

        String url = "https://www.mall.example/mobile/index.php?act=dhome_buy&op=buy_step2";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("chain_id", chainId);
        params.put("cart_id", cartId);

        params.put("address_id", address_id);

        // 判断该值是否存在
        if (voucher_id != null) {
            params.put("voucher_t_id", voucher_id);
        }
        if (packet_id != null) {
            params.put("rpacket_t_id", packet_id);
        }
        params.put("pay_name", "online");  //在线支付 写死
        params.put("password", "");
        params.put("rcb_pay", "0");
        params.put("pd_pay", "0");
        params.put("pay_message", etRemark.getText().toString());


        RemoteDataHandler.asyncPostDataString(url, params,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        if (data.getCode() == 200) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // pay_sn is stored in the field before the next step, because
                                // loadPayInfo and every payment button read it from there.
                                pay_sn = obj.getString("pay_sn");

                                loadingPaymentListData();

                            } catch (JSONException e) {
                                // If pay_sn is missing, the exception is only logged and the
                                // payment flow stops here.
                                e.printStackTrace();
                            }
                        } else {
                            ShopHelper.showApiError(GoHomeSureOrderActivity.this, json);
                        }
                    }
                }
        );
    }


    /**
     * 获取移动端支付方式
     */
    public void loadingPaymentListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_payment&op=payment_list", params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    JSONObject jsObject = null;
                    try {
                        jsObject = new JSONObject(json);
                        String paymentListJson = jsObject.getString("payment_list");
                        JSONArray arr = new JSONArray(paymentListJson);
                        Log.d("huting====pay", arr.toString());
                        boolean is_contian = false;
                        for (int i = 0; i < arr.length(); i++) {
                            String payment = arr.getString(i);
                            if (payment.equals("wxpay") || payment.equals("alipay_native")) {
                                is_contian = true;
                                firstPay = payment;
                                break;
                            }
                        }
                        if (is_contian) {
                            // The whole array is passed along, so the popup can show a button for
                            // each supported method, not only firstPay.
                            loadPayInfo(context, arr, pay_sn);
                        } else {
                            TToast.showShort(context, "没有手机端支付方式，请后台配置");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                } else {
                    // For a non-200 code, the "error" field of the body is shown as a toast. A
                    // body that is not JSON is only logged.
                    try {
                        JSONObject jsObject = new JSONObject(json);
                        String error = jsObject.getString("error");
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }


    /**
     * Fetches pay_info for the serial, builds the popup view from its amounts and shows a newly
     * created popup at the bottom of the screen. The window is dimmed to half opacity, and
     * initPopupWindow's dismiss listener restores it. A non-200 code shows nothing.
     */
    public void loadPayInfo(final Context context, final JSONArray paymentList, String pay_sn) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("pay_sn", pay_sn);

        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_buy&op=pay", params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {

                    //.得到pay_info的值
                    JSONObject jsObject = null;
                    try {
                        jsObject = new JSONObject(json);
                        String payJson = jsObject.getString("pay_info");
                        JSONObject payObj = new JSONObject(payJson);
                        final String pay_amount = payObj.getString("pay_amount");
                        // The balances stay strings, because initPayWindowView compares them as
                        // text against "0.00".
                        final String member_available_pd = payObj.getString("member_available_pd");
                        final String member_available_rcb = payObj.getString("member_available_rcb");
                        View view = initPayWindowView(context, paymentList, pay_amount, member_available_pd, member_available_rcb);
                        pop = initPopupWindow(view);
                        if (!pop.isShowing()) {
                            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                            backgroundAlpha(0.5f);
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }


            }
        });

    }

    /**
     * Balance flags, where "1" means on. initPayWindowView resets them for each popup, and the
     * payment requests send them as pd_pay and rcb_pay.
     */
    private String if_pd_pay = "0";//0为关闭，1为开启
    private String if_rcb_pay = "0";

    /**
     * Inflates the payment popup and fills in the amounts. A balance row is hidden only when its
     * amount text is exactly "0.00", so "0" or "0.0" leaves the row visible. The password row is
     * hidden only when both amounts are "0.00". For example, pd "0.00" and rcb "5.00" leave the
     * rcb row and the password row showing.
     */
    public View initPayWindowView(Context context, final JSONArray arr, String total_amount, String pd_amount, final String rcb_amount) {
        View mPopupWindowView = LayoutInflater.from(context)
                .inflate(R.layout.es_activity_social_share, null);
        final LinearLayout llPdPay = (LinearLayout) mPopupWindowView.findViewById(R.id.llPdPay);
        final LinearLayout llRcbPay = (LinearLayout) mPopupWindowView.findViewById(R.id.llRcbPay);
        final LinearLayout llPayPassword = (LinearLayout) mPopupWindowView.findViewById(R.id.llPayPassword);
        final TextView tvTotalPayAmount = (TextView) mPopupWindowView.findViewById(R.id.tvTotalPayAmount);

        TextView tvPdRemain = (TextView) mPopupWindowView.findViewById(R.id.tvPdRemain);
        TextView tvRcbRemain = (TextView) mPopupWindowView.findViewById(R.id.tvRcbRemain);
        final ImageView ivPdSwitch = (ImageView) mPopupWindowView.findViewById(R.id.ivPdSwitch);
        final ImageView ivRcbSwitch = (ImageView) mPopupWindowView.findViewById(R.id.ivRcbSwitch);
        tvTotalPayAmount.setText("本次交易需在线支付" + total_amount + "元");
        tvPdRemain.setText("可用预存款余额￥" + pd_amount);
        tvRcbRemain.setText("可用充值卡余额￥" + rcb_amount);

        // Each new popup starts with both balances off, so a choice made in an earlier popup is
        // not carried over.
        if_pd_pay = "0";
        if_rcb_pay = "0";


        if (pd_amount.equals("0.00"))
            llPdPay.setVisibility(View.GONE);
        if (rcb_amount.equals("0.00"))
            llRcbPay.setVisibility(View.GONE);
        if (pd_amount.equals("0.00") && rcb_amount.equals("0.00"))
            llPayPassword.setVisibility(View.GONE);


        // Each toggle flips its own flag and icon, then shows the password row when either flag is
        // "1" and hides it when both are "0".
        ivPdSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (if_pd_pay.equals("1")) {
                    ivPdSwitch.setImageResource(R.drawable.switchoff_icon);
                    if_pd_pay = "0";
                } else {
                    ivPdSwitch.setImageResource(R.drawable.switchon_icon);
                    if_pd_pay = "1";
                }
                if (if_pd_pay.equals("1") || if_rcb_pay.equals("1"))
                    llPayPassword.setVisibility(View.VISIBLE);
                else
                    llPayPassword.setVisibility(View.GONE);
            }
        });
        ivRcbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (if_rcb_pay.equals("1")) {
                    ivRcbSwitch.setImageResource(R.drawable.switchoff_icon);
                    if_rcb_pay = "0";
                } else {
                    ivRcbSwitch.setImageResource(R.drawable.switchon_icon);
                    if_rcb_pay = "1";
                }
                if (if_pd_pay.equals("1") || if_rcb_pay.equals("1"))
                    llPayPassword.setVisibility(View.VISIBLE);
                else
                    llPayPassword.setVisibility(View.GONE);
            }
        });
        // Reassigned on every build, so the payment methods always read the password from the
        // popup currently shown.
        editPasswordID = (EditText) mPopupWindowView.findViewById(R.id.editPasswordID);


        TextView pay_miss = (TextView) mPopupWindowView.findViewById(R.id.pay_miss);
        // Each listener keeps the id it was built with; SetOnclickListener dispatches on that id
        // and not on the clicked view.
        pay_miss.setOnClickListener(new SetOnclickListener(R.id.pay_miss));


        ShareButton social_share_sb_wechat = (ShareButton) mPopupWindowView.findViewById(R.id.social_sb_wechat);
        social_share_sb_wechat.setOnClickListener(new SetOnclickListener(R.id.social_sb_wechat));


        ShareButton social_share_sb_zhifubao = (ShareButton) mPopupWindowView.findViewById(R.id.social_sb_zhifubao);
        social_share_sb_zhifubao.setOnClickListener(new SetOnclickListener(R.id.social_sb_zhifubao));
        ShareButton social_sb_wzhifubao = (ShareButton) mPopupWindowView.findViewById(R.id.social_sb_wzhifubao);
        social_sb_wzhifubao.setOnClickListener(new SetOnclickListener(R.id.social_sb_wzhifubao));
        // The WeChat button is shown for "wxpay" and the Alipay button for "alipay_native"; other
        // entries are ignored. This code never changes the web payment button's visibility.
        try {
            for (int i = 0; i < arr.length(); i++) {
                String payment = arr.getString(i);
                if (payment.equals("wxpay")) {
                    social_share_sb_wechat.setVisibility(View.VISIBLE);
                } else if (payment.equals("alipay_native")) {
                    social_share_sb_zhifubao.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Button btnConfirmPay = (Button) mPopupWindowView.findViewById(R.id.btnConfirmPay);  // 支付按钮
        // Confirm pays through firstPay, which is always set before the popup is built.
        btnConfirmPay.setOnClickListener(new SetOnclickListener(R.id.btnConfirmPay));


        return mPopupWindowView;
    }

    /**
     * Sends each popup click to a payment path according to the id captured at construction.
     */
    public class SetOnclickListener implements View.OnClickListener {
        public int id;

        public SetOnclickListener(int clickId) {
            id = clickId;
        }

        @Override
        public void onClick(View view) {
            switch (id) {
                case R.id.social_sb_wechat:
                    loadingWXPaymentData(pay_sn);
                    break;
                case R.id.social_sb_zhifubao:
                    loadingAlipayNativePaymentData(pay_sn);
                    break;
                case R.id.social_sb_wzhifubao:
                    // The web path closes the popup and opens PayMentWebActivity with the serial.
                    // It skips the password check that the app payment paths make.
                    pop.dismiss();
                    Intent intent = new Intent(context, PayMentWebActivity.class);
                    intent.putExtra("pay_sn", pay_sn);
                    context.startActivity(intent);
                    break;
                case R.id.pay_miss:
                    pop.dismiss();
                    break;
                case R.id.btnConfirmPay:
                    // firstPay is "wxpay" or "alipay_native" here, because loadPayInfo runs only
                    // after loadingPaymentListData has found one of them.
                    if (firstPay.equals("wxpay")) {
                        loadingWXPaymentData(pay_sn);
                    } else if (firstPay.equals("alipay_native")) {
                        loadingAlipayNativePaymentData(pay_sn);
                    }
                    break;
            }
        }
    }

    /**
     * Builds a full-width popup that wraps the height of its content. The background drawable,
     * even one wrapping a null bitmap, together with outside touch lets a tap outside or the back
     * key dismiss it. Focus lets the password field take input, and the resize mode keeps it above
     * the keyboard.
     */
    public PopupWindow initPopupWindow(View mPopupWindowView) {
        PopupWindow popupWindow = new PopupWindow(mPopupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        // 刷新状态
        popupWindow.update();
        // 设置进入退出动画
        popupWindow.setAnimationStyle(R.style.AnimationRightDialog);

        // Every way of closing the popup passes through here, so the dimming from loadPayInfo is
        // always undone.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 当popupWindow消失时，恢复其为原来的颜色
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return popupWindow;
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }


    /**
     * 微信支付
     */
    public void loadingWXPaymentData(String pay_sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("pay_sn", pay_sn);
        // The password is sent even when both balances are off; the server receives the flags with
        // it.
        params.put("password", editPasswordID.getText().toString());
        params.put("rcb_pay", if_rcb_pay);
        params.put("pd_pay", if_pd_pay);

        Log.d("dqw", "https://www.mall.example/mobile/index.php?act=member_payment&op=wx_app_pay3");
        Log.d("dqw", pay_sn);
        if (if_pd_pay.equals("1") || if_rcb_pay.equals("1")) {
            if (editPasswordID.getText().toString().equals("")) {
                Toast.makeText(context, "请填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        // The popup closes before the request, so when the request fails the user has to start
        // paying again from the pay button.
        pop.dismiss();
        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_payment&op=wx_app_pay3", params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();

                if (data.getCode() == 200) {
                    // A body of exactly "1" means the order was paid without an external payment,
                    // so the order list opens. Any other body is parsed as WeChat prepay data.
                    if (json.equals("1")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, OrderListActivity.class);
                        context.startActivity(intent);
                    } else {
                        try {
                            JSONObject jsObject = new JSONObject(json);
                            String appid = jsObject.getString("appid");
                            String noncestr = jsObject.getString("noncestr");
                            String packageStr = jsObject.getString("package");
                            String partnerid = jsObject.getString("partnerid");
                            String prepayid = jsObject.getString("prepayid");
                            String sign = jsObject.getString("sign");
                            String timestamp = jsObject.getString("timestamp");

                            // The WeChat API is created with the appid from the server response,
                            // and the request is built from the signed fields the server returned.
                            IWXAPI api = WXAPIFactory.createWXAPI(context, appid);

                            PayReq req = new PayReq();
                            req.appId = appid;
                            req.partnerId = partnerid;
                            req.prepayId = prepayid;
                            req.nonceStr = noncestr;
                            req.timeStamp = timestamp;
                            req.packageValue = packageStr;
                            req.sign = sign;
                            req.extData = "app data";
                            Log.d("huting----------", req.toString());
                            Toast.makeText(context, "正常调起支付", Toast.LENGTH_SHORT).show();
                            api.sendReq(req);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        JSONObject jsObject = new JSONObject(json);
                        String error = jsObject.getString("error");
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * 支付宝app支付
     */
    public void loadingAlipayNativePaymentData(String pay_sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("pay_sn", pay_sn);
        params.put("password", editPasswordID.getText().toString());
        params.put("rcb_pay", if_rcb_pay);
        params.put("pd_pay", if_pd_pay);

        Log.d("huting", "https://www.mall.example/mobile/index.php?act=member_payment&op=alipay_native_pay");
        Log.d("huting", pay_sn);
        if (if_pd_pay.equals("1") || if_rcb_pay.equals("1")) {
            if (editPasswordID.getText().toString().equals("")) {
                Toast.makeText(context, "请填写支付密码", Toast.LENGTH_SHORT).show();
                return;
            }

        }
        pop.dismiss();
        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_payment&op=alipay_native_pay", params, application, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();

                if (data.getCode() == 200) {
                    if (json.equals("1")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(context, OrderListActivity.class);
                        context.startActivity(intent);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // optString returns an empty string if signStr is missing, so a
                            // payment is still attempted with that empty string.
                            String signStr = jsonObject.optString("signStr");
                            Log.d("huting-----nativePay", signStr);
                            // PayDemoActivity receives the signed order string and starts the
                            // Alipay payment through doPay.
                            PayDemoActivity payDemoActivity = new PayDemoActivity(context, signStr, 1);
                            payDemoActivity.doPay();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    try {
                        JSONObject jsObject = new JSONObject(json);
                        String error = jsObject.getString("error");
                        if (error != null) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }


    /**
     * Binds each goods item into its row: the image loaded with Glide from its URL, the name, the
     * price prefixed with rmb, and the count followed by a unit suffix.
     */
    public class Step1Adapter extends CommonAdapter<GoHomeOrderStep1Bean.GoodsListBean> {

        public Step1Adapter(Context context, int layoutId, List<GoHomeOrderStep1Bean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, GoHomeOrderStep1Bean.GoodsListBean goodsListBean, int position) {
            ImageView ivPict = holder.getView(R.id.iv_pict);
            Glide.with(mContext).load(goodsListBean.getGoods_image_url()).into(ivPict);

            holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());
            holder.setText(R.id.tv_goods_price, rmb + goodsListBean.getGoods_price());
            holder.setText(R.id.tv_goods_count, goodsListBean.getGoods_num() + "件");

        }
    }


}
