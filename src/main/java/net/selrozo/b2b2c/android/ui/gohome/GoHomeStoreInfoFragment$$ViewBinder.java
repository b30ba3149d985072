/*
 * Finds thirteen views in the fragment's inflated layout by resource id and stores each, cast to
 * its field's type, in the fragment's matching field. Most come in pairs: a label view and the
 * text view that holds its value. The rest are the continue-shopping text, the voucher title row
 * and the voucher list. unbind clears all thirteen fields so the fragment no longer holds views
 * once they are gone.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class GoHomeStoreInfoFragment$$ViewBinder<T extends GoHomeStoreInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view that onCreateView inflates and passes to ButterKnife.bind. Every
   * lookup is required, so a missing id makes bind fail rather than leave a field null.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_num, "field 'tvGoodsNum'");
    target.tvGoodsNum = finder.castView(view, R.id.tv_goods_num, "field 'tvGoodsNum'");
    view = finder.findRequiredView(source, R.id.text_goods_num, "field 'textGoodsNum'");
    target.textGoodsNum = finder.castView(view, R.id.text_goods_num, "field 'textGoodsNum'");
    view = finder.findRequiredView(source, R.id.tv_month_sale, "field 'tvMonthSale'");
    target.tvMonthSale = finder.castView(view, R.id.tv_month_sale, "field 'tvMonthSale'");
    view = finder.findRequiredView(source, R.id.text_month_num, "field 'textMonthNum'");
    target.textMonthNum = finder.castView(view, R.id.text_month_num, "field 'textMonthNum'");
    view = finder.findRequiredView(source, R.id.tv_sale_time, "field 'tvSaleTime'");
    target.tvSaleTime = finder.castView(view, R.id.tv_sale_time, "field 'tvSaleTime'");
    view = finder.findRequiredView(source, R.id.text_sale_time, "field 'textSaleTime'");
    target.textSaleTime = finder.castView(view, R.id.text_sale_time, "field 'textSaleTime'");
    view = finder.findRequiredView(source, R.id.tv_store_address, "field 'tvStoreAddress'");
    target.tvStoreAddress = finder.castView(view, R.id.tv_store_address, "field 'tvStoreAddress'");
    view = finder.findRequiredView(source, R.id.text_store_address, "field 'textStoreAddress'");
    target.textStoreAddress = finder.castView(view, R.id.text_store_address, "field 'textStoreAddress'");
    view = finder.findRequiredView(source, R.id.tv_store_phone, "field 'tvStorePhone'");
    target.tvStorePhone = finder.castView(view, R.id.tv_store_phone, "field 'tvStorePhone'");
    view = finder.findRequiredView(source, R.id.text_store_phone, "field 'textStorePhone'");
    target.textStorePhone = finder.castView(view, R.id.text_store_phone, "field 'textStorePhone'");
    view = finder.findRequiredView(source, R.id.tv_continue_shop, "field 'tvContinueShop'");
    target.tvContinueShop = finder.castView(view, R.id.tv_continue_shop, "field 'tvContinueShop'");
    view = finder.findRequiredView(source, R.id.llVoucherTitle, "field 'llVoucherTitle'");
    target.llVoucherTitle = finder.castView(view, R.id.llVoucherTitle, "field 'llVoucherTitle'");
    // castView checks the view against the field's type, so this id must point to an XListView in
    // the layout. A view of another type makes bind fail.
    view = finder.findRequiredView(source, R.id.listViewID, "field 'listViewID'");
    target.listViewID = finder.castView(view, R.id.listViewID, "field 'listViewID'");
  }

  /**
   * Runs through ButterKnife.unbind in onDestroyView. From then until the next onCreateView, these
   * fields are null.
   */
  @Override public void unbind(T target) {
    target.tvGoodsNum = null;
    target.textGoodsNum = null;
    target.tvMonthSale = null;
    target.textMonthNum = null;
    target.tvSaleTime = null;
    target.textSaleTime = null;
    target.tvStoreAddress = null;
    target.textStoreAddress = null;
    target.tvStorePhone = null;
    target.textStorePhone = null;
    target.tvContinueShop = null;
    target.llVoucherTitle = null;
    target.listViewID = null;
  }
}
