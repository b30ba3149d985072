/*
 * Copies nine views from the layout into the matching package-visible fields of a
 * GoHomeSearchListActivity when ButterKnife binds it, and sets those fields back to null on
 * unbind. Each view is looked up by its resource id with findRequiredView and then cast to the
 * field's declared type with castView. The quoted field name serves only as the description in the
 * error raised when a lookup or cast fails.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class GoHomeSearchListActivity$$ViewBinder<T extends GoHomeSearchListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. A layout that lacks any of these ids makes binding fail at once,
   * rather than leaving a null field that would crash later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'");
    target.recyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'recyclerGoods'");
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
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'cartLayout'");
    target.cartLayout = finder.castView(view, R.id.cart_layout, "field 'cartLayout'");
  }

  /**
   * Clearing the references means the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvSearch = null;
    target.layoutSearch = null;
    target.recyclerGoods = null;
    target.ivCartGreen = null;
    target.cartGreenLayout = null;
    target.ivCartGray = null;
    target.tvCartAmount = null;
    target.tvGoSettle = null;
    target.cartLayout = null;
  }
}
