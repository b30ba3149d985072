/*
 * Looks up six views in the source by resource id and puts each one, cast to its field's type,
 * into the matching field of the activity. unbind clears those same six fields.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class GoHomeStoreActivity$$ViewBinder<T extends GoHomeStoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so bind fails as soon as the layout lacks one of these ids, rather
   * than leaving a null field. The quoted text names the field in that failure's message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_brand, "field 'ivBrand'");
    target.ivBrand = finder.castView(view, R.id.iv_brand, "field 'ivBrand'");
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tv_store_name, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tv_base_freight, "field 'tvBaseFreight'");
    target.tvBaseFreight = finder.castView(view, R.id.tv_base_freight, "field 'tvBaseFreight'");
    view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container, "field 'layoutContainer'");
    view = finder.findRequiredView(source, R.id.tv_store_info, "field 'tvStoreInfo'");
    target.tvStoreInfo = finder.castView(view, R.id.tv_store_info, "field 'tvStoreInfo'");
    view = finder.findRequiredView(source, R.id.iv_voucher, "field 'iv_voucher'");
    target.iv_voucher = finder.castView(view, R.id.iv_voucher, "field 'iv_voucher'");
  }

  /**
   * Clearing the fields stops the activity from holding onto views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBrand = null;
    target.tvStoreName = null;
    target.tvBaseFreight = null;
    target.layoutContainer = null;
    target.tvStoreInfo = null;
    target.iv_voucher = null;
  }
}
