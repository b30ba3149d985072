/*
 * Connects ChainListDialog's view fields to the views in its inflated content and wires its back
 * button. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. unbind sets every one of those fields back to null. The back button's click listener is
 * registered inside bind and calls target.onViewClicked, so the dialog closes through that method.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.selrozo.b2b2c.android.R;

public class ChainListDialog$$ViewBinder<T extends net.selrozo.b2b2c.android.custom.dialog.ChainListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description text when the id is absent from source, so
    // all ten of these views must exist in the dialog's layout.
    view = finder.findRequiredView(source, R.id.tvChainHint, "field 'tvChainHint'");
    target.tvChainHint = finder.castView(view, R.id.tvChainHint, "field 'tvChainHint'");
    view = finder.findRequiredView(source, R.id.lvChainList, "field 'lvChainList'");
    target.lvChainList = finder.castView(view, R.id.lvChainList, "field 'lvChainList'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    // The listener is attached at this point because view still holds btnBack; the next lookup
    // reassigns view. DebouncingOnClickListener ignores taps that arrive too soon after the one it
    // handled.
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
    // vhintMenu is declared as a plain View, so it is stored without a cast.
    target.vhintMenu = view;
    view = finder.findRequiredView(source, R.id.rlMore, "field 'rlMore'");
    target.rlMore = finder.castView(view, R.id.rlMore, "field 'rlMore'");
    view = finder.findRequiredView(source, R.id.btnClear, "field 'btnClear'");
    target.btnClear = finder.castView(view, R.id.btnClear, "field 'btnClear'");
    view = finder.findRequiredView(source, R.id.rlHeader, "field 'rlHeader'");
    target.rlHeader = finder.castView(view, R.id.rlHeader, "field 'rlHeader'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the dialog's references to its views; any use of them after unbind
    // meets a null.
    target.tvChainHint = null;
    target.lvChainList = null;
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.btnMore = null;
    target.ivSearch = null;
    target.vhintMenu = null;
    target.rlMore = null;
    target.btnClear = null;
    target.rlHeader = null;
  }
}
