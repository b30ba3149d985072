/*
 * Binds the city grid view to the cityGrid field of a SelectCityActivity, reporting the field name
 * if the id is absent or of the wrong type; unbind nulls it.
 */
package net.selrozo.b2b2c.android.ui.gohome;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class SelectCityActivity$$ViewBinder<T extends SelectCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city_grid, "field 'cityGrid'");
    target.cityGrid = finder.castView(view, R.id.city_grid, "field 'cityGrid'");
  }

  @Override public void unbind(T target) {
    target.cityGrid = null;
  }
}
