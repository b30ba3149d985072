/*
 * Adapter for the filter's attribute rows, built from a list given at construction. Each row shows
 * the attribute name beside the value picked for it, or "全部" when none is picked.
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
import net.selrozo.b2b2c.android.bean.AttrListBean;

/**
 * 筛选属性列表：each attribute with the value picked for it ("全部" before one is picked).
 */
public class GoodsScreenAttrAdapter extends BaseAdapter {
    private List<AttrListBean> attrListBeans;
    private LayoutInflater inflater;

    /**
     * The list must not be null, because getCount reads its size. After a caller stores a picked
     * value in a bean, it calls notifyDataSetChanged to refresh the row.
     */
    public GoodsScreenAttrAdapter(Context context, List<AttrListBean> attrListBeans) {
        this.attrListBeans = attrListBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return attrListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return attrListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods_screen_attr, parent, false);
        }
        AttrListBean bean = attrListBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tvAttrName)).setText(bean.getName());
        // Null and empty both fall back to the label. An attribute whose attrValueName was never
        // set, or was set to "", shows 全部.
        String valueName = bean.getAttrValueName();
        ((TextView) convertView.findViewById(R.id.tvAttrValue)).setText(valueName == null || valueName.isEmpty() ? "全部" : valueName);
        return convertView;
    }
}
