/*
 * Right-side dialog that lists brands for selection, reusing the goods attribute layout and its
 * lvAttr list. The constructor takes the brand list, and onCreate puts a GoodsBrandAdapter over
 * it. Tapping a row posts a BrandListEvent on the default EventBus with the row index and the
 * chosen BrandListSelectBean, then dismisses the dialog. The back button closes the dialog without
 * posting anything.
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

import java.util.ArrayList;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.adapter.GoodsBrandAdapter;
import net.selrozo.b2b2c.android.base.dialog.BaseAnimationRightDialog;
import net.selrozo.b2b2c.android.bean.BrandListSelectBean;
import net.selrozo.b2b2c.android.event.BrandListEvent;

import org.greenrobot.eventbus.EventBus;

public class GoodsBrandSelectDialog extends BaseAnimationRightDialog {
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

    private GoodsBrandAdapter goodsBrandAdapter;
    /**
     * The constructor replaces this empty initial list with the caller's list, which is held by
     * reference rather than copied; the adapter and the click handler both read that same list.
     */
    private List<BrandListSelectBean> brandListSelectBeans = new ArrayList<>();

    /**
     * 构造函数
     */
    public GoodsBrandSelectDialog(Context context, List<BrandListSelectBean> brandListSelectBeans) {
        super(context);
        this.brandListSelectBeans = brandListSelectBeans;
    }

    @Override
    protected void setView() {
        // This is the same layout as the attribute dialog, which is why the list is bound as
        // lvAttr.
        setContentView(R.layout.dialog_goods_attr_select);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goodsBrandAdapter = new GoodsBrandAdapter(context, brandListSelectBeans);
        lvAttr.setAdapter(goodsBrandAdapter);

        //dialog条目的点击事件
        lvAttr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the list the adapter displays, so it picks the tapped brand.
                // For example, tapping the first row sends position 0 and element 0.
                BrandListSelectBean brandListSelectBean = brandListSelectBeans.get(position);

                Bundle bundle = new Bundle();
                // Receivers read the values under the keys position and brandListSelectBean.
                bundle.putInt("position",position);
                bundle.putSerializable("brandListSelectBean", brandListSelectBean);

                EventBus.getDefault().post(new BrandListEvent(bundle));
                dismiss();

            }

        });
    }

    /**
     * Back closes the dialog without posting, so subscribers receive no event when nothing is
     * chosen.
     */
    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }
}
