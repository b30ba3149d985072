/*
 * Shows one chain store's details, from a bean passed in the fragment's arguments: goods count,
 * monthly orders, opening hours, address and phone. It also lists the store's vouchers so each can
 * be claimed. Tapping a voucher posts its id, with the user's login key, to a claim endpoint and
 * shows a toast when the reply is "1". The continue-shopping text calls a SwitchFragmentListener
 * that the host activity sets, which lets the activity switch back to its goods fragment.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.GoHomeVoucherListViewAdapter;
import net.selrozo.b2b2c.android.bean.StoreChainInfoBean;
import net.selrozo.b2b2c.android.bean.VoucherList;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.XListView;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

public class GoHomeStoreInfoFragment extends Fragment {
    @Bind(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @Bind(R.id.text_goods_num)
    TextView textGoodsNum;
    @Bind(R.id.tv_month_sale)
    TextView tvMonthSale;
    @Bind(R.id.text_month_num)
    TextView textMonthNum;
    @Bind(R.id.tv_sale_time)
    TextView tvSaleTime;
    @Bind(R.id.text_sale_time)
    TextView textSaleTime;
    @Bind(R.id.tv_store_address)
    TextView tvStoreAddress;
    @Bind(R.id.text_store_address)
    TextView textStoreAddress;
    @Bind(R.id.tv_store_phone)
    TextView tvStorePhone;
    @Bind(R.id.text_store_phone)
    TextView textStorePhone;
    @Bind(R.id.tv_continue_shop)
    TextView tvContinueShop;
    @Bind(R.id.llVoucherTitle)
    LinearLayout llVoucherTitle;
    @Bind(R.id.listViewID)
    XListView listViewID;

    /**
     * Created only when the store has vouchers, so it stays null otherwise.
     */
    private GoHomeVoucherListViewAdapter adapter;

    /**
     * Set in onCreateView and later used by getVoucher to get the login key.
     */
    private MyShopApplication myApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gohome_store_info, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold the bean under "storeInfo", the key the host activity uses.
        StoreChainInfoBean bean = getArguments().getParcelable("storeInfo");

        // The counts get a unit suffix, e.g. 12 goods give "12件" and 30 orders give "30单".
        textGoodsNum.setText(bean.getChain_info().getGoods_amount() + "件");
        textMonthNum.setText(bean.getChain_info().getOrder_amount() + "单");
        textSaleTime.setText(bean.getChain_info().getChain_opening_hours());
        // The area and the street address are joined by one space.
        textStoreAddress.setText(bean.getChain_info().getArea_info() + " " + bean.getChain_info().getChain_address());
        textStorePhone.setText(bean.getChain_info().getChain_phone());
        tvContinueShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so the host may set it after this view is
                // created.
                listener.onClick();
            }
        });

        //初始化系统常量
        myApplication = (MyShopApplication) getContext().getApplicationContext();

        if (bean.getVoucher_list().size() > 0) {
            llVoucherTitle.setVisibility(View.VISIBLE);
            listViewID.setVisibility(View.VISIBLE);
            listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item is read back from the list view, and a position with no item gives
                    // null and is skipped.
                    VoucherList voucherList = (VoucherList) listViewID.getItemAtPosition(position);
                    if (voucherList != null) {
                        getVoucher(voucherList.getVoucher_id());
                    }
                }
            });
            adapter = new GoHomeVoucherListViewAdapter(getActivity());
            listViewID.setAdapter(adapter);
            // Pull-to-refresh and load-more are turned off because the list comes only from the
            // bean and never reloads.
            listViewID.setPullRefreshEnable(false);
            listViewID.setPullLoadEnable(false);
            ArrayList<VoucherList> voucherLists = new ArrayList<>();
            // Each voucher entry from the bean is turned into a VoucherList. Its template id
            // becomes the voucher id that a tap later sends as "tid".
            for (int i = 0; i < bean.getVoucher_list().size(); i++) {
                StoreChainInfoBean.VoucherListBean listBean = bean.getVoucher_list().get(i);
                VoucherList voucherList = new VoucherList();
                voucherList.setVoucher_id(listBean.getVoucher_t_id());
                voucherList.setVoucher_price(listBean.getVoucher_t_price());
                voucherList.setVoucher_limit(listBean.getVoucher_t_limit());
                voucherList.setVoucher_start_date(listBean.getVoucher_t_start_date());
                voucherList.setVoucher_end_date(listBean.getVoucher_t_end_date());
                voucherLists.add(voucherList);
            }
            // The adapter gets the full list and is then told to redraw.
            adapter.setVoucherLists(voucherLists);
            adapter.notifyDataSetChanged();
        } else {
            // With no vouchers, both the title row and the list are hidden.
            llVoucherTitle.setVisibility(View.GONE);
            listViewID.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * 领取优惠券
     */
    private void getVoucher(String voucher_id) {
        // The request sends the login key as "key" and the voucher id as "tid".
        HashMap<String, String> params = new HashMap<>();
        params.put("key", myApplication.getLoginKey());
        params.put("tid", voucher_id);
        String url = "https://www.shop.example/mobile/index.php?act=chain&op=get_voucher";
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // A fragment that has left its activity shows nothing.
                if (!isAdded()) {
                    return;
                }
                final String json = data.getJson();
                // A 200 reply shows the success toast only when the body is exactly "1". Any other
                // 200 body shows nothing.
                if (data.getCode() == 200) {
                    if (json.equals("1")) {
                        Toast.makeText(getContext(), "优惠券领取成功", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ShopHelper.showApiError(getContext(), json);
                }
            }
        });
    }

    /**
     * The host's callback for the continue-shopping text.
     */
    private SwitchFragmentListener listener;

    /**
     * Called with no arguments; the host decides which fragment to show.
     */
    public interface SwitchFragmentListener {
        public void onClick();
    }

    public void setSwitchFragmentListener(SwitchFragmentListener listener) {
        this.listener = listener;
    }
}
