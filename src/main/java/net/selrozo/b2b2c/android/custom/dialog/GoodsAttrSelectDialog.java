/*
 * Right-side dialog that lists the values of one attribute group and reports the value the user
 * taps. The constructor keeps the AttrListBean and its group index. onCreate builds a
 * GoodsAttrValueAdapter over the bean's value list and installs a row click handler. A tap posts
 * an AttrListEvent on the default EventBus with the child index, the group index and the chosen
 * value, then dismisses the dialog; the back button only dismisses.
 */
package net.selrozo.b2b2c.android.custom.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.GoodsAttrValueAdapter;
import net.selrozo.b2b2c.android.base.dialog.BaseAnimationRightDialog;
import net.selrozo.b2b2c.android.bean.AttrListBean;
import net.selrozo.b2b2c.android.bean.AttrValueSelectBean;
import net.selrozo.b2b2c.android.event.AttrListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 规格选择dialog(点击item后销毁dialog)
 */
public class GoodsAttrSelectDialog extends BaseAnimationRightDialog {

    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.btnMore)
    ImageButton btnMore;
    @Bind(R.id.ivSearch)
    ImageView ivSearch;
    @Bind(R.id.vhintMenu)
    View vhintMenu;
    @Bind(R.id.rlMore)
    RelativeLayout rlMore;
    @Bind(R.id.btnClear)
    TextView btnClear;
    @Bind(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Bind(R.id.lvAttr)
    ListView lvAttr;

    GoodsAttrValueAdapter goodsAttrValueAdapter;
    AttrListBean attrListBean;
    /**
     * This index is sent back unchanged in every event, so the receiver knows which attribute
     * group the chosen value belongs to.
     */
    int groupPosition;// 改变item的组别

    /**
     * attrListBean must be non-null by the time onCreate runs, because its value list is read
     * there.
     */
    public GoodsAttrSelectDialog(Context context, AttrListBean attrListBean, int groupPosition) {
        super(context);
        this.attrListBean = attrListBean;
        this.groupPosition = groupPosition;
    }

    @Override
    protected void setView() {
        setContentView(R.layout.dialog_goods_attr_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsAttrValueAdapter = new GoodsAttrValueAdapter(context, attrListBean.getValue());
        lvAttr.setAdapter(goodsAttrValueAdapter);

        lvAttr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The tapped row is read from attrListBean.getValue(), the same call that fed the
                // adapter in onCreate, so position lines up with the displayed row.
                AttrValueSelectBean attrValueSelectBean = attrListBean.getValue().get(position);

                Bundle bundle = new Bundle();
                // Example: a dialog opened with group index 1 where the user taps the third row
                // sends childPosition 2 and groupPosition 1.
                bundle.putInt("childPosition", position);
                bundle.putInt("groupPosition", groupPosition);
                bundle.putSerializable("attrValueSelectBean", attrValueSelectBean);
                EventBus.getDefault().post(new AttrListEvent(bundle));
                // The event goes out before the dialog closes, so each opening yields at most one
                // pick.
                dismiss();

            }

        });

    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }
}
