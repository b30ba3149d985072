/*
 * Connects the view fields of a GoodsScreenDialog to the views in its layout, and sends taps on
 * six of them (tvArea, btnScreenSave, btnBack, btnClear, rlCategory and rlBrand) to the dialog's
 * onViewClicked. bind looks up each id through the Finder in the given source, casts the view to
 * the field's declared type and stores it on the target. unbind sets the same 27 fields back to
 * null. The dialog can read its fields only after bind has run.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.selrozo.b2b2c.android.R;

/**
 * The type bound lets this binder serve GoodsScreenDialog and any subclass of it, because every
 * field it writes is declared on GoodsScreenDialog.
 */
public class GoodsScreenDialog$$ViewBinder<T extends GoodsScreenDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view local is reused for every lookup. The quoted text passed with each id names
   * the field, and the Finder uses it to describe a view that is missing from the source. Order
   * does not matter between fields, but each listener is attached right after its own lookup,
   * because view is overwritten by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOwnShop, "field 'btnOwnShop'");
    target.btnOwnShop = finder.castView(view, R.id.btnOwnShop, "field 'btnOwnShop'");
    view = finder.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = finder.castView(view, R.id.tvArea, "field 'tvArea'");
    // ButterKnife's DebouncingOnClickListener drops a repeated click that comes in before the
    // previous one has been handled, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Every wired view calls the same onViewClicked with itself as the argument, so the dialog
        // tells the sources apart by their view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.etAreaId, "field 'etAreaId'");
    target.etAreaId = finder.castView(view, R.id.etAreaId, "field 'etAreaId'");
    view = finder.findRequiredView(source, R.id.spAreaList, "field 'spAreaList'");
    target.spAreaList = finder.castView(view, R.id.spAreaList, "field 'spAreaList'");
    view = finder.findRequiredView(source, R.id.etPriceFrom, "field 'etPriceFrom'");
    target.etPriceFrom = finder.castView(view, R.id.etPriceFrom, "field 'etPriceFrom'");
    view = finder.findRequiredView(source, R.id.etPriceTo, "field 'etPriceTo'");
    target.etPriceTo = finder.castView(view, R.id.etPriceTo, "field 'etPriceTo'");
    view = finder.findRequiredView(source, R.id.btnGift, "field 'btnGift'");
    target.btnGift = finder.castView(view, R.id.btnGift, "field 'btnGift'");
    view = finder.findRequiredView(source, R.id.btnGroupbuy, "field 'btnGroupbuy'");
    target.btnGroupbuy = finder.castView(view, R.id.btnGroupbuy, "field 'btnGroupbuy'");
    view = finder.findRequiredView(source, R.id.btnXianshi, "field 'btnXianshi'");
    target.btnXianshi = finder.castView(view, R.id.btnXianshi, "field 'btnXianshi'");
    view = finder.findRequiredView(source, R.id.btnVirtual, "field 'btnVirtual'");
    target.btnVirtual = finder.castView(view, R.id.btnVirtual, "field 'btnVirtual'");
    view = finder.findRequiredView(source, R.id.gvContract, "field 'gvContract'");
    target.gvContract = finder.castView(view, R.id.gvContract, "field 'gvContract'");
    // The tap that confirms the screen is wired the same way. Its field is still assigned before
    // the listener, so the dialog can also reach the button directly.
    view = finder.findRequiredView(source, R.id.btnScreenSave, "field 'btnScreenSave' and method 'onViewClicked'");
    target.btnScreenSave = finder.castView(view, R.id.btnScreenSave, "field 'btnScreenSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.vhintMenu, "field 'vhintMenu'");
    // vhintMenu is declared as a plain View, so the found view is stored without a cast.
    target.vhintMenu = view;
    view = finder.findRequiredView(source, R.id.rlMore, "field 'rlMore'");
    target.rlMore = finder.castView(view, R.id.rlMore, "field 'rlMore'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear' and method 'onViewClicked'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.tvCategoryName, "field 'tvCategoryName'");
    target.tvCategoryName = finder.castView(view, R.id.tvCategoryName, "field 'tvCategoryName'");
    view = finder.findRequiredView(source, R.id.tvCategory, "field 'tvCategory'");
    target.tvCategory = finder.castView(view, R.id.tvCategory, "field 'tvCategory'");
    view = finder.findRequiredView(source, R.id.rlCategory, "field 'rlCategory' and method 'onViewClicked'");
    target.rlCategory = finder.castView(view, R.id.rlCategory, "field 'rlCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBrandName, "field 'tvBrandName'");
    target.tvBrandName = finder.castView(view, R.id.tvBrandName, "field 'tvBrandName'");
    view = finder.findRequiredView(source, R.id.tvBrand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tvBrand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.rlBrand, "field 'rlBrand' and method 'onViewClicked'");
    target.rlBrand = finder.castView(view, R.id.rlBrand, "field 'rlBrand'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvAttr, "field 'lvAttr'");
    target.lvAttr = finder.castView(view, R.id.lvAttr, "field 'lvAttr'");
  }

  /**
   * Only the field references are cleared here. Click listeners set during bind stay on the views
   * themselves. Any code that touches these fields after unbind will get null.
   */
  @Override public void unbind(T target) {
    target.btnOwnShop = null;
    target.tvArea = null;
    target.etAreaId = null;
    target.spAreaList = null;
    target.etPriceFrom = null;
    target.etPriceTo = null;
    target.btnGift = null;
    target.btnGroupbuy = null;
    target.btnXianshi = null;
    target.btnVirtual = null;
    target.gvContract = null;
    target.btnScreenSave = null;
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.btnMore = null;
    target.ivSearch = null;
    target.vhintMenu = null;
    target.rlMore = null;
    target.btnClear = null;
    target.rlHeader = null;
    target.tvCategoryName = null;
    target.tvCategory = null;
    target.rlCategory = null;
    target.tvBrandName = null;
    target.tvBrand = null;
    target.rlBrand = null;
    target.lvAttr = null;
  }
}
