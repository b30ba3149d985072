/*
 * Connects the activity's view fields to its inflated layout: bind looks up each of the six views
 * by resource id through the ButterKnife finder and casts it into the matching field of the
 * target, and unbind sets the same six fields back to null. The activity triggers bind from its
 * onCreate via ButterKnife.bind, so the fields can be used only after that call.
 */
package net.selrozo.b2b2c.android.ui.type;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

public class ChainChooseActivity$$ViewBinder<T extends ChainChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the id is absent from the layout,
    // so a missing view stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.editAddressName, "field 'editAddressName'");
    target.editAddressName = finder.castView(view, R.id.editAddressName, "field 'editAddressName'");
    view = finder.findRequiredView(source, R.id.editAddressMobPhone, "field 'editAddressMobPhone'");
    target.editAddressMobPhone = finder.castView(view, R.id.editAddressMobPhone, "field 'editAddressMobPhone'");
    view = finder.findRequiredView(source, R.id.editAddressInfo, "field 'editAddressInfo'");
    target.editAddressInfo = finder.castView(view, R.id.editAddressInfo, "field 'editAddressInfo'");
    view = finder.findRequiredView(source, R.id.chain_store_list, "field 'chain_store_list'");
    target.chain_store_list = finder.castView(view, R.id.chain_store_list, "field 'chain_store_list'");
    view = finder.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm'");
    target.btnConfirm = finder.castView(view, R.id.btnConfirm, "field 'btnConfirm'");
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'");
  }

  @Override
  public void unbind(T target) {
    target.editAddressName = null;
    target.editAddressMobPhone = null;
    target.editAddressInfo = null;
    target.chain_store_list = null;
    target.btnConfirm = null;
    target.btnBack = null;
  }
}
