/*
 * Backs a ListView of stores, where each row shows the store name, phone and an address line, plus
 * a check icon on the row whose chain id equals the selected id. Callers swap the data with
 * setDatas and pick a store with setChainId, and both redraw the list. getView then records the
 * matching item, so getChainListBean can return it. setViewGone switches rows to a compact form
 * that hides the phone and leaves out the collection fee.
 */
package net.selrozo.b2b2c.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.ChainListBean;

/**
 * <pre>
 *     desc   : 门店列表
 * </pre>
 */
public class ChainListAdapter extends BaseAdapter {

    private List<ChainListBean> chainListBeans;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Compared with each row's chain id in getView. A null id selects no row, because equals(null)
     * is false.
     */
    private String chainId;//选中门店id
    /**
     * Set when the selected row is bound, or directly through setChainListBean. It stays null
     * until one of these happens.
     */
    private ChainListBean Bean;//选中门店实体

    public ChainListAdapter(Context context, List<ChainListBean> chainListBeans) {
        this.context = context;
        this.chainListBeans = chainListBeans;

        inflater = LayoutInflater.from(context);
    }

    /**
     * setViewGone does not call notifyDataSetChanged, so rows already drawn keep their old look
     * until they are bound again.
     */
    private boolean isGone = false;

    public void setDatas(List<ChainListBean> chainListBeans) {
        this.chainListBeans = chainListBeans;
        notifyDataSetChanged();
    }

    public void setChainId(String chainId) {
        this.chainId = chainId;

        notifyDataSetChanged();
    }

    public void setViewGone(boolean isGoen) {
        this.isGone = isGoen;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return chainListBeans == null ? 0 : chainListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return chainListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place in the list, not the
        // store.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates its layout and finds its four views once, caching them in the tag. A
        // recycled row reuses the cached holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listview_chain_list_item, null);
            holder = new ViewHolder();
            holder.ivSelect = (ImageView) convertView.findViewById(R.id.ivSelect);
            holder.tvChainName = (TextView) convertView.findViewById(R.id.tvChainName);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
            holder.tvChainAddress = (TextView) convertView.findViewById(R.id.tvChainAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChainListBean chainListBean = chainListBeans.get(position);
        holder.tvChainName.setText(chainListBean.getChain_name());
        holder.tvPhone.setText(",电话：" + chainListBean.getChain_phone());

        //价格
        if (isGone) {
            // A null store price drops the price part entirely. For price 12 the text is the price
            // label, ¥12, then the address label and address. For null it is only the address
            // label and address.
            holder.tvChainAddress.setText((chainListBean.getSelrozo_chain_price() != null ?
                    "门店价格：" + "¥" + chainListBean.getSelrozo_chain_price() : "") + "地址：" +
                    chainListBean.getChain_address());
        } else {
            // Same text as the compact form, plus the collection fee at the end.
            holder.tvChainAddress.setText((chainListBean.getSelrozo_chain_price() != null ?
                    "门店价格：" + "¥" + chainListBean.getSelrozo_chain_price() : "") + "地址：" +
                    chainListBean.getChain_address() + "，代收费用：" + chainListBean.getCollection_price());
        }

        //设置选中
        if (chainListBean.getChain_id().equals(chainId)) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            // The selected item is recorded only as a side effect of drawing its row. If that row
            // is never bound, getChainListBean keeps its earlier value.
            Bean = chainListBeans.get(position);
        } else {
            // INVISIBLE keeps the icon's space in the layout, whether or not the row is selected.
            holder.ivSelect.setVisibility(View.INVISIBLE);
        }

        // Phone visibility is set on every bind too, so a recycled row shows the phone again.
        if (isGone) {
            holder.tvPhone.setVisibility(View.GONE);
        } else {
            holder.tvPhone.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setChainListBean(ChainListBean Bean) {
        this.Bean = Bean;
    }

    public ChainListBean getChainListBean() {
        return Bean;
    }

    class ViewHolder {
        ImageView ivSelect;
        TextView tvChainName;
        TextView tvPhone;
        TextView tvChainAddress;
    }
}
