/*
 * List adapter that shows each VoucherList as its price, its minimum-spend line and its validity
 * span, from a list set with setVoucherLists.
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
import net.selrozo.b2b2c.android.bean.VoucherList;

/**
 * 门店优惠券：price, "满N元可用" and the validity of each voucher; getItem gives the VoucherList.
 */
public class GoHomeVoucherListViewAdapter extends BaseAdapter {
    private List<VoucherList> voucherLists;
    private LayoutInflater inflater;

    public GoHomeVoucherListViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setVoucherLists(List<VoucherList> voucherLists) {
        this.voucherLists = voucherLists;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return voucherLists == null ? 0 : voucherLists.size();
    }

    @Override
    public Object getItem(int position) {
        return voucherLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are looked up by id on every bind, and no holder is cached.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gohome_voucher, parent, false);
        }
        // Text is built by plain concatenation. For price 10, limit 100 and dates a and b, the row
        // reads "¥10", "满100元可用" and "a 至 b". A null field prints as the word null.
        VoucherList voucher = voucherLists.get(position);
        ((TextView) convertView.findViewById(R.id.tvVoucherPrice)).setText("¥" + voucher.getVoucher_price());
        ((TextView) convertView.findViewById(R.id.tvVoucherLimit)).setText("满" + voucher.getVoucher_limit() + "元可用");
        ((TextView) convertView.findViewById(R.id.tvVoucherDate)).setText(voucher.getVoucher_start_date() + " 至 " + voucher.getVoucher_end_date());
        return convertView;
    }
}
