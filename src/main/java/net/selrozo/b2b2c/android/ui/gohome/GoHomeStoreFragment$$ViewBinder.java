/*
 * Connects the fragment's ten annotated view fields to views in its inflated layout and clears
 * them again; ButterKnife.bind invokes bind with the fragment and its root view, and
 * ButterKnife.unbind invokes unbind.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class GoHomeStoreFragment$$ViewBinder<T extends GoHomeStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each pair looks the id up in source and fails with the quoted field description if the
    // layout lacks it, then casts the view to the field's declared type, so a layout whose view
    // type differs from the field (for example linear_classify not being a RadioGroup) fails here
    // rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.linear_classify, "field 'linearClassify'");
    target.linearClassify = finder.castView(view, R.id.linear_classify, "field 'linearClassify'");
    view = finder.findRequiredView(source, R.id.tv_classify_title, "field 'tvClassifyTitle'");
    target.tvClassifyTitle = finder.castView(view, R.id.tv_classify_title, "field 'tvClassifyTitle'");
    view = finder.findRequiredView(source, R.id.recycler_goods, "field 'recyclerGoods'");
    target.recyclerGoods = finder.castView(view, R.id.recycler_goods, "field 'recyclerGoods'");
    view = finder.findRequiredView(source, R.id.iv_cart_green, "field 'ivCartGreen'");
    target.ivCartGreen = finder.castView(view, R.id.iv_cart_green, "field 'ivCartGreen'");
    view = finder.findRequiredView(source, R.id.iv_cart_gray, "field 'ivCartGray'");
    target.ivCartGray = finder.castView(view, R.id.iv_cart_gray, "field 'ivCartGray'");
    view = finder.findRequiredView(source, R.id.tv_cart_amount, "field 'tvCartAmount'");
    target.tvCartAmount = finder.castView(view, R.id.tv_cart_amount, "field 'tvCartAmount'");
    view = finder.findRequiredView(source, R.id.tv_go_settle, "field 'tvGoSettle'");
    target.tvGoSettle = finder.castView(view, R.id.tv_go_settle, "field 'tvGoSettle'");
    view = finder.findRequiredView(source, R.id.cart_layout, "field 'cartLayout'");
    target.cartLayout = finder.castView(view, R.id.cart_layout, "field 'cartLayout'");
    view = finder.findRequiredView(source, R.id.cart_green_layout, "field 'cartGreenLayout'");
    target.cartGreenLayout = finder.castView(view, R.id.cart_green_layout, "field 'cartGreenLayout'");
  }

  @Override
  public void unbind(T target) {
    // Drops every view reference so the fragment holds none once its view is destroyed; reading
    // these fields afterwards yields null until bind runs again.
    target.tvSearch = null;
    target.linearClassify = null;
    target.tvClassifyTitle = null;
    target.recyclerGoods = null;
    target.ivCartGreen = null;
    target.ivCartGray = null;
    target.tvCartAmount = null;
    target.tvGoSettle = null;
    target.cartLayout = null;
    target.cartGreenLayout = null;
  }
}
