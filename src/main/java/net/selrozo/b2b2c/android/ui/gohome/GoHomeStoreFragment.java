/*
 * Shows one store chain's goods by category, with a cart bar at the bottom and a cart popup, and
 * keeps all three in step with a server-side cart. Every cart request (load, add, delete, select)
 * returns the whole cart, which is parsed into goHomeStoreCartBean, stripped of zero-quantity
 * entries and copied into goods_list; updateCartInfo then refreshes the bar, bindCart the popup,
 * and initData the goods rows, which read their quantities from that bean. The cart must therefore
 * arrive before the goods list is first built, so onCreateView loads the cart and its callback
 * starts the first goods load.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.viewbadger.BadgeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.GoHomeStoreBean;
import net.selrozo.b2b2c.android.bean.GoHomeStoreCartBean;
import net.selrozo.b2b2c.android.bean.StoreChainInfoBean;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.common.StringUtils;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import net.selrozo.b2b2c.android.utils.CartMemberIdUtils;
import net.selrozo.b2b2c.android.utils.ConvertUtils;
import net.selrozo.b2b2c.android.utils.SpaceItemLastItemDecoration;

public class GoHomeStoreFragment extends Fragment {

    /**
     * Chain id from the arguments, "1" when absent; sent with every request and passed on to the
     * search and detail screens.
     */
    private String chain_id;
    /**
     * Category tree from the arguments; onCreateView inserts the all-categories entry into its
     * list, so the same object still holds that entry if the view is rebuilt.
     */
    private StoreChainInfoBean classifyBean;

    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.linear_classify)
    RadioGroup linearClassify;
    @Bind(R.id.tv_classify_title)
    TextView tvClassifyTitle;
    @Bind(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @Bind(R.id.iv_cart_green)
    ImageView ivCartGreen;
    @Bind(R.id.iv_cart_gray)
    ImageView ivCartGray;
    @Bind(R.id.tv_cart_amount)
    TextView tvCartAmount;
    @Bind(R.id.tv_go_settle)
    Button tvGoSettle;
    @Bind(R.id.cart_layout)
    LinearLayout cartLayout;
    @Bind(R.id.cart_green_layout)
    LinearLayout cartGreenLayout;

    /**
     * Backs CartAdapter; it is always cleared and refilled in place, so the adapter keeps seeing
     * the same list object.
     */
    private List<GoHomeStoreCartBean.GoodsListBean> goods_list = new ArrayList<>();
    private GoHomeStoreAdapter goHomeStoreAdapter;
    private BadgeView badge;
    /**
     * These popup fields stay null until getCartWindow first runs, which is why updateCartInfo
     * null-checks tvPriceAll, tvSelectedNum and btnGoSettle.
     */
    private PopupWindow window;
    private RecyclerView recyclerViewCart;
    private TextView tvPriceAll;
    private CheckBox cbSelectedAll;
    private TextView tvClearCart;
    private Button btnGoSettle;
    private CartAdapter cartAdapter;
    private TextView tvSelectedNum;
    /**
     * Latest cart parsed from a server response with zero-quantity entries removed; null until the
     * first cart response, and read by both adapters, the cart bar and the popup.
     */
    private GoHomeStoreCartBean goHomeStoreCartBean;
    private GoHomeStoreBean goHomeStoreBean;
    /**
     * Backs GoHomeStoreAdapter; initData clears and refills it in place before notifying.
     */
    private List<GoHomeStoreBean.GoodsListBean> storeGoodsList=new ArrayList<>();
    private MyShopApplication application;
    /**
     * Category whose goods are listed; "0" is the inserted all-categories entry, and each category
     * button overwrites it before reloading.
     */
    private String cateId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_go_home_store, container, false);
        ButterKnife.bind(this, view);
        application = (MyShopApplication) getActivity().getApplication();
        chain_id = getArguments().getString("chain_id", "1");
        classifyBean = getArguments().getParcelable("classify");
        // The badge hangs on the green cart icon and is shown or hidden by updateCartInfo.
        badge = new BadgeView(getActivity(), ivCartGreen);

        // Extra first category with id "0" standing for all categories.
        StoreChainInfoBean.ClassListBean bean = new StoreChainInfoBean.ClassListBean();
        bean.setClass_id("0");
        bean.setClass_name("全部分类");
        cateId = "0";
        // 视图重建时参数里的分类已有"全部分类"，不再重复插入
        if (classifyBean.getClass_list().isEmpty() || !"0".equals(classifyBean.getClass_list().get(0).getClass_id())) {
            classifyBean.getClass_list().add(0, bean);
        }
        // Category buttons are built before the cart load, and the first one is checked before its
        // listener is attached, so the only initial goods load is the one getCartList(false)
        // starts.
        initClassify(classifyBean);
        // The cart is loaded first; its callback calls initData(false), which creates the goods
        // adapter, because goods rows look up their quantities in goHomeStoreCartBean.
        getCartList(false);

        // Both the bar and the settle button only open the popup, and only while the green layout
        // is visible; updateCartInfo hides that layout when the cart is empty.
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartGreenLayout.getVisibility() == View.VISIBLE) {
                    getCartWindow();
                }
            }
        });
        tvGoSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartGreenLayout.getVisibility() == View.VISIBLE) {
                    getCartWindow();
                }
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoHomeSearchActivity.class);
                intent.putExtra("chain_id", chain_id);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    /**
     * 初始化分类栏目
     * @param classifyBean
     */
    public void initClassify(final StoreChainInfoBean classifyBean) {
        // Holds only the child groups, in category order, so a category's group index is its
        // position minus the number of childless categories up to it.
        final List<RadioGroup> radioGroups = new ArrayList<>();
        // Count of categories without children seen so far, including the current one.
        int noChildCount=0;
        for (int i = 0; i < classifyBean.getClass_list().size(); i++) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(classifyBean.getClass_list().get(i).getClass_name());
            rb.setTextSize(ConvertUtils.sp2px(getActivity(), 5));
            rb.setGravity(Gravity.CENTER_VERTICAL);
            rb.setMaxLines(1);
            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getActivity(), 50)));
            rb.setBackgroundResource(R.drawable.classify_button_selector_bg);
            rb.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),
                    R.drawable.classify_button_selector_left), null, null, null);
            rb.setCompoundDrawablePadding(ConvertUtils.dip2px(getActivity(), 5));
            rb.setButtonDrawable(null);
            rb.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.classify_button_checked_color));
            // RadioGroup gives an id to a child added without one, which the check and
            // findViewById calls below rely on.
            linearClassify.addView(rb);

            if (classifyBean.getClass_list().get(i).getChildren() != null) {
                RadioGroup radioGroup = addChildClassify(classifyBean.getClass_list().get(i));
                radioGroups.add(radioGroup);
                linearClassify.addView(radioGroup);
            }else {
                noChildCount++;
            }
            //默认选择第一个全部分类
            if(i==0){
                linearClassify.check(rb.getId());
            }
            final int finalI = i;
            // Snapshot of the count for this index; for a category with children it equals the
            // childless categories before it. With entries [X without children, A with, B without,
            // C with]: X makes the count 1, A maps to group 1-1=0, B makes it 2, C maps to group
            // 3-2=1.
            final int finalNoChildCount = noChildCount;
            ((RadioButton) linearClassify.findViewById(rb.getId())).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Selecting any top-level entry hides every child group and then shows only
                    // its own; finalI>=1 keeps the first entry from revealing one. cateId is then
                    // switched and the goods reloaded in place.
                    if (isChecked) {
                        for (int i = 0; i < radioGroups.size(); i++) {
                            radioGroups.get(i).setVisibility(View.GONE);
                        }

                        if(finalI>=1&&classifyBean.getClass_list().get(finalI).getChildren()!=null){
                            radioGroups.get(finalI-finalNoChildCount).setVisibility(View.VISIBLE);
                        }

                        cateId=classifyBean.getClass_list().get(finalI).getClass_id();
                        // initData(true) only notifies goHomeStoreAdapter, so an adapter must
                        // already exist, either from onResume or from the first load.
                        initData(true);
                    }
                }
            });
        }
    }

    /**
     * 加载分类子项
     * @param bean
     * @return
     */
    public RadioGroup addChildClassify(final StoreChainInfoBean.ClassListBean bean) {
        // The group starts hidden; the parent category's listener in initClassify reveals it. Each
        // child button sets cateId to its own class id and reloads the goods.
        RadioGroup radioGroup = new RadioGroup(getActivity());
        radioGroup.setLayoutParams(new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        radioGroup.setBackgroundColor(Color.WHITE);
        radioGroup.setVisibility(View.GONE);
        for (int i = 0; i < bean.getChildren().size(); i++) {
            RadioButton rb = new RadioButton(getActivity());
            rb.setText(bean.getChildren().get(i).getClass_name());
            rb.setTextSize(ConvertUtils.sp2px(getActivity(), 5));
            rb.setGravity(Gravity.CENTER_VERTICAL);
            rb.setMaxLines(1);
            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dip2px(getActivity(), 50)));
            rb.setBackgroundResource(R.drawable.classify_button_checked_child_bg);
            rb.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(getActivity(),
                    R.drawable.classify_button_selector_left), null, null, null);
            rb.setCompoundDrawablePadding(ConvertUtils.dip2px(getActivity(), 5));
            rb.setButtonDrawable(null);
            rb.setTextColor(ContextCompat.getColorStateList(getActivity(), R.color.classify_button_checked_color));
            radioGroup.addView(rb);

            final int finalI = i;
            ((RadioButton) radioGroup.findViewById(rb.getId())).setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {

                        cateId=bean.getChildren().get(finalI).getClass_id();
                        initData(true);
                    }
                }
            });
        }
        return radioGroup;
    }

    /**
     * Loads the goods of cateId for this chain. With refresh false it sets up the layout manager,
     * adapter and last-item decoration; with true it only notifies the existing adapter.
     */
    public void initData(final boolean refresh) {
        RemoteDataHandler.asyncDataStringGet("http://www.shop.example/mobile/index.php?act=dhome_store" + "&op=goods_list" + "&chain_id=" + chain_id +
                "&cate_id=" + cateId + "&page=" + "50", new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // 界面已销毁（ButterKnife 已解绑）时不再更新
                if (!isAdded()) {
                    return;
                }
                String res = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreBean=null;
                    // storeGoodsList is cleared and refilled rather than replaced, so the adapter
                    // keeps its list object.
                    storeGoodsList.clear();
                    goHomeStoreBean=new Gson().fromJson(res, GoHomeStoreBean.class);
                    // The header shows the category name with its amount in brackets, for example
                    // a name with amount 12 reads "name(12)".
                    tvClassifyTitle.setText(goHomeStoreBean.getCate_info().getName()+"("+goHomeStoreBean.getCate_info().getAmount()+")");
                    storeGoodsList.addAll(goHomeStoreBean.getGoods_list());

                    if(refresh){
                        goHomeStoreAdapter.notifyDataSetChanged();
                    }else {
                        recyclerGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                        goHomeStoreAdapter = new GoHomeStoreAdapter(getActivity(), R.layout.adapter_gohome_store_list, storeGoodsList);
                        recyclerGoods.setAdapter(goHomeStoreAdapter);
                        // The decoration is added only on this first load and receives 50 and the
                        // index of the last item at that time.
                        recyclerGoods.addItemDecoration(new SpaceItemLastItemDecoration(50, goHomeStoreBean.getGoods_list().size() - 1));
                    }
                } else {
                    ShopHelper.showApiError(getActivity(), res);
                }
            }
        });
    }


    /**
     * 获取购物车商品列表
     *
     */
    public void getCartList(final boolean isCart) {
        // Logged-in users are identified by the login key, guests by a cart member id read from
        // the "cartMember" preferences; exactly one of the two is sent.
        HashMap<String, String> map=new HashMap<>();
        map.put("chain_id", chain_id);
        if(!TextUtils.isEmpty(application.getLoginKey())){
            map.put("key",application.getLoginKey());
        }else {
            map.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getActivity().getSharedPreferences("cartMember",getActivity().MODE_PRIVATE)));
        }
        map.put("page", "20");
        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy" +"&op=index", map, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!isAdded()) {
                    return;
                }
                String res = data.getJson();
                if (data.getCode() == 200) {
                    Logger.d(res);
                    goHomeStoreCartBean=null;
                    goHomeStoreCartBean=new Gson().fromJson(res,GoHomeStoreCartBean.class);
                    // Drops entries whose quantity is "0"; i-- re-checks the index the next entry
                    // shifted into, so quantities ["0","0","2"] lose both zeros instead of
                    // skipping the second.
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if(goHomeStoreCartBean.getGoods_list().get(i).getGoods_num().equals("0")){
                            goHomeStoreCartBean.getGoods_list().remove(i);
                            i--;
                        }
                    }
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());

                    // isCart true is used once the adapters exist, so both lists only refresh;
                    // false is the first load, which must build the goods adapter through
                    // initData(false). updateCartInfo runs at once here, while the goods response
                    // arrives later.
                    if(isCart){
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                        initData(true);
                    }else {
                        initData(false);
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(getActivity(), res);
                }
            }
        });
    }

    /**
     * Mirrors goHomeStoreCartBean on the bottom bar and, once the popup has been opened, on its
     * total, count and settle button. A non-empty cart shows the green layout, the red total and
     * the badge with cart_count; an empty one hides badge and green layout, dismisses an open
     * popup and shows the empty-cart text.
     */
    private void updateCartInfo() {

        if(tvPriceAll!=null){
            tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());
        }
        if (goHomeStoreCartBean.getGoods_list().size() > 0) {
            cartGreenLayout.setVisibility(View.VISIBLE);
            ivCartGray.setVisibility(View.GONE);
            tvCartAmount.setText("¥" + goHomeStoreCartBean.getSelected_total());
            tvCartAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.price_color_red));
            if(tvSelectedNum!=null){
                tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");
            }
            // Settling is allowed only when the selected total reaches the minimum order amount.
            // Total "18.00" against "20" gives 18.0 < 20.0, so both buttons turn gray, read
            // "20元起送" and stop taking clicks; a total of "20.00" enables them. Both strings must
            // be numeric, or parseDouble throws NumberFormatException.
            if (Double.parseDouble(goHomeStoreCartBean.getSelected_total())
                    < Double.parseDouble(goHomeStoreCartBean.getStart_amount_price())) {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_gray_bg));
                tvGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                tvGoSettle.setClickable(false);
                if(btnGoSettle!=null){
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_gray_bg));
                    btnGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                    btnGoSettle.setClickable(false);
                }
            } else {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cart_color_green));
                tvGoSettle.setClickable(true);
                tvGoSettle.setText("去结算");
                if(btnGoSettle!=null){
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cart_color_green));
                    btnGoSettle.setClickable(true);
                    btnGoSettle.setText("去结算");
                }
            }
            badge.setVisibility(View.VISIBLE);
            badge.setText("" + goHomeStoreCartBean.getCart_count());
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge.show();

        } else {
            badge.setVisibility(View.GONE);
            if(window!=null){
                window.dismiss();
            }
            cartGreenLayout.setVisibility(View.GONE);
            ivCartGray.setVisibility(View.VISIBLE);
            tvCartAmount.setText("购物车是空的");
            tvCartAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.nc_text));
            tvGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_gray_bg));
        }
    }

    /**
     * Sizes only the first character, the "¥" the caller prepends, to 10dp converted to pixels,
     * since AbsoluteSizeSpan's int constructor takes pixels. The content must be non-empty, as
     * setSpan rejects an end of 1 on an empty string.
     */
    public SpannableString getSpannableString(String content) {
        SpannableString spannableString = new SpannableString(content);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ConvertUtils.dip2px(getActivity(), 10));
        spannableString.setSpan(sizeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a fresh focusable popup on each call, dims the activity window while it shows and
     * restores full opacity only in the dismiss listener. It refills goods_list from the cart
     * bean, replaces cartAdapter with one bound to the popup's list, and stores the popup's views
     * in fields so updateCartInfo and bindCart can update them; those fields keep pointing at this
     * popup's views after it closes.
     */
    public void getCartWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_gohome_cart_window, null, false);
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        setBackgroundAlpha(0.5f);
        window.showAtLocation(cartLayout, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        recyclerViewCart = (RecyclerView) contentView.findViewById(R.id.cart_recycler);
        recyclerViewCart.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        goods_list.clear();
        goods_list.addAll(goHomeStoreCartBean.getGoods_list());
        cartAdapter = new CartAdapter(getActivity(), R.layout.adapter_gohome_cart_list_item, goods_list);
        recyclerViewCart.setAdapter(cartAdapter);


        contentView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        tvPriceAll = (TextView) contentView.findViewById(R.id.tv_all_price);
        tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());
        cbSelectedAll = (CheckBox) contentView.findViewById(R.id.cb_selected_all);
        tvSelectedNum = (TextView) contentView.findViewById(R.id.tv_selected_num);
        tvClearCart = (TextView) contentView.findViewById(R.id.tv_clear_cart);
        btnGoSettle = (Button) contentView.findViewById(R.id.btn_go_settle);

        tvClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getActivity()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // goods_id "0" is what this screen sends to clear the cart once the dialog
                        // is confirmed.
                        cartDelete("0");
                    }
                }).setMessage("确认清空购物车？").create().show();
            }
        });
        cbSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the box, so a box now checked sends 1 and an
                // unchecked one 0, with goods_id "0" as the select-all request.
                updateCart("0",!cbSelectedAll.isChecked() ? 0 : 1);
            }
        });
        btnGoSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Guests go to login with request code 5; onActivityResult merges the guest cart
                // when login returns result 6.
                if(StringUtils.isEmpty(application.getLoginKey())){
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivityForResult(intent, 5);
                }else {
                    // Builds "goodsId|quantity," for each selected entry with the trailing comma
                    // kept, so selected goods 12 with 2 pieces and 15 with 1 give "12|2,15|1,".
                    // The chain id and "num" extras come from the first cart entry, selected or
                    // not.
                    String cart_id="";
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if(TextUtils.equals(goHomeStoreCartBean.getGoods_list().get(i).getGoods_selected(),"1")){
                            cart_id=cart_id+goHomeStoreCartBean.getGoods_list().get(i).getGoods_id()+"|"
                                    +goHomeStoreCartBean.getGoods_list().get(i).getGoods_num()+",";
                        }
                    }
                    Intent intent=new Intent(getActivity(),GoHomeSureOrderActivity.class);
                    intent.putExtra("chain_id",goHomeStoreCartBean.getGoods_list().get(0).getChain_id());
                    intent.putExtra("cart_id",cart_id);
                    intent.putExtra("num",goHomeStoreCartBean.getGoods_list().get(0).getGoods_num());
                    startActivity(intent);
                }

            }
        });
        // bindCart uses cbSelectedAll, tvSelectedNum and btnGoSettle, so it runs only after they
        // are looked up above.
        bindCart();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5 is the login started from the popup; code 6 is the goods detail screen, after
        // which cart and goods are reloaded so quantities changed there show up.
        switch (requestCode){
            case 5://登陆
                if(resultCode==6){
                    mergeGoods();
                }
                break;
            case 6://商品详情返回
                getCartList(true);
                initData(true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Creates adapters when none exist yet, so callbacks that call notifyDataSetChanged on
        // them have an object before the popup or the first goods load builds the ones actually
        // shown; initData(false) replaces the goods one.
        if(cartAdapter==null){
            cartAdapter = new CartAdapter(getActivity(), R.layout.adapter_gohome_cart_list_item, goods_list);
        }
        if(goHomeStoreAdapter==null){
            goHomeStoreAdapter=new GoHomeStoreAdapter(getActivity(), R.layout.adapter_gohome_store_list, storeGoodsList);

        }
    }

    /**
     * Goods rows for storeGoodsList; each row's quantity and stepper come from a lookup in
     * goHomeStoreCartBean, which must be loaded before rows bind.
     */
    public class GoHomeStoreAdapter extends CommonAdapter<GoHomeStoreBean.GoodsListBean> {

        public GoHomeStoreAdapter(Context context, int layoutId, List<GoHomeStoreBean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GoHomeStoreBean.GoodsListBean goodsListBean, int position) {
            final TextView tvBuyAccount = holder.getView(R.id.tv_buy_account);

            // Quantity starts at "0" and takes the matching cart entry's count; the loop hides the
            // stepper for non-matching entries and stops at a match, and the check below hides it
            // when nothing matched, including an empty cart where the loop body never runs.
            tvBuyAccount.setText("0");
            for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                if (goodsListBean.getGoods_id().equals(goHomeStoreCartBean.getGoods_list().get(i).getGoods_id())) {
                    holder.setVisible(R.id.tv_buy_account, true);
                    holder.setVisible(R.id.iv_add_minus, true);
                    holder.setText(R.id.tv_buy_account, goHomeStoreCartBean.getGoods_list().get(i).getGoods_num());
                    break;
                } else {
                    holder.setVisible(R.id.tv_buy_account, false);
                    holder.setVisible(R.id.iv_add_minus, false);
                }
            }

            if(tvBuyAccount.getText().toString().equals("0")){
                holder.setVisible(R.id.tv_buy_account, false);
                holder.setVisible(R.id.iv_add_minus, false);
            }
            ImageView ivPict = holder.getView(R.id.iv_pict);
            Glide.with(mContext).load(goodsListBean.getGoods_image()).into(ivPict);

            holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());
            holder.setText(R.id.tv_sale_num, "已售"+goodsListBean.getGoods_salenum()+"件");

            //价格处理
            TextView tvPrice = holder.getView(R.id.tv_sale_price);
            String salePrice="¥" + goodsListBean.getChain_price();
            tvPrice.setText(getSpannableString(salePrice));

            // The last row hides its divider.
            if (position == getItemCount() - 1) {
                holder.setVisible(R.id.view_border, false);
            } else {
                holder.setVisible(R.id.view_border, true);
            }
            // Both stepper buttons read the quantity text at click time and send the new absolute
            // count: a row showing "3" sends 2 or 4, and a row not in the cart shows "0", so its
            // plus sends 1.
            holder.setOnClickListener(R.id.iv_add_minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(tvBuyAccount.getText().toString())){
                        cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(tvBuyAccount.getText().toString()) - 1, false);
                    }
                }
            });
            holder.setOnClickListener(R.id.iv_add_plus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(tvBuyAccount.getText().toString())){
                        cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(tvBuyAccount.getText().toString()) + 1, false);
                    }
                }
            });
            // Detail opens with request code 6 so cart and goods reload on return.
            holder.setOnClickListener(R.id.layout_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(getActivity(),GoHomeGoodsDeatilActivity.class);
                    intent.putExtra("chain_id",chain_id);
                    intent.putExtra("goods_id",goodsListBean.getGoods_id());
                    startActivityForResult(intent,6);
                }
            });
        }
    }





    /**
     * Rows of the popup's cart list, backed by goods_list; the checkbox mirrors goods_selected
     * being "1".
     */
    public class CartAdapter extends CommonAdapter<GoHomeStoreCartBean.GoodsListBean> {
        public CartAdapter(Context context, int layoutId, List<GoHomeStoreCartBean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder,  final GoHomeStoreCartBean.GoodsListBean goodsListBean, int position) {
            if(TextUtils.equals(goodsListBean.getGoods_selected(),"1")){
                holder.setChecked(R.id.cb_is_selected,true);
            }else {
                holder.setChecked(R.id.cb_is_selected,false);
            }
            ImageView ivPict = holder.getView(R.id.iv_pict);
            Glide.with(mContext).load(goodsListBean.getGoods_image_url()).into(ivPict);
            holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());
            holder.setText(R.id.tv_sale_price, "¥" + goodsListBean.getGoods_price());
            holder.setText(R.id.tv_buy_account, goodsListBean.getGoods_num());

            // Quantity changes use the bean's goods_num and isCart true; a quantity of 1 minus one
            // sends 0, and an entry the server returns with quantity "0" is filtered out of the
            // list.
            holder.setOnClickListener(R.id.iv_add_minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(goodsListBean.getGoods_num()) - 1, true);
                }
            });
            holder.setOnClickListener(R.id.iv_add_plus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(goodsListBean.getGoods_num())  + 1, true);
                }
            });
            final CheckBox checkBox= holder.getView(R.id.cb_is_selected);
            // The box already shows its new state when the click arrives, so checking sends 1 and
            // unchecking 0.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCart(goodsListBean.getGoods_id(),!checkBox.isChecked() ? 0 : 1);
                }
            });
        }

    }

    /**
     * Sends the new login key together with the guest cart member id to the merge request, then
     * reloads the cart with isCart true. The chain id comes from the first cart entry, so the cart
     * must be non-empty or get(0) throws.
     */
    public void mergeGoods() {
        HashMap<String, String> map=new HashMap<>();
        map.put("key", application.getLoginKey());
        map.put("chain_id",goHomeStoreCartBean.getGoods_list().get(0).getChain_id());
        map.put("cart_member_id",CartMemberIdUtils.getCartMemberId(getActivity().getSharedPreferences("cartMember",getActivity().MODE_PRIVATE)));
        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy" + "&op=merge_cart",map, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!isAdded()) {
                    return;
                }
                String json = data.getJson();
                Log.d("storeJson",json);
                if (data.getCode() == 200) {
                    getCartList(true);

                } else {
                    ShopHelper.showApiError(getActivity(), json);
                }
            }
        });
    }
    /**
     * Updates only popup controls: select-all is checked when cart_count equals selected_count,
     * the selected count text is set, and btnGoSettle gets the same minimum-amount check as in
     * updateCartInfo. cbSelectedAll and tvSelectedNum are not null-checked, so it is called only
     * from getCartWindow and from updateCart, whose callers live in the popup.
     */
    public void bindCart() {
        if (goHomeStoreCartBean.getCart_count()==goHomeStoreCartBean.getSelected_count()) {
            cbSelectedAll.setChecked(true);
        } else {
            cbSelectedAll.setChecked(false);
        }
        tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");
        if (Double.parseDouble(goHomeStoreCartBean.getSelected_total())
                < Double.parseDouble(goHomeStoreCartBean.getStart_amount_price())) {
            if(btnGoSettle!=null){
                btnGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.btn_gray_bg));
                btnGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                btnGoSettle.setClickable(false);
            }

        } else {
            if(btnGoSettle!=null){
                btnGoSettle.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.cart_color_green));
                btnGoSettle.setClickable(true);
                btnGoSettle.setText("去结算");
            }
        }
    }

    /**
     * 设置popupwindow弹出时的背景透明度
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, 0.5 while the popup shows and 1
        // afterwards, so every view behind the popup dims with it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }
    /**
     * num is the new total quantity for the goods, not a change. On success the returned cart
     * replaces the bean and goods_list; with isCart true the popup list is notified as well, and
     * both paths reload the goods list so row quantities match the cart.
     */
    public void cartAdd(final String goods_id, int num, final boolean isCart) {
        HashMap<String, String> map=new HashMap<>();
        map.put("chain_id", chain_id);
        map.put("goods_id", goods_id);
        map.put("num", String.valueOf(num));
        if(!TextUtils.isEmpty(application.getLoginKey())){
            map.put("key",application.getLoginKey());
        }else {
            map.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getActivity().getSharedPreferences("cartMember",getActivity().MODE_PRIVATE)));
        }

        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy" + "&op=add_cart",map, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!isAdded()) {
                    return;
                }
                String json = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean=null;
                    goHomeStoreCartBean=new Gson().fromJson(json,GoHomeStoreCartBean.class);
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if(goHomeStoreCartBean.getGoods_list().get(i).getGoods_num().equals("0")){
                            goHomeStoreCartBean.getGoods_list().remove(i);
                            i--;
                        }
                    }
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());

                    if(isCart){
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                        initData(true);//更新购物车后，添加了商品，也需要刷新商品列表
                    }else {
                        initData(true);
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(getActivity(), json);
                }
            }
        });
    }
    /**
     * Removes goods_id ("0" from the clear-cart dialog) and refreshes the popup list, goods list
     * and bar from the returned cart; updateCartInfo dismisses the popup when nothing is left.
     */
    public void cartDelete(String goods_id) {
        HashMap<String, String> map=new HashMap<>();
        map.put("chain_id", chain_id);
        map.put("goods_id", goods_id);
        if(!TextUtils.isEmpty(application.getLoginKey())){
            map.put("key",application.getLoginKey());
        }else {
            map.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getActivity().getSharedPreferences("cartMember",getActivity().MODE_PRIVATE)));
        }

        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy" + "&op=del_cart",map, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!isAdded()) {
                    return;
                }
                String json = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean=null;
                    goHomeStoreCartBean=new Gson().fromJson(json,GoHomeStoreCartBean.class);
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if(goHomeStoreCartBean.getGoods_list().get(i).getGoods_num().equals("0")){
                            goHomeStoreCartBean.getGoods_list().remove(i);
                            i--;
                        }
                    }
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    cartAdapter.notifyDataSetChanged();

                    initData(true);
                    updateCartInfo();

                } else {
                    ShopHelper.showApiError(getContext(), json);
                }
            }
        });
    }
    /**
     * Sets the selected flag, cart_check 1 or 0, for one goods id or, with "0", as the select-all
     * request; the response refreshes the popup list, the bar and the popup controls, and does not
     * reload the goods list.
     */
    public void updateCart(String goods_id, int cart_check) {
        HashMap<String, String> map=new HashMap<>();
        map.put("chain_id", chain_id);
        map.put("goods_id", goods_id);
        if(!TextUtils.isEmpty(application.getLoginKey())){
            map.put("key",application.getLoginKey());
        }else {
            map.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getActivity().getSharedPreferences("cartMember",getActivity().MODE_PRIVATE)));
        }
        map.put("cart_check", String.valueOf(cart_check));

        RemoteDataHandler.asyncPostDataString("https://www.shop.example/mobile/index.php?act=dhome_buy" + "&op=update_cart",map, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (!isAdded()) {
                    return;
                }
                String json = data.getJson();
                Log.d("updateCart",json);
                if (data.getCode() == 200) {
                    goHomeStoreCartBean=null;

                    goHomeStoreCartBean=new Gson().fromJson(json,GoHomeStoreCartBean.class);
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if(goHomeStoreCartBean.getGoods_list().get(i).getGoods_num().equals("0")){
                            goHomeStoreCartBean.getGoods_list().remove(i);
                            i--;
                        }
                    }
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    cartAdapter.notifyDataSetChanged();

                    updateCartInfo();//总控件更新
                    bindCart();//弹窗内更新

                } else {
                    ShopHelper.showApiError(getActivity(), json);
                }
            }
        });
    }

}
