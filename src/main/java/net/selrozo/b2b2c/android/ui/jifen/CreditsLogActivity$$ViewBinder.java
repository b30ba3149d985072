/*
 * Attaches the exchange-log activity's three view fields to their layout views, after the base
 * binder has attached its own. It sets them back to null on unbind. Each lookup must succeed, and
 * each found view is cast to the field's type.
 */
package net.selrozo.b2b2c.android.ui.jifen;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity$$ViewBinder;

public class CreditsLogActivity$$ViewBinder<T extends CreditsLogActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_log, "field 'recyclerLog'");
        target.recyclerLog = finder.castView(view, R.id.recycler_log, "field 'recyclerLog'");
        view = finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.llNoData, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.goShoppingID, "field 'goShoppingID'");
        target.goShoppingID = finder.castView(view, R.id.goShoppingID, "field 'goShoppingID'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The three fields are cleared after the base fields, in the same order they were bound.
        target.recyclerLog = null;
        target.llNoData = null;
        target.goShoppingID = null;
    }
}
