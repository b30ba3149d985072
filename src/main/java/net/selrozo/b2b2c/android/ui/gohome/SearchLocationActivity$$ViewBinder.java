/*
 * Wires the search screen's six views into the matching fields of a SearchLocationActivity and
 * clears them again. bind looks up each view by id in the given source and casts it to the field's
 * declared type, then stores it in that field. unbind sets every one of those fields back to null.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class SearchLocationActivity$$ViewBinder<T extends SearchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast under the same id and description. A missing view and a
    // view of the wrong type are both reported against the same field name.
    view = finder.findRequiredView(source, R.id.tv_select_city, "field 'tvSelectCity'");
    target.tvSelectCity = finder.castView(view, R.id.tv_select_city, "field 'tvSelectCity'");
    view = finder.findRequiredView(source, R.id.tv_search_layout, "field 'tvSearchLayout'");
    target.tvSearchLayout = finder.castView(view, R.id.tv_search_layout, "field 'tvSearchLayout'");
    view = finder.findRequiredView(source, R.id.recycler_location, "field 'recyclerLocation'");
    target.recyclerLocation = finder.castView(view, R.id.recycler_location, "field 'recyclerLocation'");
    view = finder.findRequiredView(source, R.id.edit_area, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.edit_area, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view = finder.findRequiredView(source, R.id.close_layout, "field 'closeLayout'");
    target.closeLayout = finder.castView(view, R.id.close_layout, "field 'closeLayout'");
  }

  @Override public void unbind(T target) {
    target.tvSelectCity = null;
    target.tvSearchLayout = null;
    target.recyclerLocation = null;
    target.editArea = null;
    target.tvClose = null;
    target.closeLayout = null;
  }
}
