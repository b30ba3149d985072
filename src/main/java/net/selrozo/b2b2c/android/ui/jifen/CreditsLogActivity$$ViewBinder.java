package net.selrozo.b2b2c.android.ui.jifen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity$$ViewBinder;

public class CreditsLogActivity$$ViewBinder<T extends CreditsLogActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.recycler_log, "field 'recyclerLog'");
        target.recyclerLog = (RecyclerView) finder.castView(view, R.id.recycler_log, "field 'recyclerLog'");
        view = (View) finder.findRequiredView(source, R.id.llNoData, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.llNoData, "field 'llNoData'");
        view = (View) finder.findRequiredView(source, R.id.goShoppingID, "field 'goShoppingID'");
        target.goShoppingID = (Button) finder.castView(view, R.id.goShoppingID, "field 'goShoppingID'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerLog = null;
        target.llNoData = null;
        target.goShoppingID = null;
    }
}
