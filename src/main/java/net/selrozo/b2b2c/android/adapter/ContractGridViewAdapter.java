/*
 * Grid adapter that turns each ContractInfoSelect into a toggle button. Tapping flips the bean's
 * selected flag and mirrors it in the button's activated state. The choice lives in the bean, not
 * the view, so recycled cells redraw correctly and whoever owns the list can read the choices
 * back. Each cell also puts the service id in a second text view.
 */
package net.selrozo.b2b2c.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.ContractInfoSelect;

/**
 * 服务按钮：btnContract shows the service name and toggles (activated = chosen); the hidden
 * tvContract holds the service id, which GoodsScreenDialog reads on save and restores by.
 */
public class ContractGridViewAdapter extends BaseAdapter {
    private List<ContractInfoSelect> contractList;
    private LayoutInflater inflater;

    public ContractGridViewAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setContractList(List<ContractInfoSelect> contractList) {
        this.contractList = contractList;
    }

    @Override
    public int getCount() {
        return contractList == null ? 0 : contractList.size();
    }

    @Override
    public Object getItem(int position) {
        return contractList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_contract_grid, parent, false);
        }
        final ContractInfoSelect bean = contractList.get(position);
        final Button btnContract = (Button) convertView.findViewById(R.id.btnContract);
        btnContract.setText(bean.getContractInfo().getName());
        // Re-applied on every bind so a recycled button does not keep the previous cell's state.
        btnContract.setActivated(bean.isSelected());
        // A new listener on each bind replaces the old one, so a tap always changes this
        // position's bean.
        btnContract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bean.setSelected(!bean.isSelected());
                btnContract.setActivated(bean.isSelected());
            }
        });
        ((TextView) convertView.findViewById(R.id.tvContract)).setText(bean.getContractInfo().getId());
        return convertView;
    }
}
