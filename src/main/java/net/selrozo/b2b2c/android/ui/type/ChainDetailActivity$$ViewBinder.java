/*
 * Connects the layout's views to ChainDetailActivity's fields and sends two row clicks back to it.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. For rlMap and rlVoucher it also attaches a debouncing listener that
 * forwards the click to target.onViewClicked. unbind clears the same sixteen fields so the target
 * stops holding the views.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.selrozo.b2b2c.android.R;

/**
 * The type parameter lets this binder fill any subclass of ChainDetailActivity, because it only
 * writes fields declared on that class.
 */
public class ChainDetailActivity$$ViewBinder<T extends ChainDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup; each found view is cast and assigned before the
    // next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is not found in the source, and the description text
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.tvCommonTitleBorder, "field 'tvCommonTitleBorder'");
    target.tvCommonTitleBorder = finder.castView(view, R.id.tvCommonTitleBorder, "field 'tvCommonTitleBorder'");
    view = finder.findRequiredView(source, R.id.ivBanner, "field 'ivBanner'");
    target.ivBanner = finder.castView(view, R.id.ivBanner, "field 'ivBanner'");
    view = finder.findRequiredView(source, R.id.ivChainImage, "field 'ivChainImage'");
    target.ivChainImage = finder.castView(view, R.id.ivChainImage, "field 'ivChainImage'");
    view = finder.findRequiredView(source, R.id.tvStoreName, "field 'tvStoreName'");
    target.tvStoreName = finder.castView(view, R.id.tvStoreName, "field 'tvStoreName'");
    view = finder.findRequiredView(source, R.id.tvChainAddress, "field 'tvChainAddress'");
    target.tvChainAddress = finder.castView(view, R.id.tvChainAddress, "field 'tvChainAddress'");
    view = finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tvOpenHours, "field 'tvOpenHours'");
    target.tvOpenHours = finder.castView(view, R.id.tvOpenHours, "field 'tvOpenHours'");
    view = finder.findRequiredView(source, R.id.tvMap, "field 'tvMap'");
    target.tvMap = finder.castView(view, R.id.tvMap, "field 'tvMap'");
    view = finder.findRequiredView(source, R.id.xrv, "field 'xrv'");
    target.xrv = finder.castView(view, R.id.xrv, "field 'xrv'");
    // The description names both the field and the click method, since this one view supplies
    // both.
    view = finder.findRequiredView(source, R.id.rlMap, "field 'rlMap' and method 'onViewClicked'");
    target.rlMap = finder.castView(view, R.id.rlMap, "field 'rlMap'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two map
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell rlMap from rlVoucher by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvVoucher, "field 'tvVoucher'");
    target.tvVoucher = finder.castView(view, R.id.tvVoucher, "field 'tvVoucher'");
    view = finder.findRequiredView(source, R.id.tvVoucher1, "field 'tvVoucher1'");
    target.tvVoucher1 = finder.castView(view, R.id.tvVoucher1, "field 'tvVoucher1'");
    view = finder.findRequiredView(source, R.id.tvVoucher2, "field 'tvVoucher2'");
    target.tvVoucher2 = finder.castView(view, R.id.tvVoucher2, "field 'tvVoucher2'");
    view = finder.findRequiredView(source, R.id.rlVoucher, "field 'rlVoucher' and method 'onViewClicked'");
    target.rlVoucher = finder.castView(view, R.id.rlVoucher, "field 'rlVoucher'");
    // Same forwarding as for rlMap; onViewClicked opens the voucher dialog for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to the views; the click listeners set in
    // bind stay on the views themselves.
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.tvCommonTitleBorder = null;
    target.ivBanner = null;
    target.ivChainImage = null;
    target.tvStoreName = null;
    target.tvChainAddress = null;
    target.tvPhone = null;
    target.tvOpenHours = null;
    target.tvMap = null;
    target.xrv = null;
    target.rlMap = null;
    target.tvVoucher = null;
    target.tvVoucher1 = null;
    target.tvVoucher2 = null;
    target.rlVoucher = null;
  }
}
