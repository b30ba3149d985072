/*
 * Shows one chain store: a header with brand image, name and base freight, and below it a
 * container that switches between a goods fragment and a store-info fragment. onCreate reads the
 * chain id and coordinates from the intent, opens a fragment transaction and requests the store
 * data. A 200 reply fills the header, then initViews adds both fragments with the info one hidden
 * and wires the clicks that swap them. Each swap goes through switchFragment, and mCurrentFragment
 * tracks which fragment is visible.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.StoreChainInfoBean;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

public class GoHomeStoreActivity extends AppCompatActivity {

    @Bind(R.id.iv_brand)
    ImageView ivBrand;
    @Bind(R.id.tv_store_name)
    TextView tvStoreName;
    @Bind(R.id.tv_base_freight)
    TextView tvBaseFreight;
    @Bind(R.id.layout_container)
    FrameLayout layoutContainer;
    @Bind(R.id.tv_store_info)
    TextView tvStoreInfo;
    @Bind(R.id.iv_voucher)
    ImageView iv_voucher;

    /**
     * These defaults are replaced in onCreate by the intent extras.
     */
    private String clainId = "1";
    private String curLng = "0";
    private String curLat = "0";
    /**
     * Holds the fragment taken as visible. switchFragment compares it by identity with its target.
     */
    Fragment mCurrentFragment;
    private FragmentManager fm;
    private FragmentTransaction ft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_home_store);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        clainId = intent.getStringExtra("chain_id");
        // The coordinates become the decimal text of a double, so a missing extra gives "0.0".
        curLat = String.valueOf(intent.getDoubleExtra("cur_lat",0.0));
        curLng = String.valueOf(intent.getDoubleExtra("cur_lng",0.0));
        fm = getSupportFragmentManager();
        // This transaction is opened now but committed only in initViews, after the network reply,
        // so it must be used exactly once; a second initViews call would commit it again. The reply
        // may come after the state is saved, so the commit allows that state loss.
        ft = fm.beginTransaction();
        getStoreInfo();

    }

    /**
     * 初始化视图
     */
    public void initViews(StoreChainInfoBean bean) {
        //创建店铺信息Fragment
        GoHomeStoreInfoFragment fragmentInfo = new GoHomeStoreInfoFragment();
        //店铺信息Fragment参数
        Bundle bundleInfo = new Bundle();
        // The whole bean goes to the info fragment under "storeInfo", the key that fragment reads
        // when it builds its view.
        bundleInfo.putParcelable("storeInfo", bean);
        fragmentInfo.setArguments(bundleInfo);
        //创建店铺商品Fragment
        GoHomeStoreFragment storeFragment = new GoHomeStoreFragment();
        //店铺商品Fragment参数
        Bundle bundle = new Bundle();
        // The goods fragment gets both the chain id and the same bean, the bean stored under
        // "classify".
        bundle.putString("chain_id", clainId);
        bundle.putParcelable("classify",bean);
        storeFragment.setArguments(bundle);

        // On a first add, the goods fragment is the one shown and the info fragment starts hidden.
        mCurrentFragment = storeFragment;
        // The tags "fragment0" and "fragment1" are the lookup keys switchFragment relies on; both
        // are added so later switches only show and hide. A recreated activity gets both back
        // from the FragmentManager and keeps them.
        if (fm.findFragmentByTag("fragment0") == null) {
            ft.add(R.id.layout_container, storeFragment, "fragment0")
                    .add(R.id.layout_container, fragmentInfo, "fragment1")
                    .hide(fragmentInfo)
                    .commitAllowingStateLoss();
        } else {
            // When the fragments already exist, the current one is whichever is not hidden: a
            // hidden info fragment means the goods fragment is showing.
            fragmentInfo = (GoHomeStoreInfoFragment) fm.findFragmentByTag("fragment1");
            mCurrentFragment = fragmentInfo.isHidden() ? fm.findFragmentByTag("fragment0") : fragmentInfo;
        }
        // The store-info text and the voucher image both lead to the info fragment.
        tvStoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment("fragment0", "fragment1");
            }
        });
        iv_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchFragment("fragment0", "fragment1");
            }
        });

        // The listener goes on the info fragment in use, whether new or recovered, and is its only
        // way back to the goods fragment.
        fragmentInfo.setSwitchFragmentListener(new GoHomeStoreInfoFragment.SwitchFragmentListener() {
            @Override
            public void onClick() {
                switchFragment("fragment1", "fragment0");
            }
        });
        // When the store has vouchers, the voucher image replaces the text as the way into store
        // info. Otherwise both keep their layout visibility.
        if (bean.getVoucher_list().size() > 0) {
            tvStoreInfo.setVisibility(View.GONE);
            iv_voucher.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换Fragment
     */
    public void switchFragment(String from, String to) {
        // Both fragments are found by tag on each call, so the tags set in initViews must match
        // the ones passed here.
        Fragment fragmentFrom = fm.findFragmentByTag(from);
        Fragment fragmentTo = fm.findFragmentByTag(to);
        // A repeated tap does nothing. For example, the first tap on the info text hides fragment0
        // and shows fragment1; a second tap finds mCurrentFragment already equal to fragment1 and
        // returns.
        if (mCurrentFragment != fragmentTo) {
            mCurrentFragment = fragmentTo;
            FragmentTransaction transaction = fm.beginTransaction();
            // Both fragments are added in initViews, so the show branch is the usual one. The add
            // branch gives the fragment no tag.
            if (!fragmentTo.isAdded()) {
                transaction.hide(fragmentFrom).add(R.id.layout_container, fragmentTo).commit();
            } else {
                transaction.hide(fragmentFrom).show(fragmentTo).commit();
            }
        }
    }

    /**
     * 获取店铺信息
     */
    public void getStoreInfo() {
        // Values are joined into the query as they are, without encoding. For example, chain 5 at
        // no location gives "...chain_id=5&curr_lng=0.0&curr_lat=0.0".
        String url = "http://www.shop.example/mobile/index.php?act=dhome_store&op=chain_info&chain_id=" + clainId+"&curr_lng="+curLng+"&curr_lat="+curLat;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String res = data.getJson();
                // Only code 200 is parsed. Any other code shows the raw body as an API error, and
                // no fragments are added.
                if (data.getCode() == 200) {
                    StoreChainInfoBean bean = new Gson().fromJson(res, StoreChainInfoBean.class);
                    // The image load is tied to this activity's lifecycle.
                    Glide.with(GoHomeStoreActivity.this).load(bean.getChain_info().getChain_img()).into(ivBrand);
                    tvStoreName.setText(bean.getChain_info().getChain_name());
                    // The freight value is placed between a fixed prefix and the currency unit,
                    // e.g. 5 gives "基础运费5元".
                    tvBaseFreight.setText("基础运费"+bean.getChain_info().getTransport_freight()+"元");
                    // initViews runs only after the header is filled, and only on success.
                    initViews(bean);
                } else {
                    ShopHelper.showApiError(GoHomeStoreActivity.this, res);
                }
            }
        });
    }
}
