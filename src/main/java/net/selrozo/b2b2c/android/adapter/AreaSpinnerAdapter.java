/*
 * Spinner adapter over a list of CityList areas set from outside, showing each area's name as one
 * row.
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
import net.selrozo.b2b2c.android.bean.CityList;

/**
 * 地区下拉：one area name per row; getItem gives the CityList.
 */
public class AreaSpinnerAdapter extends BaseAdapter {
    private List<CityList> areaList;
    private LayoutInflater inflater;

    public AreaSpinnerAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference and nothing is redrawn here, so callers call
     * notifyDataSetChanged after setting it.
     */
    public void setAreaList(List<CityList> areaList) {
        this.areaList = areaList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the spinner can be attached before setAreaList is
        // called.
        return areaList == null ? 0 : areaList.size();
    }

    @Override
    public Object getItem(int position) {
        return areaList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row layout's root must itself be a TextView, because getView casts the whole row
            // to one.
            convertView = inflater.inflate(R.layout.item_area_spinner, parent, false);
        }
        ((TextView) convertView).setText(areaList.get(position).getArea_name());
        return convertView;
    }
}
