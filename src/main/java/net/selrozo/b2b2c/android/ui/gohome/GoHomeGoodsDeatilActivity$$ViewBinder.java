/*
 * Connects each view field of the goods-detail activity to the view with the matching id in the
 * layout, and later releases those fields. bind asks the finder for each id in source and casts
 * the result to the field's declared type. A missing id, or a view of another type, fails during
 * bind, and the error message names the quoted field. unbind sets the same 31 fields back to null.
 * Adding a bound field to the activity therefore needs a matching find/cast pair here and a
 * matching reset in unbind.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.circlelibrary.ImageCycleView;
import net.selrozo.b2b2c.android.custom.MyListView;
import net.selrozo.b2b2c.android.custom.MyScrollView;

/**
 * The type parameter accepts the activity or any subclass of it, so every subclass reuses these
 * bindings without its own binder.
 */
public class GoHomeGoodsDeatilActivity$$ViewBinder<T extends GoHomeGoodsDeatilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each looked-up view in turn. It is only a stepping stone between
        // the lookup and the typed cast.
        View view;
        // Each field takes two steps: findRequiredView fails if the id is absent, and castView
        // fails if the view cannot be cast to the field's type. The quoted text only labels the
        // error.
        view = finder.findRequiredView(source, R.id.vpImage, "field 'vpImage'");
        target.vpImage = finder.castView(view, R.id.vpImage, "field 'vpImage'");
        view = finder.findRequiredView(source, R.id.viewGroup, "field 'viewGroup'");
        target.viewGroup = finder.castView(view, R.id.viewGroup, "field 'viewGroup'");
        view = finder.findRequiredView(source, R.id.bannerGoodImages, "field 'bannerGoodImages'");
        target.bannerGoodImages = finder.castView(view, R.id.bannerGoodImages, "field 'bannerGoodImages'");
        view = finder.findRequiredView(source, R.id.goodsNameID, "field 'goodsNameID'");
        target.goodsNameID = finder.castView(view, R.id.goodsNameID, "field 'goodsNameID'");
        view = finder.findRequiredView(source, R.id.goodsPriceID, "field 'goodsPriceID'");
        target.goodsPriceID = finder.castView(view, R.id.goodsPriceID, "field 'goodsPriceID'");
        view = finder.findRequiredView(source, R.id.tvGoodsMarketPrice, "field 'tvGoodsMarketPrice'");
        target.tvGoodsMarketPrice = finder.castView(view, R.id.tvGoodsMarketPrice, "field 'tvGoodsMarketPrice'");
        view = finder.findRequiredView(source, R.id.llSingleGoodsPrice, "field 'llSingleGoodsPrice'");
        target.llSingleGoodsPrice = finder.castView(view, R.id.llSingleGoodsPrice, "field 'llSingleGoodsPrice'");
        // Snake-case ids map to camelCase fields here, such as iv_add_minus to ivAddMinus.
        // Renaming either side means changing the id, the field and the label together.
        view = finder.findRequiredView(source, R.id.iv_add_minus, "field 'ivAddMinus'");
        target.ivAddMinus = finder.castView(view, R.id.iv_add_minus, "field 'ivAddMinus'");
        view = finder.findRequiredView(source, R.id.tv_buy_account, "field 'tvBuyAccount'");
        target.tvBuyAccount = finder.castView(view, R.id.tv_buy_account, "field 'tvBuyAccount'");
        view = finder.findRequiredView(source, R.id.iv_add_plus, "field 'ivAddPlus'");
        target.ivAddPlus = finder.castView(view, R.id.iv_add_plus, "field 'ivAddPlus'");
        view = finder.findRequiredView(source, R.id.tvStoreO2oName, "field 'tvStoreO2oName'");
        target.tvStoreO2oName = finder.castView(view, R.id.tvStoreO2oName, "field 'tvStoreO2oName'");
        view = finder.findRequiredView(source, R.id.tvStoreO2oAddress, "field 'tvStoreO2oAddress'");
        target.tvStoreO2oAddress = finder.castView(view, R.id.tvStoreO2oAddress, "field 'tvStoreO2oAddress'");
        view = finder.findRequiredView(source, R.id.btnStoreO2oPhone, "field 'btnStoreO2oPhone'");
        target.btnStoreO2oPhone = finder.castView(view, R.id.btnStoreO2oPhone, "field 'btnStoreO2oPhone'");
        view = finder.findRequiredView(source, R.id.llStoreO2oItem, "field 'llStoreO2oItem'");
        target.llStoreO2oItem = finder.castView(view, R.id.llStoreO2oItem, "field 'llStoreO2oItem'");
        view = finder.findRequiredView(source, R.id.btnStoreO2oAllAddress, "field 'btnStoreO2oAllAddress'");
        target.btnStoreO2oAllAddress = finder.castView(view, R.id.btnStoreO2oAllAddress, "field 'btnStoreO2oAllAddress'");
        view = finder.findRequiredView(source, R.id.llStoreO2o, "field 'llStoreO2o'");
        target.llStoreO2o = finder.castView(view, R.id.llStoreO2o, "field 'llStoreO2o'");
        view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
        target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
        view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
        target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
        view = finder.findRequiredView(source, R.id.llStoreInfo, "field 'llStoreInfo'");
        target.llStoreInfo = finder.castView(view, R.id.llStoreInfo, "field 'llStoreInfo'");
        view = finder.findRequiredView(source, R.id.tvEvaluateGoodPercent, "field 'tvEvaluateGoodPercent'");
        target.tvEvaluateGoodPercent = finder.castView(view, R.id.tvEvaluateGoodPercent, "field 'tvEvaluateGoodPercent'");
        view = finder.findRequiredView(source, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
        target.tvEvaluateCount = finder.castView(view, R.id.tvEvaluateCount, "field 'tvEvaluateCount'");
        view = finder.findRequiredView(source, R.id.rlEvaluate, "field 'rlEvaluate'");
        target.rlEvaluate = finder.castView(view, R.id.rlEvaluate, "field 'rlEvaluate'");
        // The list and scroll view are custom classes. A layout that places a plain ListView or
        // ScrollView at these ids fails in castView, not later.
        view = finder.findRequiredView(source, R.id.lvEvaluateList, "field 'lvEvaluateList'");
        target.lvEvaluateList = finder.castView(view, R.id.lvEvaluateList, "field 'lvEvaluateList'");
        view = finder.findRequiredView(source, R.id.llEvaluateList, "field 'llEvaluateList'");
        target.llEvaluateList = finder.castView(view, R.id.llEvaluateList, "field 'llEvaluateList'");
        // svMain must be the custom scroll view class, not a stock ScrollView, or the cast fails
        // during bind.
        view = finder.findRequiredView(source, R.id.svMain, "field 'svMain'");
        target.svMain = finder.castView(view, R.id.svMain, "field 'svMain'");
        view = finder.findRequiredView(source, R.id.iv_cart_green, "field 'ivCartGreen'");
        target.ivCartGreen = finder.castView(view, R.id.iv_cart_green, "field 'ivCartGreen'");
        view = finder.findRequiredView(source, R.id.cart_green_layout, "field 'cartGreenLayout'");
        target.cartGreenLayout = finder.castView(view, R.id.cart_green_layout, "field 'cartGreenLayout'");
        view = finder.findRequiredView(source, R.id.iv_cart_gray, "field 'ivCartGray'");
        target.ivCartGray = finder.castView(view, R.id.iv_cart_gray, "field 'ivCartGray'");
        view = finder.findRequiredView(source, R.id.tv_cart_amount, "field 'tvCartAmount'");
        target.tvCartAmount = finder.castView(view, R.id.tv_cart_amount, "field 'tvCartAmount'");
        view = finder.findRequiredView(source, R.id.tv_go_settle, "field 'tvGoSettle'");
        target.tvGoSettle = finder.castView(view, R.id.tv_go_settle, "field 'tvGoSettle'");
        // cartLayout is the last required view. The bottom-bar click handlers set up in onCreate
        // assume every field above is already non-null.
        view = finder.findRequiredView(source, R.id.cart_layout, "field 'cartLayout'");
        target.cartLayout = finder.castView(view, R.id.cart_layout, "field 'cartLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any listener or async callback that still touches these fields sees null.
        // unbind must run only once nothing else will use the views.
        target.vpImage = null;
        target.viewGroup = null;
        target.bannerGoodImages = null;
        target.goodsNameID = null;
        target.goodsPriceID = null;
        target.tvGoodsMarketPrice = null;
        target.llSingleGoodsPrice = null;
        target.ivAddMinus = null;
        target.tvBuyAccount = null;
        target.ivAddPlus = null;
        target.tvStoreO2oName = null;
        target.tvStoreO2oAddress = null;
        target.btnStoreO2oPhone = null;
        target.llStoreO2oItem = null;
        target.btnStoreO2oAllAddress = null;
        target.llStoreO2o = null;
        target.tvStoreName = null;
        target.tvContact = null;
        target.llStoreInfo = null;
        target.tvEvaluateGoodPercent = null;
        target.tvEvaluateCount = null;
        target.rlEvaluate = null;
        target.lvEvaluateList = null;
        target.llEvaluateList = null;
        target.svMain = null;
        target.ivCartGreen = null;
        target.cartGreenLayout = null;
        target.ivCartGray = null;
        target.tvCartAmount = null;
        target.tvGoSettle = null;
        target.cartLayout = null;
    }
}
