/*
 * Adapter that lists the values of one attribute from a list given at construction. It shows each
 * value's name and a mark on every bean flagged selected.
 */
package net.selrozo.b2b2c.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.AttrValueSelectBean;

/**
 * 属性值列表：each value of one attribute, the chosen one marked.
 */
public class GoodsAttrValueAdapter extends BaseAdapter {
    private List<AttrValueSelectBean> attrValueSelectBeans;
    private LayoutInflater inflater;

    /**
     * The list is held by reference, so the caller can flip selected flags in place and then call
     * notifyDataSetChanged. It must not be null, because getCount reads its size directly.
     */
    public GoodsAttrValueAdapter(Context context, List<AttrValueSelectBean> attrValueSelectBeans) {
        this.attrValueSelectBeans = attrValueSelectBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return attrValueSelectBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return attrValueSelectBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_select, parent, false);
        }
        AttrValueSelectBean bean = attrValueSelectBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tvSelectName)).setText(bean.getAttrValueBean().getAttr_value_name());
        // GONE rather than INVISIBLE, so an unmarked row leaves no gap. It is set on every bind so
        // a recycled row does not carry over the previous row's mark.
        convertView.findViewById(R.id.tvSelectMark).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
