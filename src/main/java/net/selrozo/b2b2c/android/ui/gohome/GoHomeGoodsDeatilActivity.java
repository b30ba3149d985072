/*
 * Shows one goods item of a store chain, taken from the intent's chain_id and goods_id, and keeps
 * that chain's cart in step with a server. onCreate first requests the cart, and only that
 * request's callback loads the goods detail, so the detail waits on the cart. Every cart action
 * (add, delete, select, merge) posts to the server and takes the whole returned cart. The reply
 * replaces goHomeStoreCartBean and refills goods_list in place, then updateCartInfo refreshes the
 * bottom bar, badge, detail-page quantity and, once opened, the cart popup. Requests carry the
 * login key when logged in, otherwise a guest cart member id read from shared preferences.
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
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import net.selrozo.b2b2c.android.bean.GoHomeDetailBean;
import net.selrozo.b2b2c.android.bean.GoHomeSearchListBean;
import net.selrozo.b2b2c.android.bean.GoHomeStoreCartBean;
import net.selrozo.b2b2c.android.circlelibrary.ImageCycleView;
import net.selrozo.b2b2c.android.common.LoadImage;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.common.StringUtils;
import net.selrozo.b2b2c.android.custom.MyListView;
import net.selrozo.b2b2c.android.custom.MyScrollView;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;
import net.selrozo.b2b2c.android.utils.CartMemberIdUtils;

public class GoHomeGoodsDeatilActivity extends AppCompatActivity {
    @Bind(R.id.vpImage)
    ViewPager vpImage;
    @Bind(R.id.viewGroup)
    LinearLayout viewGroup;
    @Bind(R.id.bannerGoodImages)
    ImageCycleView bannerGoodImages;
    @Bind(R.id.goodsNameID)
    TextView goodsNameID;
    @Bind(R.id.goodsPriceID)
    TextView goodsPriceID;
    @Bind(R.id.tvGoodsMarketPrice)
    TextView tvGoodsMarketPrice;
    @Bind(R.id.llSingleGoodsPrice)
    LinearLayout llSingleGoodsPrice;
    @Bind(R.id.iv_add_minus)
    ImageView ivAddMinus;
    @Bind(R.id.tv_buy_account)
    TextView tvBuyAccount;
    @Bind(R.id.iv_add_plus)
    ImageView ivAddPlus;

    @Bind(R.id.tvStoreO2oName)
    TextView tvStoreO2oName;
    @Bind(R.id.tvStoreO2oAddress)
    TextView tvStoreO2oAddress;
    @Bind(R.id.btnStoreO2oPhone)
    ImageButton btnStoreO2oPhone;
    @Bind(R.id.llStoreO2oItem)
    LinearLayout llStoreO2oItem;
    @Bind(R.id.btnStoreO2oAllAddress)
    Button btnStoreO2oAllAddress;
    @Bind(R.id.llStoreO2o)
    LinearLayout llStoreO2o;

    @Bind(R.id.tvStoreName)
    TextView tvStoreName;
    @Bind(R.id.tv_contact)
    TextView tvContact;
    @Bind(R.id.llStoreInfo)
    LinearLayout llStoreInfo;
    @Bind(R.id.tvEvaluateGoodPercent)
    TextView tvEvaluateGoodPercent;
    @Bind(R.id.tvEvaluateCount)
    TextView tvEvaluateCount;
    @Bind(R.id.rlEvaluate)
    RelativeLayout rlEvaluate;
    @Bind(R.id.lvEvaluateList)
    MyListView lvEvaluateList;
    @Bind(R.id.llEvaluateList)
    LinearLayout llEvaluateList;

    @Bind(R.id.svMain)
    MyScrollView svMain;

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
     * Both ids come from the launching intent and are sent with every request. updateDetailPage
     * compares goodsId against each cart entry.
     */
    private String goodsId;
    private String chain_id;
    /**
     * Banner image URLs, appended in server order by initData.
     */
    private ArrayList<String> urlList;
    private List<GoHomeSearchListBean.GoodsListBean> storeGoodsList = new ArrayList<>();
    /**
     * The cart from the latest successful server reply. It stays null until the first cart load
     * succeeds, and getCartWindow, bindCart and updateCartInfo all dereference it.
     */
    private GoHomeStoreCartBean goHomeStoreCartBean;
    /**
     * Backs CartAdapter. It is cleared and refilled in place, never reassigned, so
     * notifyDataSetChanged on the adapter sees the new rows.
     */
    private List<GoHomeStoreCartBean.GoodsListBean> goods_list = new ArrayList<>();
    private GoHomeSearchListActivity.GoHomeStoreAdapter goHomeStoreAdapter;
    private BadgeView badge;
    /**
     * These popup fields stay null until getCartWindow first runs. updateCartInfo and bindCart
     * check them for null before writing.
     */
    private PopupWindow window;
    private RecyclerView recyclerViewCart;
    private CartAdapter cartAdapter;
    private TextView tvPriceAll;
    private CheckBox cbSelectedAll;
    private TextView tvSelectedNum;
    private TextView tvClearCart;
    private Button btnGoSettle;
    private MyShopApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind must follow setContentView, because it looks the fields up in the inflated layout.
        setContentView(R.layout.activity_go_home_goods_deatil);
        ButterKnife.bind(this);
        // The badge hangs on the green cart icon, so it only shows while that icon's layout is
        // visible.
        badge = new BadgeView(this, ivCartGreen);
        chain_id = getIntent().getStringExtra("chain_id");
        goodsId = getIntent().getStringExtra("goods_id");
        bannerGoodImages.setFocusable(true);
        bannerGoodImages.setFocusableInTouchMode(true);
        bannerGoodImages.requestFocus();
        bannerGoodImages.requestFocusFromTouch();
        urlList = new ArrayList<>();
        // application must be set before the cart request starts, because getCartList reads the
        // login key from it.
        application = MyShopApplication.getInstance();
        //获取购物车
        getCartList(false);
        cartLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens only while the green cart layout is visible. updateCartInfo
                // shows that layout only when the loaded cart has goods, so goHomeStoreCartBean is
                // non-null here.
                if (cartGreenLayout.getVisibility() == View.VISIBLE) {
                    getCartWindow();
                }
            }
        });
        // The settle button on the page does not settle directly; like the cart bar, it only opens
        // the cart popup.
        tvGoSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartGreenLayout.getVisibility() == View.VISIBLE) {
                    getCartWindow();
                }
            }
        });
        ivAddMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends the new absolute quantity, not a step. For example, text "3"
                // sends num 2. An empty text skips the click, because there is nothing to parse.
                if (!TextUtils.isEmpty(tvBuyAccount.getText().toString())) {
                    cartAdd(goodsId, Integer.parseInt(tvBuyAccount.getText().toString()) - 1, false);
                }
            }
        });

        ivAddPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(tvBuyAccount.getText().toString())) {
                    // When the item is not in the cart, updateDetailPage leaves the text at "0",
                    // so plus sends num 1 and adds the item.
                    cartAdd(goodsId, Integer.parseInt(tvBuyAccount.getText().toString()) + 1, false);
                }
            }
        });
    }

    /**
     * Runs only from the cart callback in getCartList, after the first cart load succeeds or
     * fails.
     */
    public void initData() {
        RemoteDataHandler.asyncDataStringGet("https://www.mall.example/mobile/index.php?act=dhome_store&op=goods_detail&chain_id=" + chain_id + "&goods_id=" + goodsId, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                final String json = data.getJson();
                if (data.getCode() == 200) {
                    final GoHomeDetailBean detailBean = new Gson().fromJson(json, GoHomeDetailBean.class);
                    // Collects every image URL in list order before the banner is built, so the
                    // banner receives the full list at once.
                    for (int i = 0; i < detailBean.getGoods_info().getImage_list().size(); i++) {
                        urlList.add(detailBean.getGoods_info().getImage_list().get(i).getGoods_image());
                    }
                    setBanViews(urlList);
                    goodsNameID.setText(detailBean.getGoods_info().getGoods_name());
                    tvGoodsMarketPrice.setText(detailBean.getGoods_info().getChain_price());
                    tvStoreName.setText(detailBean.getChain_info().getChain_name());
                    // The percent arrives bare and is wrapped for display, so a value of 95 shows
                    // as 95 followed by "%".
                    tvEvaluateGoodPercent.setText("好评率 " + detailBean.getEval_info().getGood_percent() + "%");
                    tvEvaluateCount.setText("(" + detailBean.getEval_info().getEval_count() + "人评价)");

                    // The contact listener is attached only after the detail loads. Until then,
                    // tapping the contact view does nothing here.
                    tvContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(detailBean.getChain_info().getChain_phone())) {
                                // The dialog asks only when the chain has a phone number. The
                                // negative button carries the confirm label and dials, while the
                                // positive button carries the cancel label and only closes.
                                new AlertDialog.Builder(GoHomeGoodsDeatilActivity.this).setMessage("是否拨打电话：" + detailBean.getChain_info().getChain_phone())
                                        .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                dialog.dismiss();
                                                call(detailBean.getChain_info().getChain_phone());
                                            }
                                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                    }
                                }).create().show();
                            }
                        }
                    });

                } else {
                    // On failure the error is shown, and the name, price, store and banner keep
                    // their layout defaults.
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this, json);
                }
            }
        });
    }

    //banner适配
    private void setBanViews(ArrayList<String> urlList) {
        // The banner spans the full width, and its height follows its content.
        RelativeLayout.LayoutParams cParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bannerGoodImages.setLayoutParams(cParams);
        ImageCycleView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void onImageClick(int position, View imageView) {
            }

            @Override
            public void displayImage(String imageURL, ImageView imageView) {
                // Each image view is tagged with its URL before the remote load starts.
                imageView.setTag(imageURL);
                LoadImage.loadRemoteImg(GoHomeGoodsDeatilActivity.this, imageView, imageURL);
            }
        };
        // The listener supplies how each URL is drawn, so the banner itself never loads images.
        bannerGoodImages.setImageResources(urlList, mAdCycleViewListener, false);
        bannerGoodImages.pushImageCycle();
    }

    /**
     * isCart picks the path after a successful load. true refreshes an already built popup (after
     * a merge); false is the first load and goes on to fetch the goods detail.
     */
    public void getCartList(final boolean isCart) {
        final HashMap<String, String> params = new HashMap<>();

        // The cart is scoped to this chain. The key identifies a logged-in member, and
        // cart_member_id identifies a guest cart stored on this device.
        params.put("chain_id", chain_id);
        //判断是否登陆
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            //已登陆
            params.put("key", application.getLoginKey());
        } else {
            //没有登陆
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(GoHomeGoodsDeatilActivity.this.getSharedPreferences("cartMember", MODE_PRIVATE)));
        }
        params.put("page", "40");
        RemoteDataHandler.asyncPostDataString("https://www.mall.example/mobile/index.php?act=dhome_buy&op=index", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String res = data.getJson();
                if (data.getCode() == 200) {
                    // The whole cart is replaced from the reply rather than patched, so the client
                    // shows only what the server returned.
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(res, GoHomeStoreCartBean.class);
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    if (isCart) {
                        // This needs cartAdapter, which exists only after getCartWindow has run.
                        // The true path is reached only through mergeGoods, which starts from the
                        // popup's settle button.
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                    } else {
                        //初始化数据
                        initData();
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this, res);
                    // the goods themselves are shown without the cart
                    if (!isCart) {
                        initData();
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh popup and adapter on every call. cartAdapter is replaced, so later callbacks
     * notify the newest popup's list.
     */
    public void getCartWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_gohome_cart_window, null, false);
        //宽度全屏，高度自适应
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置当前popupWindow的背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置外部可点击
        window.setOutsideTouchable(true);
        // A focusable popup with a transparent background can be closed by touching outside it.
        window.setTouchable(true);
        //弹出时背景变暗
        setBackgroundAlpha(0.5f);
        // The activity window is dimmed while the popup shows, and the dismiss listener sets it
        // back to full opacity.
        window.showAtLocation(cartLayout, Gravity.BOTTOM, 0, 0);
        //关闭时恢复背景
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        //初始化popupWindow界面
        recyclerViewCart = (RecyclerView) contentView.findViewById(R.id.cart_recycler);
        recyclerViewCart.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The shared list is reloaded from the current cart before the new adapter wraps it.
        goods_list.clear();
        goods_list.addAll(goHomeStoreCartBean.getGoods_list());
        cartAdapter = new CartAdapter(this, R.layout.adapter_gohome_cart_list_item, goods_list);
        recyclerViewCart.setAdapter(cartAdapter);
        //关闭窗口
        contentView.findViewById(R.id.close_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        //所有商品价格
        tvPriceAll = (TextView) contentView.findViewById(R.id.tv_all_price);
        // The total reflects only the selected items, as the server reports it.
        tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());
        //全选
        cbSelectedAll = (CheckBox) contentView.findViewById(R.id.cb_selected_all);
        tvSelectedNum = (TextView) contentView.findViewById(R.id.tv_selected_num);
        tvClearCart = (TextView) contentView.findViewById(R.id.tv_clear_cart);
        btnGoSettle = (Button) contentView.findViewById(R.id.btn_go_settle);
        tvClearCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(GoHomeGoodsDeatilActivity.this)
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
                                // Passing goods id "0" clears the whole cart. The reply then has
                                // no goods, and updateCartInfo closes the popup.
                                cartDelete("0");
                            }
                        })
                        .setMessage("确认清空购物车？")
                        .create()
                        .show();
            }
        });
        // By the time onClick runs the click has already toggled the box. An unchecked box sends 0
        // to deselect every item, and a checked box sends 1 to select all.
        cbSelectedAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //goods_id 为 "0" 时作用于全部商品
                updateCart("0", !cbSelectedAll.isChecked() ? 0 : 1);
            }
        });
        btnGoSettle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A guest is sent to login with request code 5 instead of settling; its result 6
                // merges the guest cart (onActivityResult).
                if (StringUtils.isEmpty(application.getLoginKey())) {
                    Intent intent = new Intent(GoHomeGoodsDeatilActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 5);
                } else {
                    // Builds cart_id as id|num for each selected item, each followed by a comma.
                    // Items 12 (quantity 2) and 15 (quantity 1) give "12|2,15|1,".
                    String goodsList = "";
                    for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                        if (TextUtils.equals(goHomeStoreCartBean.getGoods_list().get(i).getGoods_selected(), "1")) {
                            goodsList += goHomeStoreCartBean.getGoods_list().get(i).getGoods_id() + "|" + goHomeStoreCartBean.getGoods_list().get(i).getGoods_num() + ",";
                        }
                    }
                    Intent intent = new Intent(GoHomeGoodsDeatilActivity.this, GoHomeSureOrderActivity.class);
                    // chain_id and num are read from the first cart item, whether or not it is
                    // selected.
                    intent.putExtra("chain_id", goHomeStoreCartBean.getGoods_list().get(0).getChain_id());
                    intent.putExtra("cart_id", goodsList);
                    intent.putExtra("num", goHomeStoreCartBean.getGoods_list().get(0).getGoods_num());
                    startActivity(intent);
                }
            }
        });
        // Runs last, because it writes to the checkbox, count text and settle button found above.
        bindCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login launched from the popup's settle button (request code 5) that ends with
        // result 6 triggers the cart merge.
        if (requestCode == 5 && resultCode == 6) {
            mergeGoods();
        }
    }

    /**
     * After login, moves the guest cart of this chain into the member's, then reloads the cart
     * under the member's key.
     */
    public void mergeGoods() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", application.getLoginKey());
        params.put("chain_id", chain_id);
        params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(GoHomeGoodsDeatilActivity.this.getSharedPreferences("cartMember", MODE_PRIVATE)));
        // On success the cart is reloaded on the popup path, so the open popup shows the merged
        // member cart.
        RemoteDataHandler.asyncPostDataString("https://www.mall.example/mobile/index.php?act=dhome_buy&op=merge_cart", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    getCartList(true);
                } else {
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this, data.getJson());
                }
            }
        });
    }

    public void bindCart() {
        // Select-all shows checked exactly when every cart item is selected, meaning the selected
        // count equals the cart count.
        if (goHomeStoreCartBean.getCart_count() == goHomeStoreCartBean.getSelected_count()) {
            cbSelectedAll.setChecked(true);
        } else {
            cbSelectedAll.setChecked(false);
        }
        tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");
        // Both totals are strings parsed as doubles. A selected total of 18 against a start amount
        // of 20 grays the button, labels it with 20 and the minimum text, and makes it
        // unclickable.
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // The alpha applies to the whole activity window, behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * num is the item's new total quantity. isCart true comes from popup rows and also refreshes
     * the popup list; the page's own plus and minus pass false.
     */
    public void cartAdd(final String goodsId, final int num, final boolean isCart) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goodsId);
        params.put("num", String.valueOf(num));
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(GoHomeGoodsDeatilActivity.this.getSharedPreferences("cartMember", MODE_PRIVATE)));
        }

        RemoteDataHandler.asyncPostDataString("https://www.mall.example/mobile/index.php?act=dhome_buy&op=add_cart", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    // The reply is the full updated cart and replaces the local copy.
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    if (isCart) {
                        cartAdapter.notifyDataSetChanged();
                        updateCartInfo();
                    } else {
                        updateCartInfo();
                    }
                } else {
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this, json);
                }
            }
        });
    }

    /**
     * Always notifies cartAdapter, so it is called only while a popup has been built.
     */
    public void cartDelete(final String goodsId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goodsId);
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(GoHomeGoodsDeatilActivity.this.getSharedPreferences("cartMember", MODE_PRIVATE)));
        }

        RemoteDataHandler.asyncPostDataString("https://www.mall.example/mobile/index.php?act=dhome_buy&op=del_cart", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = null;
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    cartAdapter.notifyDataSetChanged();
                    updateCartInfo();
                } else {
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this, json);
                }
            }
        });
    }

    /**
     * isChecked is 1 to select and 0 to deselect, sent as cart_check. Goods id "0" applies the
     * change to every item.
     */
    public void updateCart(final String goodsId, final int isChecked) {
        HashMap<String, String> params = new HashMap<>();
        params.put("chain_id", chain_id);
        params.put("goods_id", goodsId);
        if (!TextUtils.isEmpty(application.getLoginKey())) {
            params.put("key", application.getLoginKey());
        } else {
            params.put("cart_member_id", CartMemberIdUtils.getCartMemberId(GoHomeGoodsDeatilActivity.this.getSharedPreferences("cartMember", MODE_PRIVATE)));
        }
        params.put("cart_check", String.valueOf(isChecked));

        RemoteDataHandler.asyncPostDataString("https://www.mall.example/mobile/index.php?act=dhome_buy&op=update_cart", params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // Logs the raw cart reply under the tag updateCart.
                Log.d("updateCart", json);
                if (data.getCode() == 200) {
                    goHomeStoreCartBean = new Gson().fromJson(json, GoHomeStoreCartBean.class);
                    goods_list.clear();
                    goods_list.addAll(goHomeStoreCartBean.getGoods_list());
                    cartAdapter.notifyDataSetChanged();
                    updateCartInfo();
                    // Unlike add and delete, this also refreshes the select-all checkbox, because
                    // selection is what changed.
                    bindCart();
                }else{
                    ShopHelper.showApiError(GoHomeGoodsDeatilActivity.this,json);
                }
            }
        });
    }

    /**
     * The shared refresh after every cart reply. Popup views are updated only when they exist.
     */
    private void updateCartInfo() {
        if (tvPriceAll != null) {
            tvPriceAll.setText(goHomeStoreCartBean.getSelected_total());
        }
        // The detail page's quantity controls are refreshed before the bottom bar.
        updateDetailPage();
        if (goHomeStoreCartBean.getGoods_list().size() > 0) {
            // A non-empty cart shows the green layout, which is what lets cart clicks open the
            // popup.
            cartGreenLayout.setVisibility(View.VISIBLE);
            ivCartGray.setVisibility(View.GONE);
            tvCartAmount.setText("¥" + goHomeStoreCartBean.getSelected_total());
            tvCartAmount.setTextColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.price_color_red));
            if (tvSelectedNum != null) {
                tvSelectedNum.setText("(已选" + goHomeStoreCartBean.getSelected_count() + "件)");
            }
            // This applies the same minimum-amount rule as bindCart, to both the page's settle
            // button and the popup's.
            if (Double.parseDouble(goHomeStoreCartBean.getSelected_total()) < Double.parseDouble(goHomeStoreCartBean.getStart_amount_price())) {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.btn_gray_bg));
                tvGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                tvGoSettle.setClickable(false);
                if (btnGoSettle != null) {
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.btn_gray_bg));
                    btnGoSettle.setText(goHomeStoreCartBean.getStart_amount_price() + "元起送");
                    btnGoSettle.setClickable(false);
                }
            } else {
                tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.cart_color_green));
                tvGoSettle.setClickable(true);
                tvGoSettle.setText("去结算");
                if (btnGoSettle != null) {
                    btnGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.cart_color_green));
                    btnGoSettle.setClickable(true);
                    btnGoSettle.setText("去结算");
                }
            }
            badge.setVisibility(View.VISIBLE);
            // The badge shows the server's cart count.
            badge.setText("" + goHomeStoreCartBean.getCart_count());
            badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge.show();
        } else {
            badge.setVisibility(View.GONE);
            // Emptying the cart closes any open popup, which restores the dimmed background
            // through its dismiss listener.
            if (window != null) {
                window.dismiss();
            }
            cartGreenLayout.setVisibility(View.GONE);
            ivCartGray.setVisibility(View.VISIBLE);
            tvCartAmount.setText("购物车是空的");
            tvCartAmount.setTextColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.nc_text));
            // The empty branch only recolors the page settle button. Its text and clickability
            // stay as the last non-empty refresh left them.
            tvGoSettle.setBackgroundColor(ContextCompat.getColor(GoHomeGoodsDeatilActivity.this, R.color.btn_gray_bg));
        }
    }

    /**
     * Scans the cart for this page's goodsId. Each non-matching entry first resets the view to
     * hidden with "0", and the first match shows the controls and returns. For items A then B with
     * goodsId B, A resets and B then sets its quantity.
     */
    public void updateDetailPage() {
        if (goHomeStoreCartBean.getGoods_list().size() > 0) {
            for (int i = 0; i < goHomeStoreCartBean.getGoods_list().size(); i++) {
                if (goodsId.equals(goHomeStoreCartBean.getGoods_list().get(i).getGoods_id())) {
                    showMinus(true);
                    tvBuyAccount.setText(goHomeStoreCartBean.getGoods_list().get(i).getGoods_num());
                    return;
                } else {
                    showMinus(false);
                    tvBuyAccount.setText("0");
                }
            }
        } else {
            showMinus(false);
            tvBuyAccount.setText("0");
        }
    }

    /**
     * The minus button and count are hidden together, so a zero quantity shows only the plus
     * button.
     */
    public void showMinus(boolean isShow) {
        if (isShow) {
            ivAddMinus.setVisibility(View.VISIBLE);
            tvBuyAccount.setVisibility(View.VISIBLE);
        } else {
            ivAddMinus.setVisibility(View.GONE);
            tvBuyAccount.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so row clicks call the activity's cartAdd and updateCart directly with
     * isCart true.
     */
    public class CartAdapter extends CommonAdapter<GoHomeStoreCartBean.GoodsListBean> {

        public CartAdapter(Context context, int layoutId, List<GoHomeStoreCartBean.GoodsListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final GoHomeStoreCartBean.GoodsListBean goodsListBean, int position) {
            // The row's checkbox follows the server's goods_selected flag, where "1" means
            // selected.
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
                    // Sends the row quantity minus one as the new total. For example, 1 becomes 0.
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
                    // The click has already toggled the box, so an unchecked box sends 0 for this
                    // item alone.
                    updateCart(goodsListBean.getGoods_id(), !checkBox.isChecked() ? 0 : 1);
                }
            });

        }
    }

    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
