/*
 * Wires the views of a GoodsClassifyDialog layout into the dialog's fields and sends two of their
 * clicks to its handler, then clears those fields again. bind looks up each id in source through
 * the finder, which throws when a required view is missing, casts the view to the field's type and
 * stores it on the target. rlCategory and btnBack also get a click listener that passes the
 * clicked view to onViewClicked. unbind nulls the same eleven fields that bind sets.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.selrozo.b2b2c.android.R;

public class GoodsClassifyDialog$$ViewBinder<T extends GoodsClassifyDialog> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.ivCategory, "field 'ivCategory'");
        target.ivCategory = finder.castView(view, R.id.ivCategory, "field 'ivCategory'");

        view = finder.findRequiredView(source, R.id.rlCategory, "field 'rlCategory' and method 'onViewClicked'");
        target.rlCategory = finder.castView(view, R.id.rlCategory, "field 'rlCategory'");
        // DebouncingOnClickListener drops a click that comes too soon after the one before, so a
        // fast double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.elvCategory, "field 'elvCategory'");
        target.elvCategory = finder.castView(view, R.id.elvCategory, "field 'elvCategory'");

        view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'tvCommonTitle'");
        target.tvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'tvCommonTitle'");

        view = finder.findRequiredView(source, R.id.btnMore, "field 'btnMore'");
        target.btnMore = finder.castView(view, R.id.btnMore, "field 'btnMore'");

        view = finder.findRequiredView(source, R.id.ivSearch, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.ivSearch, "field 'ivSearch'");

        // vhintMenu is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.vhintMenu, "field 'vhintMenu'");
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
        // After this, the dialog's code finds null in every bound field until bind runs again.
        target.ivCategory = null;
        target.rlCategory = null;
        target.elvCategory = null;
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
