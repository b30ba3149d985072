/*
 * Right-side animated dialog that lists stores and reports the one the user taps. The owner fills
 * it through setChainList, which copies the entries into the dialog's own list and refreshes the
 * adapter built in onCreate. setChainId forwards the current selection to that adapter. Tapping a
 * row posts a ChainListEvent on the default EventBus carrying the chosen ChainListBean, then
 * dismisses the dialog; the back button only dismisses.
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
import net.selrozo.b2b2c.android.adapter.ChainListAdapter;
import net.selrozo.b2b2c.android.base.dialog.BaseAnimationRightDialog;
import net.selrozo.b2b2c.android.bean.ChainListBean;
import net.selrozo.b2b2c.android.event.ChainListEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 门店选择dialog
 */
public class ChainListDialog extends BaseAnimationRightDialog {
    @Bind(R.id.tvChainHint)
    TextView tvChainHint;
    @Bind(R.id.lvChainList)
    ListView lvChainList;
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

    /**
     * The list is owned by the dialog and refilled in place rather than replaced, so the adapter
     * keeps reading the same instance.
     */
    private List<ChainListBean> chainList = new ArrayList<>();
    private ChainListAdapter chainListAdapter;

    public ChainListDialog(Context context) {
        super(context);
    }

    /**
     * 设置门店列表
     */
    public void setChainList(List<ChainListBean> chainList) {
        // This method and setChainId both dereference chainListAdapter and the bound views, so
        // they may be called only after onCreate has created them.
        if (this.chainList.size() > 0) {
            this.chainList.clear();
        }
        this.chainList.addAll(chainList);
        // Example: an empty list leaves size 0, which shows the hint text and hides the list view;
        // a list of three stores shows the list and hides the hint.
        if (this.chainList.size() > 0) {
            tvChainHint.setVisibility(View.GONE);
            lvChainList.setVisibility(View.VISIBLE);
        } else {
            tvChainHint.setVisibility(View.VISIBLE);
            lvChainList.setVisibility(View.GONE);
        }
        chainListAdapter.notifyDataSetChanged();
    }

    /**
     * 设置选择的门店ID
     */
    public void setChainId(String chainId) {
        chainListAdapter.setChainId(chainId);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.dialog_chain_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvCommonTitle.setText("门店选择");
        // The adapter wraps chainList itself, so later setChainList calls show up through
        // notifyDataSetChanged without creating a new adapter.
        chainListAdapter = new ChainListAdapter(context, chainList);
        lvChainList.setAdapter(chainListAdapter);

        lvChainList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // position indexes chainList directly because it is the adapter's backing list;
                // subscribers read the chosen store under the key chain.
                bundle.putSerializable("chain", chainList.get(position));
                EventBus.getDefault().post(new ChainListEvent(bundle));
                // The event is posted before the dialog closes.
                dismiss();
            }
        });
    }

    @OnClick(R.id.btnBack)
    public void onViewClicked() {
        dismiss();
    }
}
