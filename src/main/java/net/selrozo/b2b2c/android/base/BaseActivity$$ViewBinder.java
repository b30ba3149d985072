/*
 * ButterKnife binder for base.BaseActivity. bind finds btnBack, tvCommonTitle and btnMore in the
 * source and assigns them to the target's fields. unbind sets all three back to null.
 */
package net.selrozo.b2b2c.android.base;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, so every layout used with this base must
    // include all three header views.
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");
    view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
    target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");
  }

  @Override public void unbind(T target) {
    target.btnBack = null;
    target.tvCommonTitle = null;
    target.btnMore = null;
  }
}
