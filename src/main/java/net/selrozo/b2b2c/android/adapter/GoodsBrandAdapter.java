/*
 * Adapter that lists brands from a list given at construction, showing each brand's name and a
 * mark on every bean flagged selected. It uses the same row layout as the attribute-value list.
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
import net.selrozo.b2b2c.android.bean.BrandListSelectBean;

/**
 * 品牌列表：each brand, the chosen one marked.
 */
public class GoodsBrandAdapter extends BaseAdapter {
    private List<BrandListSelectBean> brandListSelectBeans;
    private LayoutInflater inflater;

    /**
     * The list is kept by reference, so selection changes made by the caller show after
     * notifyDataSetChanged. A null list fails in getCount.
     */
    public GoodsBrandAdapter(Context context, List<BrandListSelectBean> brandListSelectBeans) {
        this.brandListSelectBeans = brandListSelectBeans;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return brandListSelectBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return brandListSelectBeans.get(position);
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
        BrandListSelectBean bean = brandListSelectBeans.get(position);
        ((TextView) convertView.findViewById(R.id.tvSelectName)).setText(bean.getBrandListBean().getBrand_name());
        // The mark is set on every bind, both shown and hidden, so recycled rows reflect only
        // their own bean.
        convertView.findViewById(R.id.tvSelectMark).setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
