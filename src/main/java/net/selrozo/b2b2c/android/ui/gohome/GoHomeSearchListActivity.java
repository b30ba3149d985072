/*
 * Shows the goods of one store that match a search keyword, along with a bottom cart bar and a
 * popup cart where quantities and selections can be changed. Startup loads the cart first and runs
 * the search only afterwards, because every search row reads goHomeStoreCartBean to show how many
 * of that item are already in the cart. The add, delete, select and list requests post either the
 * login key or the guest cart member id. Each replaces goHomeStoreCartBean with the server's
 * response, refills goods_list (which the popup adapter displays) and redraws the views it
 * affects. All results arrive through RemoteDataHandler callbacks, so the order of UI updates is
 * set inside each callback.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.readystatesoftware.viewbadger.BadgeView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.GoHomeSearchListBean;
import net.selrozo.b2b2c.android.bean.GoHomeStoreCartBean;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.common.StringUtils;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import net.selrozo.b2b2c.android.utils.CartMemberIdUtils;
import net.selrozo.b2b2c.android.utils.ConvertUtils;
import net.selrozo.b2b2c.android.utils.SpaceItemLastItemDecoration;

/**
 * Its bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class GoHomeSearchListActivity extends AppCompatActivity {
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.recycler_goods)
    RecyclerView recyclerGoods;
    @Bind(R.id.iv_cart_green)
    ImageView ivCartGreen;
    @Bind(R.id.cart_green_layout)
    LinearLayout cartGreenLayout;
    @Bind(R.id.iv_cart_gray)
    ImageView ivCartGray;
    @Bind(R.id.tv_cart_amount)
    TextView tvCartAmount;
    @Bind(R.id.tv_go_settle)
    Button tvGoSettle;
    @Bind(R.id.cart_layout)
    LinearLayout cartLayout;

    /**
     * Store id and keyword, both read from the launching Intent. chain_id goes into every request,
     * while keyword is used only by the goods search.
     */
    private String chain_id;
    private String keyword;

    /**
     * Last parsed search response; its goods list also gives the row count for the decoration
     * added on first load.
     */
    private GoHomeSearchListBean listBean;

    /**
     * Count badge drawn on the green cart icon; it is created in onCreate and shown or hidden by
     * updateCartInfo.
     */
    private BadgeView badge;
    /**
     * Most recently opened cart popup, or null before the first one. updateCartInfo dismisses it
     * when the cart becomes empty.
     */
    private PopupWindow window;
    /**
     * Latest cart snapshot from the server, replaced by each cart callback. The search rows, the
     * popup and the bottom bar all read from it, so it must be loaded before any of them render.
     */
    private GoHomeStoreCartBean goHomeStoreCartBean;
    private MyShopApplication application;
    /**
     * Cart goods backing CartAdapter. Callbacks clear and refill this same list in place, so the
     * adapter, which holds it, sees the new rows after notifyDataSetChanged.
     */
    private List<GoHomeStoreCartBean.GoodsListBean> goods_list = new ArrayList<>();


    /**
     * Popup views and adapter. They stay null until getCartWindow first runs, which is why
     * updateCartInfo checks them for null, and they are replaced each time the popup is reopened.
     */
    private RecyclerView recyclerViewCart;
    private CartAdapter cartAdapter;
    private TextView tvPriceAll;
    private CheckBox cbSelectedAll;
    private TextView tvSelectedNum;
    private TextView tvClearCart;
    private Button btnGoSettle;
    private GoHomeStoreAdapter goHomeStoreAdapter;
    /**
     * Rows handed to GoHomeStoreAdapter when the first search load builds it.
     */
    private List<GoHomeSearchListBean.GoodsListBean> storeGoodsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_home_search_list);
        ButterKnife.bind(this);
        // The badge anchors to ivCartGreen, so it can only be built after binding.
        badge = new BadgeView(this, ivCartGreen);

        keyword = getIntent().getStringExtra("keyword");
        chain_id = getIntent().getStringExtra("chain_id");

        application = MyShopApplication.getInstance();

        // Loads the cart with isCart false, and its callback then runs the first search. This way
        // the row adapter is never built before the cart snapshot exists.
        getCartList(false);

        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The green layout is made visible only when updateCartInfo sees a non-empty cart,
                // so this check also guarantees goHomeStoreCartBean is loaded before getCartWindow
                // reads it.
                if (cartGreenLayout.getVisibility() == View.VISIBLE) {
                    getCartWindow();
                }
            }
        });

        // This bottom button opens the same cart popup rather than going to checkout; settling is
        // done from the popup's own button.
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
                // Only the store id is passed on, so the new search screen starts without the
                // current keyword.
                Intent intent = new Intent(GoHomeSearchListActivity.this, GoHomeSearchActivity.class);
                intent.putExtra("chain_id", chain_id);
                startActivity(intent);
            }
        });
    }

    /**
     * With isRefresh false the list is set up once: layout manager, adapter over storeGoodsList
     * and a spacing decoration. With isRefresh true only the existing adapter is notified, so that
     * path needs an earlier non-refresh load to have created goHomeStoreAdapter. Refreshes after
     * cart changes matter because each row shows its cart quantity from goHomeStoreCartBean.
     */
    public void initData(final boolean isRefresh) {
        // The keyword is URI-encoded so spaces or Chinese text survive in the query string;
        // chain_id is appended unencoded.
        String apiUrl = "https://www.shop.example/mobile/index.php?act=dhome_search&op=goods_list&chain_id="
                + chain_id + "&keyword=" + Uri.encode(keyword);
        RemoteDataHandler.asyncDataStringGet(apiUrl, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String res = data.getJson();
                if (data.getCode() == 200) {
                    listBean = new Gson().fromJson(res, GoHomeSearchListBean.class);

                    storeGoodsList = listBean.getGoods_list();

                    // A response without a goods list leaves the rows untouched.
                    if (listBean.getGoods_list() != null) {
                        if (isRefresh) {
                            goHomeStoreAdapter.notifyDataSetChanged();
                        } else {
                            recyclerGoods.setLayoutManager(new LinearLayoutManager(GoHomeSearchListActivity.this, LinearLayoutManager.VERTICAL, false));
                            goHomeStoreAdapter = new GoHomeStoreAdapter(GoHomeSearchListActivity.this, R.layout.adapter_gohome_store_list, storeGoodsList);
                            recyclerGoods.setAdapter(goHomeStoreAdapter);
                            // Added only on the first load, because every addItemDecoration call
                            // stacks another decoration. It receives 50 and the index of the last
                            // row at that moment.
                            recyclerGoods.addItemDecoration(new SpaceItemLastItemDecoration(50,
                                    listBean.getGoods_list().size() - 1));
                        }
                    }
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, res);
                }
            }
        });
    }

    /**
     * Shrinks only the first character, the currency sign in the callers, to 10dp while the rest
     * keeps the TextView's size; for example, "¥12.50" draws the "¥" small. str must be at least
     * one character long, since the span covers index 0 to 1.
     */
    public SpannableString getSpannableString(String str) {
        //获取SpannableString对象
        SpannableString spannableAmount = new SpannableString(str);
        //第一个字符的字体大小设为10dp
        spannableAmount.setSpan(new AbsoluteSizeSpan(ConvertUtils.dip2px(this, 10)), 0, 1,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableAmount;
    }

    /**
     * isCart true means the popup is open, so its adapter is notified and the rows are refreshed.
     * False is the startup path, which then runs the first goods search. Logged-in users are keyed
     * by login key. Guests are keyed by a cart member id kept in the "cartMember" preferences.
     */
    public void getCartList(final boolean isCart) {
        String actionUrl = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=index";
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            // Guest carts are keyed by this id; mergeGoods later sends the same id to move these
            // goods to the member.
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getSharedPreferences("cartMember", Context.MODE_PRIVATE)));
        }
        params.put("page", "20");
        RemoteDataHandler.asyncPostDataString(actionUrl, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String res = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(res, GoHomeStoreCartBean.class);

                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    // In the popup path the popup rows are refreshed before the search rows.
                    // cartAdapter exists here because isCart true is passed only after a login
                    // started from the popup.
                    if (isCart) {
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                        initData(true);
                    } else {
                        // initData is asynchronous, so updateCartInfo runs at once and the bar
                        // shows the cart before the search rows arrive.
                        initData(false);
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, res);
                }
            }
        });
    }

    /**
     * Builds a new popup on each open, fills it from goHomeStoreCartBean and wires its controls.
     * The new cartAdapter replaces the one that later callbacks notify. Requires a loaded cart,
     * which the callers ensure by checking cartGreenLayout.
     */
    public void getCartWindow() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_gohome_cart_window, null, false);
        // A focusable popup. Its transparent background drawable lets touches outside it and the
        // back key dismiss it.
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // Dims the whole activity window while the popup is shown; the dismiss listener below
        // restores full opacity however the popup closes.
        setBackgroundAlpha(0.5f);
        window.showAtLocation(cartLayout, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        recyclerViewCart = (RecyclerView) popupView.findViewById(R.id.cart_recycler);
        recyclerViewCart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Refills the shared goods_list before handing it to the adapter, so the popup starts from
        // the latest snapshot.
        goods_list.clear();
        goods_list.addAll(goHomeStoreCartBean.getGoods_list());
        cartAdapter = new CartAdapter(this, R.layout.adapter_gohome_cart_list_item, goods_list);
        recyclerViewCart.setAdapter(cartAdapter);

        popupView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });

        tvPriceAll = (TextView) popupView.findViewById(R.id.tv_all_price);
        tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());

        cbSelectedAll = (CheckBox) popupView.findViewById(R.id.cb_selected_all);
        tvSelectedNum = (TextView) popupView.findViewById(R.id.tv_selected_num);
        tvClearCart = (TextView) popupView.findViewById(R.id.tv_clear_cart);
        btnGoSettle = (Button) popupView.findViewById(R.id.btn_go_settle);

        tvClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GoHomeSearchListActivity.this)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Once the user confirms clearing the cart, sends goods id "0" to
                                // the delete request.
                                cartDelete("0");
                            }
                        })
                        .setMessage("确认清空购物车？")
                        .create()
                        .show();
            }
        });

        cbSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick runs after the box has already toggled, so isChecked is the new state: a
                // box just checked sends 1 and a box just cleared sends 0, both with goods id "0".
                updateCart("0", !cbSelectedAll.isChecked() ? 0 : 1);
            }
        });

        btnGoSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests must log in before settling. Request code 5 starts login, and its result 6
                // merges the guest cart into the member's (onActivityResult).
                if (StringUtils.isEmpty(application.getLoginKey())) {
                    Intent intent = new Intent(GoHomeSearchListActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 5);
                } else {
                    // Builds id|num pairs for the selected goods, each followed by a comma; for
                    // example, goods 12 with 2 and goods 15 with 1 give "12|2,15|1,". Unselected
                    // goods are skipped.
                    String goodsList = "";
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if (TextUtils.equals(goHomeStoreCartBean.getGoods_list().get(i).getGoods_selected(), "1")) {
                            goodsList = goodsList + goHomeStoreCartBean.getGoods_list().get(i).getGoods_id()
                                    + "|" + goHomeStoreCartBean.getGoods_list().get(i).getGoods_num() + ",";
                        }
                    }
                    Intent intent = new Intent(GoHomeSearchListActivity.this, GoHomeSureOrderActivity.class);
                    // Store id and num come from the first cart item. The list is not empty here,
                    // because an empty cart makes updateCartInfo dismiss the popup.
                    intent.putExtra("chain_id", goHomeStoreCartBean.getGoods_list().get(0).getChain_id());
                    intent.putExtra("cart_id", goodsList);
                    intent.putExtra("num", goHomeStoreCartBean.getGoods_list().get(0).getGoods_num());
                    startActivity(intent);
                }
            }
        });

        // Must run after setOnClickListener, because that call makes btnGoSettle clickable again.
        // Running bindCart last keeps its setClickable(false) for totals below the minimum from
        // being undone.
        bindCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == 6) {
            mergeGoods();
        }
    }

    /**
     * After login, moves the guest cart of this store into the member's, then reloads the cart and
     * the rows under the member's key.
     */
    public void mergeGoods() {
        String actionUrl = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=merge_cart";
        HashMap<String, String> params = new HashMap<>();
        // One request carries both the key of the user who just logged in and the guest id that
        // keyed the cart until now.
        params.put("key", application.getLoginKey());
        params.put("chain_id", chain_id);
        params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getSharedPreferences("cartMember", Context.MODE_PRIVATE)));
        RemoteDataHandler.asyncPostDataString(actionUrl, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    // Reloads with isCart true so the open popup, the bar and the rows all switch
                    // to the merged cart.
                    getCartList(true);
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, data.getJson());
                }
            }
        });
    }

    /**
     * Syncs the popup's select-all box, selected count and settle button with goHomeStoreCartBean.
     * cbSelectedAll and tvSelectedNum are used without a null check, so this can run only after
     * the popup views exist; only btnGoSettle is checked.
     */
    public void bindCart() {
        // Select-all is checked exactly when the two counts match, for example 3 items in the cart
        // with 3 selected.
        if (goHomeStoreCartBean.getCart_count() == goHomeStoreCartBean.getSelected_count()) {
            cbSelectedAll.setChecked(true);
        } else {
            cbSelectedAll.setChecked(false);
        }

        tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");

        // Both amounts are strings parsed as doubles and must be numeric, or parseDouble throws.
        // With a selected total of 18.5 and a start amount of 20, the button turns gray, reads
        // "20元起送" and ignores clicks; at 20 or more it turns green and reads "去结算".
        if (Double.parseDouble(goHomeStoreCartBean.getSelected_total()) < Double.parseDouble(goHomeStoreCartBean.getStart_amount_price())) {
            if (btnGoSettle != null) {
                btnGoSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.btn_gray_bg));
                btnGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                btnGoSettle.setClickable(false);
            }
        } else {
            if (btnGoSettle != null) {
                btnGoSettle.setBackgroundColor(ContextCompat.getColor(this, R.color.cart_color_green));
                btnGoSettle.setClickable(true);
                btnGoSettle.setText("去结算");
            }
        }
    }

    /**
     * Changes the alpha of the activity's own window, so values below 1 fade everything behind the
     * popup and 1 restores it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Renders search results. Each row looks up its goods id in goHomeStoreCartBean to show the
     * quantity already in the cart, so the cart snapshot must be loaded before any row binds.
     */
    public class GoHomeStoreAdapter extends CommonAdapter<GoHomeSearchListBean.GoodsListBean> {

        public GoHomeStoreAdapter(Context context, int layoutId, List<GoHomeSearchListBean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GoHomeSearchListBean.GoodsListBean goodsListBean, int position) {
            final TextView tvBuyAccount = holder.getView(R.id.tv_buy_account);
            // Rows are recycled, so each bind first resets the quantity to "0" and hides the
            // counter and minus button; only a match below shows them again.
            tvBuyAccount.setText("0");
            // 不在购物车中的商品不显示数量和减号
            holder.setVisible(R.id.tv_buy_account, false);
            holder.setVisible(R.id.iv_add_minus, false);
            //显示该商品在购物车中的数量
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
            ImageView ivPict = holder.getView(R.id.iv_pict);
            Glide.with(mContext).load(goodsListBean.getGoods_image()).into(ivPict);
            holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());

            TextView tvPrice = holder.getView(R.id.tv_sale_price);
            tvPrice.setText(getSpannableString("¥" + goodsListBean.getChain_price()));

            // The divider is hidden under the last row only.
            if (position == getItemCount() - 1) {
                holder.setVisible(R.id.view_border, false);
            } else {
                holder.setVisible(R.id.view_border, true);
            }

            // The quantity is read back from the row's text and sent as an absolute value, so a
            // row showing 3 sends 2.
            holder.setOnClickListener(R.id.iv_add_minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(tvBuyAccount.getText().toString())) {
                        cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(tvBuyAccount.getText().toString()) - 1, false);
                    }
                }
            });

            // A row not yet in the cart still holds "0", so plus sends 1 and adds the goods. false
            // tells cartAdd the popup may not exist.
            holder.setOnClickListener(R.id.iv_add_plus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(tvBuyAccount.getText().toString())) {
                        cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(tvBuyAccount.getText().toString()) + 1, false);
                    }
                }
            });
        }
    }

    /**
     * Sets an absolute quantity rather than a delta. isCart true also refreshes the popup; the
     * search rows are refreshed either way. The non-200 branch shows the server's error.
     */
    public void cartAdd(String goods_id, int num, final boolean isCart) {
        String actionUrl = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=add_cart";
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goods_id);
        params.put("num", String.valueOf(num));
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getSharedPreferences("cartMember", Context.MODE_PRIVATE)));
        }
        RemoteDataHandler.asyncPostDataString(actionUrl, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());

                    // cartAdapter must exist on this path, which holds because only CartAdapter
                    // passes true.
                    if (isCart) {
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                        initData(true);
                    } else {
                        initData(true);
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, json);
                }
            }
        });
    }


    /**
     * Renders the popup cart from goods_list. Its plus, minus and checkbox actions go to the
     * server, and the replies come back through callbacks that refill goods_list and notify this
     * adapter.
     */
    public class CartAdapter extends CommonAdapter<GoHomeStoreCartBean.GoodsListBean> {

        public CartAdapter(Context context, int layoutId, List<GoHomeStoreCartBean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GoHomeStoreCartBean.GoodsListBean goodsListBean, int position) {
            // The string "1" means selected; any other value, null included, shows the box
            // unchecked.
            if (TextUtils.equals(goodsListBean.getGoods_selected(), "1")) {
                holder.setChecked(R.id.cb_is_selected, true);
            } else {
                holder.setChecked(R.id.cb_is_selected, false);
            }

            ImageView ivPict = holder.getView(R.id.iv_pict);
            Glide.with(mContext).load(goodsListBean.getGoods_image_url()).into(ivPict);
            holder.setText(R.id.tv_goods_name, goodsListBean.getGoods_name());
            holder.setText(R.id.tv_sale_price, "¥" + goodsListBean.getGoods_price());
            holder.setText(R.id.tv_buy_account, goodsListBean.getGoods_num());

            holder.setOnClickListener(R.id.iv_add_minus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the quantity from the snapshot row rather than the text on screen, so a
                    // row with 1 sends 0.
                    cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(goodsListBean.getGoods_num()) - 1, true);
                }
            });

            holder.setOnClickListener(R.id.iv_add_plus, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartAdd(goodsListBean.getGoods_id(), Integer.parseInt(goodsListBean.getGoods_num()) + 1, true);
                }
            });

            final CheckBox checkBox = holder.getView(R.id.cb_is_selected);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle rule as select-all: after the click, a checked box sends 1 and a
                    // cleared box sends 0, for this goods id only.
                    updateCart(goodsListBean.getGoods_id(), !checkBox.isChecked() ? 0 : 1);
                }
            });
        }
    }

    /**
     * Removes goods from the cart, then refreshes the popup, the search rows and the bar from the
     * response. It notifies cartAdapter without a null check, so it needs the popup to have been
     * built; the clear-cart dialog is its caller.
     */
    public void cartDelete(String goods_id) {
        String actionUrl = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=del_cart";
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goods_id);
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getSharedPreferences("cartMember", Context.MODE_PRIVATE)));
        }
        RemoteDataHandler.asyncPostDataString(actionUrl, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);

                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    cartAdapter.notifyDataSetChanged();
                    initData(true);
                    updateCartInfo();
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, json);
                }
            }
        });
    }

    /**
     * Sets the selected flag for one goods id, or for the id passed by select-all, to 1 or 0. Only
     * selection changes, so the search rows are not refreshed. bindCart then resyncs the
     * select-all box, which updateCartInfo does not touch.
     */
    public void updateCart(String goods_id, int isChecked) {
        String actionUrl = "https://www.shop.example/mobile/index.php?act=dhome_buy&op=update_cart";
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goods_id);
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(getSharedPreferences("cartMember", Context.MODE_PRIVATE)));
        }
        params.put("cart_check", String.valueOf(isChecked));
        RemoteDataHandler.asyncPostDataString(actionUrl, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                Log.d("updateCart", json);
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);

                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());

                    cartAdapter.notifyDataSetChanged();
                    updateCartInfo();
                    bindCart();
                } else {
                    ShopHelper.showApiError(GoHomeSearchListActivity.this, json);
                }
            }
        });
    }

    /**
     * Redraws the bottom bar, and the popup's views where they exist, from goHomeStoreCartBean. A
     * non-empty goods list shows the green cart, the selected total and the badge; an empty one
     * hides them and closes the popup.
     */
    private void updateCartInfo() {
        // Popup views are null until getCartWindow first runs, hence these checks.
        if (tvPriceAll != null) {
            tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());
        }
        if (goHomeStoreCartBean.getGoods_list().size() > 0) {
            cartGreenLayout.setVisibility(View.VISIBLE);
            ivCartGray.setVisibility(View.GONE);
            tvCartAmount.setText("¥" + goHomeStoreCartBean.getSelected_total());
            tvCartAmount.setTextColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.price_color_red));

            if (tvSelectedNum != null) {
                tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");
            }

            // Applies the same minimum-amount rule as bindCart to both settle buttons. Below the
            // start amount they turn gray, show the amount followed by 元起送 and ignore clicks.
            if (Double.parseDouble(goHomeStoreCartBean.getSelected_total()) < Double.parseDouble(goHomeStoreCartBean.getStart_amount_price())) {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.btn_gray_bg));
                tvGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                tvGoSettle.setClickable(false);

                if (btnGoSettle != null) {
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.btn_gray_bg));
                    btnGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                    btnGoSettle.setClickable(false);
                }
            } else {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.cart_color_green));
                tvGoSettle.setClickable(true);
                tvGoSettle.setText("去结算");

                if (btnGoSettle != null) {
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.cart_color_green));
                    btnGoSettle.setClickable(true);
                    btnGoSettle.setText("去结算");
                }
            }

            //购物车角标显示商品数量
            badge.setVisibility(View.VISIBLE);
            // The badge shows cart_count for the whole cart, while the bar amount shows only the
            // selected total.
            badge.setText("" + goHomeStoreCartBean.getCart_count());
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge.show();

        } else {
            badge.setVisibility(View.GONE);
            // Closing the popup also restores full window opacity through its dismiss listener.
            if (window != null) {
                window.dismiss();
            }
            cartGreenLayout.setVisibility(View.GONE);
            ivCartGray.setVisibility(View.VISIBLE);
            tvCartAmount.setText("购物车是空的");
            tvCartAmount.setTextColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.nc_text));
            tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeSearchListActivity.this, R.color.btn_gray_bg));
        }
    }
}
