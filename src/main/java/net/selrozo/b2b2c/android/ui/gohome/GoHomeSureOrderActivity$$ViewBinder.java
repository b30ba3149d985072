/*
 * Connects each view field of GoHomeSureOrderActivity to its view in the inflated layout, and
 * later clears those fields. bind first lets the base binder fill the inherited fields, then looks
 * up each view by resource id and casts it to the declared field type. unbind reverses this: it
 * runs the base unbind and then sets every field that bind assigned to null. bind must run before
 * the activity touches any of these fields.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity$$ViewBinder;

public class GoHomeSureOrderActivity$$ViewBinder<T extends GoHomeSureOrderActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * Each pair of calls looks up the view with a required lookup, so a layout that lacks the id
   * fails here rather than leaving a null field. The quoted description names the field in that
   * failure's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared in BaseActivity are filled before the
    // subclass's fields.
    super.bind(finder, target, source);

    // One local is reused for every lookup; it only carries each found view into the cast that
    // follows.
    View view;
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.areaInfoID, "field 'areaInfoID'");
    target.areaInfoID = finder.castView(view, R.id.areaInfoID, "field 'areaInfoID'");
    view = finder.findRequiredView(source, R.id.trueNameID, "field 'trueNameID'");
    target.trueNameID = finder.castView(view, R.id.trueNameID, "field 'trueNameID'");
    view = finder.findRequiredView(source, R.id.mobPhoneID, "field 'mobPhoneID'");
    target.mobPhoneID = finder.castView(view, R.id.mobPhoneID, "field 'mobPhoneID'");
    view = finder.findRequiredView(source, R.id.addressID, "field 'addressID'");
    target.addressID = finder.castView(view, R.id.addressID, "field 'addressID'");
    view = finder.findRequiredView(source, R.id.addressInFoLayoutID, "field 'addressInFoLayoutID'");
    target.addressInFoLayoutID = finder.castView(view, R.id.addressInFoLayoutID, "field 'addressInFoLayoutID'");
    // From here on, some ids are snake_case while the fields are camelCase, so the description
    // text uses the Java field name and not the id.
    view = finder.findRequiredView(source, R.id.tv_pay_method, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tv_pay_method, "field 'tvPayMethod'");
    view = finder.findRequiredView(source, R.id.recycler_order_list, "field 'recyclerOrderList'");
    target.recyclerOrderList = finder.castView(view, R.id.recycler_order_list, "field 'recyclerOrderList'");
    view = finder.findRequiredView(source, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    target.tvGoodsTotal = finder.castView(view, R.id.tv_goods_total, "field 'tvGoodsTotal'");
    view = finder.findRequiredView(source, R.id.tv_freight_price, "field 'tvFreightPrice'");
    target.tvFreightPrice = finder.castView(view, R.id.tv_freight_price, "field 'tvFreightPrice'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_all_points, "field 'tvAllPoints'");
    target.tvAllPoints = finder.castView(view, R.id.tv_all_points, "field 'tvAllPoints'");
    view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange'");
    target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
    view = finder.findRequiredView(source, R.id.switch_red_packet, "field 'switchRedPacket'");
    target.switchRedPacket = finder.castView(view, R.id.switch_red_packet, "field 'switchRedPacket'");
    view = finder.findRequiredView(source, R.id.tv_voucher_desc, "field 'tvVoucherDesc'");
    target.tvVoucherDesc = finder.castView(view, R.id.tv_voucher_desc, "field 'tvVoucherDesc'");
    view = finder.findRequiredView(source, R.id.packet_layout, "field 'packetLayout'");
    target.packetLayout = finder.castView(view, R.id.packet_layout, "field 'packetLayout'");
    view = finder.findRequiredView(source, R.id.llChainVoucher, "field 'llChainVoucher'");
    target.llChainVoucher = finder.castView(view, R.id.llChainVoucher, "field 'llChainVoucher'");
    view = finder.findRequiredView(source, R.id.tv_chain_voucher, "field 'tv_chain_voucher'");
    target.tv_chain_voucher = finder.castView(view, R.id.tv_chain_voucher, "field 'tv_chain_voucher'");
  }

  /**
   * Mirrors bind: the base fields are released first, then each field bound above, so the activity
   * no longer holds these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Any access to these fields after unbind sees null, so code that runs later must not use
    // them.
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.btnMore = null;
    target.areaInfoID = null;
    target.trueNameID = null;
    target.mobPhoneID = null;
    target.addressID = null;
    target.addressInFoLayoutID = null;
    target.tvPayMethod = null;
    target.recyclerOrderList = null;
    target.tvGoodsTotal = null;
    target.tvFreightPrice = null;
    target.etRemark = null;
    target.tvAllPoints = null;
    target.btnExchange = null;
    target.switchRedPacket = null;
    target.tvVoucherDesc = null;
    target.packetLayout = null;
    target.llChainVoucher = null;
    target.tv_chain_voucher = null;
  }
}
