/*
 * Shows one store's details: banner, photo, name, address, phone, opening hours, up to two voucher
 * summaries and a paged list of its goods. onCreate reads chain_id from the intent, sets up the
 * goods list and fires two independent asynchronous POST requests. getChainInfo fills the header
 * and stores chainDetailBean and voucherListBeans. getChainGoodsList adds one page into
 * goodsListChains and runs again on each load-more with curpage raised. onViewClicked handles the
 * map and voucher rows and relies on the data those requests left in these shared fields.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.BaseActivity;
import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.GoodsListChainAdapter;
import net.selrozo.b2b2c.android.adapter.VoucherListAdapter;
import net.selrozo.b2b2c.android.bean.ChainDetailBean;
import net.selrozo.b2b2c.android.bean.StoreChainInfoBean.ChainInfoBean;
import net.selrozo.b2b2c.android.bean.GoodsListChain;
import net.selrozo.b2b2c.android.bean.GpsInfo;
import net.selrozo.b2b2c.android.bean.VoucherListBean;
import net.selrozo.b2b2c.android.common.JsonUtil;
import net.selrozo.b2b2c.android.common.LoadImage;
import net.selrozo.b2b2c.android.common.OkHttpUtil;

/**
 * 门店详情
 */

public class ChainDetailActivity extends BaseActivity {
    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.tvCommonTitleBorder)
    TextView tvCommonTitleBorder;
    @Bind(R.id.ivBanner)
    ImageView ivBanner;
    @Bind(R.id.ivChainImage)
    ImageView ivChainImage;
    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tvChainAddress)
    TextView tvChainAddress;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvOpenHours)
    TextView tvOpenHours;
    @Bind(R.id.tvMap)
    TextView tvMap;
    @Bind(R.id.xrv)
    XRecyclerView xrv;
    @Bind(R.id.rlMap)
    RelativeLayout rlMap;
    @Bind(R.id.tvVoucher)
    TextView tvVoucher;
    @Bind(R.id.tvVoucher1)
    TextView tvVoucher1;
    @Bind(R.id.tvVoucher2)
    TextView tvVoucher2;
    @Bind(R.id.rlVoucher)
    RelativeLayout rlVoucher;
    /**
     * Read from the intent extra chain_id and sent with both requests; it is null if the extra is
     * absent.
     */
    private String chainId;
    private GoodsListChainAdapter goodsListChainAdapter;
    /**
     * Backing list held by goodsListChainAdapter; responses change it in place and then notify the
     * adapter, so it must not be swapped for a new list.
     */
    private List<GoodsListChain> goodsListChains = new ArrayList<>();
    /**
     * Starts empty and is replaced by the info response's voucher list; the voucher dialog shows
     * whatever it holds when opened.
     */
    List<VoucherListBean> voucherListBeans = new ArrayList<>();
    /**
     * 1-based number of the page last requested; raised before each load-more request and lowered
     * again if that request errors.
     */
    private int curpage = 1;
    /**
     * A page with fewer items than this counts as the last; for example, a page of 3 turns
     * load-more off.
     */
    private int pageSize = 5;
    /**
     * Null until the info request succeeds with code 200; onViewClicked checks it before opening
     * the map.
     */
    ChainDetailBean chainDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any @Bind field is used, and xrv is configured right below.
        ButterKnife.bind(this);
        setCommonHeader(context.getResources().getString(R.string.chain_detail));
        chainId = getIntent().getStringExtra("chain_id");
        goodsListChainAdapter = new GoodsListChainAdapter(context, R.layout.recyclerview_item_goods_list_chain, goodsListChains);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        xrv.setLayoutManager(linearLayoutManager);
        xrv.setRefreshProgressStyle(22);
        xrv.setLoadingMoreProgressStyle(22);
        // Pull-to-refresh is off, so only load-more fetches pages and onRefresh below is left
        // empty.
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingMoreEnabled(true);
        xrv.setAdapter(goodsListChainAdapter);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request so getChainGoodsList asks for the next
                // one; after the first load-more, 1 becomes 2.
                curpage++;
                getChainGoodsList();
            }
        });
        // The two requests run independently and can finish in either order; the goods list fills
        // without waiting for the store info.
        getChainInfo();
        getChainGoodsList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chain_detail;
    }

    /**
     * Posts chain_id and, when the reply code is 200, fills the header from datas.chain_info and
     * the voucher row from datas.voucher_list; errors and other codes leave the views unchanged.
     */
    public void getChainInfo() {

        HashMap<String, String> param = new HashMap<>();
        param.put("chain_id", chainId);
        OkHttpUtil.postAsyn(context, "http://www.shop.example/mobile/index.php?act=chain", new OkHttpUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                if ("200".equals(JsonUtil.getString(response, "code"))) {
                    chainDetailBean = JsonUtil.getBean(response, "datas", ChainDetailBean.class);
                    ChainInfoBean chainInfoBean = chainDetailBean.getChain_info();
                    // Replaces the field, so a dialog opened later lists these vouchers instead of
                    // the initial empty list.
                    voucherListBeans = chainDetailBean.getVoucher_list();
                    LoadImage.loadRemoteImg(context, ivBanner, chainInfoBean.getChain_banner());
                    LoadImage.loadRemoteImg(context, ivChainImage, chainInfoBean.getChain_img());
                    tvStoreName.setText(chainInfoBean.getChain_name());
                    // Area text and street address are joined with no separator.
                    tvChainAddress.setText(chainInfoBean.getArea_info() + chainInfoBean.getChain_address());
                    tvPhone.setText(chainInfoBean.getChain_phone());
                    tvOpenHours.setText(chainInfoBean.getChain_opening_hours());
                    // Only the first two vouchers are summarised: with 3 vouchers, entries 0 and 1
                    // show and tvVoucher2 is visible; with 1, tvVoucher2 is hidden; with 0, the
                    // whole row is hidden.
                    if (voucherListBeans.size() > 0) {
                        rlVoucher.setVisibility(View.VISIBLE);
                        // Each summary joins fixed characters with the voucher's limit and price
                        // values.
                        tvVoucher1.setText("\u6ee1" + voucherListBeans.get(0).getVoucher_t_limit() + "\u51cf" + voucherListBeans.get(0).getVoucher_t_price());
                        if (voucherListBeans.size() >= 2) {
                            tvVoucher2.setText("\u6ee1" + voucherListBeans.get(1).getVoucher_t_limit() + "\u51cf" + voucherListBeans.get(1).getVoucher_t_price());
                            tvVoucher2.setVisibility(View.VISIBLE);
                        } else {
                            tvVoucher2.setVisibility(View.GONE);
                        }
                    } else {
                        rlVoucher.setVisibility(View.GONE);
                    }
                    goodsListChainAdapter.setChainInfoBean(chainInfoBean);
                }
            }
        }, param);
    }

    /**
     * Requests page curpage of this store's goods. The reply replaces the list for page 1 and adds
     * to it otherwise, and a short page turns load-more off.
     */
    public void getChainGoodsList() {

        HashMap<String, String> param = new HashMap<>();
        param.put("chain_id", chainId);
        param.put("curpage", curpage + "");
        OkHttpUtil.postAsyn(context, "http://www.shop.example/mobile/index.php?act=chain&op=goods_list", new OkHttpUtil.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The footer is released on both outcomes so the list stops its loading state and
                // a later scroll can ask again.
                xrv.loadMoreComplete();
                // The page that failed is asked for again on the next load-more.
                curpage--;
            }

            @Override
            public void onResponse(String response) {
                xrv.loadMoreComplete();
                if ("200".equals(JsonUtil.getString(response, "code"))) {
                    List<GoodsListChain> goodsListChains1 = JsonUtil.getBean(response, "datas", "goods_list", new TypeToken<List<GoodsListChain>>() {
                    }.getType());
                    // Page 1 clears first so the list starts empty; later pages add on, so a full
                    // page 2 after a full page 1 gives 10 rows.
                    if (curpage == 1)
                        goodsListChains.clear();
                    if (goodsListChains1.size() > 0)
                        goodsListChains.addAll(goodsListChains1);
                    goodsListChainAdapter.notifyDataSetChanged();
                    // A short or empty page ends paging; a full page of 5 keeps load-more on, and
                    // the next scroll asks for curpage plus one.
                    if (goodsListChains1.size() < pageSize)
                        xrv.setLoadingMoreEnabled(false);
                }
            }

        }, param);
    }

    /**
     * Both row ids land here through the generated binder, and the view id picks the branch.
     */
    @OnClick({R.id.rlVoucher, R.id.rlMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlVoucher:
                // If this is opened before the info reply arrives, voucherListBeans is still the
                // empty initial list, so the dialog shows no rows.
                showVoucherDialog();
                break;
            case R.id.rlMap:
                // store info has not been loaded yet
                if (chainDetailBean == null)
                    break;
                Intent intent = new Intent(context, BaiduMapActivity.class);
                ChainInfoBean chainInfoBean = chainDetailBean.getChain_info();
                // a store without coordinates has no map to show
                if (TextUtils.isEmpty(chainInfoBean.getChain_lng()) || TextUtils.isEmpty(chainInfoBean.getChain_lat()))
                    break;
                ArrayList<GpsInfo> gpsInfoArrayList = new ArrayList<>();
                // Coordinates arrive as strings and are parsed to doubles; longitude is passed
                // first to GpsInfo here.
                double lng = Double.valueOf(chainInfoBean.getChain_lng());
                double lat = Double.valueOf(chainInfoBean.getChain_lat());
                gpsInfoArrayList.add(new GpsInfo(lng, lat));
                // The single point is sent as a one-element list under the key gps_list.
                intent.putParcelableArrayListExtra("gps_list", gpsInfoArrayList);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a dialog from dialog_voucher that lists voucherListBeans and has an image that closes
     * it.
     */
    private void showVoucherDialog() {
        View dialogVoucherView = LayoutInflater.from(context).inflate(R.layout.dialog_voucher, null);
        ImageView tvOut = (ImageView) dialogVoucherView.findViewById(R.id.tvOut);
        // This local xrv is the dialog's own list and hides the activity field of the same name
        // inside this method.
        XRecyclerView xrv = (XRecyclerView) dialogVoucherView.findViewById(R.id.xrv);
        TextView tvTitle = (TextView) dialogVoucherView.findViewById(R.id.tvTitle);
        tvTitle.setText("\u4f18\u60e0\u5238");
        TextView tvStoreDesc = (TextView) dialogVoucherView.findViewById(R.id.tvStoreDesc);
        VoucherListAdapter adapter = new VoucherListAdapter(context, R.layout.recyclerview_item_voucher_dialog, voucherListBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(linearLayoutManager);
        xrv.setRefreshProgressStyle(22);
        xrv.setLoadingMoreProgressStyle(22);
        xrv.setPullRefreshEnabled(false);
        // Paging is off because every voucher is already in memory, so the listener below does
        // nothing.
        xrv.setLoadingMoreEnabled(false);
        xrv.setAdapter(adapter);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        final Dialog dialog = new Dialog(context, R.style.CommonDialog);
        dialog.setContentView(dialogVoucherView);
        // Full width, a fixed height of 1200 pixels, anchored to the bottom of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 1200);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
        // The close image is the only control here that dismisses the dialog.
        tvOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
