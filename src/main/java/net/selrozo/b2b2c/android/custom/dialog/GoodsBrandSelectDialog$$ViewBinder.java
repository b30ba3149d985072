/*
 * Connects GoodsBrandSelectDialog's view fields to the views in its inflated content and wires its
 * back button. bind looks up each id in source, casts the view to the field's type and stores it
 * on the target. unbind sets every one of those fields back to null. The back button's listener
 * calls target.onViewClicked, which dismisses the dialog.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.selrozo.b2b2c.android.R;

public class GoodsBrandSelectDialog$$ViewBinder<T extends net.selrozo.b2b2c.android.custom.dialog.GoodsBrandSelectDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is missing, so all nine
    // views, including lvAttr, must exist in the layout.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The listener is attached here because view still refers to btnBack; the next lookup
    // reassigns view. Taps that arrive too soon after a handled one are ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
    view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.vhintMenu, "field 'vhintMenu'");
    // vhintMenu is a plain View field, so it is stored without a cast.
    target.vhintMenu = view;
    view = finder.findRequiredView(source, R.id.rlMore, "field 'rlMore'");
    target.rlMore = finder.castView(view, R.id.rlMore, "field 'rlMore'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
    view = finder.findRequiredView(source, R.id.lvAttr, "field 'lvAttr'");
    target.lvAttr = finder.castView(view, R.id.lvAttr, "field 'lvAttr'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the dialog's references to its views; any use of them after unbind
    // meets a null.
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.btnMore = null;
    target.ivSearch = null;
    target.vhintMenu = null;
    target.rlMore = null;
    target.btnClear = null;
    target.rlHeader = null;
    target.lvAttr = null;
  }
}
