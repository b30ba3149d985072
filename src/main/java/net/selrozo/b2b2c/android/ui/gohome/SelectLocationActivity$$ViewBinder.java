/*
 * Wires the location screen's four views into a SelectLocationActivity. bind finds each view by id
 * in the source, reporting the field name if it is absent or of the wrong type, and casts it to
 * the field's type. unbind sets all four fields back to null.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class SelectLocationActivity$$ViewBinder<T extends SelectLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_area, "field 'editArea'");
    target.editArea = finder.castView(view, R.id.edit_area, "field 'editArea'");
    view = finder.findRequiredView(source, R.id.tv_init_location, "field 'tvInitLocation'");
    target.tvInitLocation = finder.castView(view, R.id.tv_init_location, "field 'tvInitLocation'");
    view = finder.findRequiredView(source, R.id.tv_my_address_list, "field 'tvMyAddressList'");
    target.tvMyAddressList = finder.castView(view, R.id.tv_my_address_list, "field 'tvMyAddressList'");
    view = finder.findRequiredView(source, R.id.recycler_address, "field 'recyclerAddress'");
    target.recyclerAddress = finder.castView(view, R.id.recycler_address, "field 'recyclerAddress'");
  }

  @Override public void unbind(T target) {
    target.editArea = null;
    target.tvInitLocation = null;
    target.tvMyAddressList = null;
    target.recyclerAddress = null;
  }
}
