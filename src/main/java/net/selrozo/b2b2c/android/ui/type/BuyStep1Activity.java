/*
 * Shows the goods priced for a pickup store, along with that store's name, address and phone,
 * starting from the goods_id, area and store bean the caller passes. The change button sends the
 * current store, the area and the last chosen consignee to ChainChooseActivity. A result code of 2
 * rebuilds the store from the returned ChainListBean, records the consignee fields, redraws the
 * store and reloads the goods, so the price matches the new store. The store field is the shared
 * state that loadGoods, showStore and the change button all read, so it must be set before any of
 * them runs.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.bean.ChainListBean;
import net.selrozo.b2b2c.android.bean.GoHomeDetailBean;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.common.LoadImage;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

/**
 * 立即购买：显示商品（自提门店的价格）和自提门店（extra bean），"更换"打开 ChainChooseActivity，
 * 取其 result 2 的门店和收货人。
 */
public class BuyStep1Activity extends BaseActivity {

    /**
     * Current pickup store; set from the bean extra in onCreate and replaced on each result 2.
     */
    private StoreAddressBean.AddrListBean store;
    private String goodsId;
    private String areaId;
    private String areaInfo;
    /**
     * The consignee fields stay null until a store result arrives, and until then they are
     * forwarded to the chooser as null extras.
     */
    private String addressName;
    private String mobPhone;
    private String addressInfo;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_buy_step1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("确认订单");
        setBtnMoreVisible();
        goodsId = getIntent().getStringExtra("goods_id");
        areaId = getIntent().getStringExtra("area_id");
        areaInfo = getIntent().getStringExtra("area_info");
        // The caller must supply the bean extra, because showStore and loadGoods dereference store
        // immediately after this line.
        store = getIntent().getParcelableExtra("bean");
        showStore();
        findViewById(R.id.tv_change_chain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChainChooseActivity.class);
                intent.putExtra("area_id", areaId);
                intent.putExtra("area_info", areaInfo);
                intent.putExtra("goods_id", goodsId);
                intent.putExtra("chain_id", store.getChain_id());
                intent.putExtra("bean", store);
                intent.putExtra("addressName", addressName);
                intent.putExtra("mobPhone", mobPhone);
                intent.putExtra("addressInfo", addressInfo);
                // address_id is sent as an empty string on every change.
                intent.putExtra("address_id", "");
                // Request code 1 is passed, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
            }
        });
        loadGoods();
    }

    /**
     * 商品按自提门店的价格显示，换门店后重新加载
     */
    private void loadGoods() {
        // Built from the current store, so a reload after a change asks for the new store's price.
        // goodsId is appended without encoding.
        String url = "http://www.shop.example/mobile/index.php?act=dhome_store&op=goods_detail&chain_id=" + store.getChain_id()
                + "&goods_id=" + goodsId;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    // Gson maps the whole datas text onto GoHomeDetailBean, and only its
                    // goods_info part is used; the chain price shown is the store-specific one.
                    GoHomeDetailBean.GoodsInfoBean goods = new Gson().fromJson(json, GoHomeDetailBean.class).getGoods_info();
                    ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoods_name());
                    ((TextView) findViewById(R.id.tv_goods_price)).setText(rmb + goods.getChain_price());
                    // Only the first image is loaded, and nothing is loaded when the list is
                    // empty.
                    if (!goods.getImage_list().isEmpty()) {
                        LoadImage.loadRemoteImg(context, (ImageView) findViewById(R.id.iv_goods_image),
                                goods.getImage_list().get(0).getGoods_image());
                    }
                } else {
                    ShopHelper.showApiError(context, json);
                }
            }
        });
    }

    private void showStore() {
        ((TextView) findViewById(R.id.tv_chain_name)).setText(store.getChain_name());
        ((TextView) findViewById(R.id.tv_chain_address)).setText("地址：" + store.getChain_address());
        ((TextView) findViewById(R.id.tv_chain_phone)).setText("电话：" + store.getChain_phone());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; results other than 2, including a cancelled chooser, leave
        // the screen unchanged.
        if (resultCode == 2) {
            // 选中的门店作为新的自提门店，下次"更换"时带回
            ChainListBean chain = (ChainListBean) data.getSerializableExtra("chainListBean");
            store = new StoreAddressBean.AddrListBean();
            store.setChain_id(chain.getChain_id());
            store.setChain_name(chain.getChain_name());
            store.setChain_address(chain.getChain_address());
            store.setChain_phone(chain.getChain_phone());
            store.setArea_id(chain.getArea_id());
            store.setArea_info(chain.getArea_info());
            store.setSelrozo_chain_price(chain.getCollection_price());
            addressName = data.getStringExtra("editAddressName");
            mobPhone = data.getStringExtra("editAddressMobPhone");
            addressInfo = data.getStringExtra("editAddressInfo");
            areaId = data.getStringExtra("area_id");
            // areaInfo takes the edited address text rather than the store's area_info, so the
            // next change sends that text as area_info.
            areaInfo = addressInfo;
            showStore();
            // Runs after store has been replaced, so the request uses the new chain_id.
            loadGoods();
            ((TextView) findViewById(R.id.tv_address_name)).setText(addressName + "  " + mobPhone);
            ((TextView) findViewById(R.id.tv_address_info)).setText(addressInfo);
        }
    }
}
