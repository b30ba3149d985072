/*
 * Connects the order-confirmation activity's annotated fields to the views in its layout, and
 * releases them again. bind first lets the base binder attach the base activity's views. It then
 * looks up each of ten required views by resource id in source and casts each one to the field's
 * declared type. unbind clears the base fields and then sets all ten fields to null. bind must run
 * before the activity touches any of these fields, and after unbind they hold null.
 */
package net.selrozo.b2b2c.android.ui.jifen;

import android.view.View;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity$$ViewBinder;

public class CreditsInputOrderActivity$$ViewBinder<T extends CreditsInputOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView does a lookup that must succeed, and the quoted text names the field so
        // that a missing id can be traced to it. castView then converts the found View to the
        // field's type, such as TextView, RelativeLayout, RecyclerView, EditText or Button.
        view = finder.findRequiredView(source, R.id.noAreaInfoID, "field 'noAreaInfoID'");
        target.noAreaInfoID = finder.castView(view, R.id.noAreaInfoID, "field 'noAreaInfoID'");
        view = finder.findRequiredView(source, R.id.areaInfoID, "field 'areaInfoID'");
        target.areaInfoID = finder.castView(view, R.id.areaInfoID, "field 'areaInfoID'");
        view = finder.findRequiredView(source, R.id.addressID, "field 'addressID'");
        target.addressID = finder.castView(view, R.id.addressID, "field 'addressID'");
        view = finder.findRequiredView(source, R.id.trueNameID, "field 'trueNameID'");
        target.trueNameID = finder.castView(view, R.id.trueNameID, "field 'trueNameID'");
        view = finder.findRequiredView(source, R.id.mobPhoneID, "field 'mobPhoneID'");
        target.mobPhoneID = finder.castView(view, R.id.mobPhoneID, "field 'mobPhoneID'");
        view = finder.findRequiredView(source, R.id.addressInFoLayoutID, "field 'addressInFoLayoutID'");
        target.addressInFoLayoutID = finder.castView(view, R.id.addressInFoLayoutID, "field 'addressInFoLayoutID'");
        view = finder.findRequiredView(source, R.id.recycler_cart, "field 'recyclerCart'");
        target.recyclerCart = finder.castView(view, R.id.recycler_cart, "field 'recyclerCart'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.tv_all_points, "field 'tvAllPoints'");
        target.tvAllPoints = finder.castView(view, R.id.tv_all_points, "field 'tvAllPoints'");
        view = finder.findRequiredView(source, R.id.btn_exchange, "field 'btnExchange'");
        target.btnExchange = finder.castView(view, R.id.btn_exchange, "field 'btnExchange'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the references lets the activity release its views once they are no longer
        // needed. Any access to these fields after unbind reads null.
        target.noAreaInfoID = null;
        target.areaInfoID = null;
        target.addressID = null;
        target.trueNameID = null;
        target.mobPhoneID = null;
        target.addressInFoLayoutID = null;
        target.recyclerCart = null;
        target.etRemark = null;
        target.tvAllPoints = null;
        target.btnExchange = null;
    }
}
