/*
 * Shows store vouchers in RecyclerView rows and lets a logged-in user claim one. Each bind fills
 * in the amount, minimum spend, title and end date, then wires the claim button. A tap posts the
 * login key and voucher template id, and a success toast appears when the response callback runs.
 */
package net.selrozo.b2b2c.android.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.VoucherListBean;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.OkHttpUtil;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.custom.TToast;
import net.selrozo.b2b2c.android.utils.BeanCallback;

/**
 * <pre>
 *     desc   :门店优惠券
 * </pre>
 */
public class VoucherListAdapter extends CommonAdapter<VoucherListBean> {

    MyShopApplication application = MyShopApplication.getInstance();

    public VoucherListAdapter(Context context, int layoutId, List<VoucherListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final VoucherListBean voucherListBean, int position) {
        // The minimum spend is wrapped in fixed text, so a limit of 100 reads 满100元可用.
        holder.setText(R.id.tvNum, "" + voucherListBean.getVoucher_t_price())
                .setText(R.id.tvDesc, "满" + voucherListBean.getVoucher_t_limit() + "元可用")
                .setText(R.id.tvVoucherDesc, voucherListBean.getVoucher_t_title())
                .setText(R.id.tvVoucherValidDate, voucherListBean.getVoucher_t_end_date());
        View tvGetVoucher = holder.getView(R.id.tvGetVoucher);
        // Set visible on every bind, so each row shows the claim button whether it is new or
        // recycled.
        tvGetVoucher.setVisibility(View.VISIBLE);
        tvGetVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ShopHelper.isLogin(mContext, application.getLoginKey())) {
                    getVoucher(voucherListBean);
                }
            }
        });
    }

    private void getVoucher(VoucherListBean voucherListBean) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("key", application.getLoginKey());
        // The template id is sent as a string, since the empty-string prefix turns it into text
        // whatever its type.
        params.put("tid", "" + voucherListBean.getVoucher_t_id());
        // The post runs asynchronously. The toast in response is the only feedback here, and the
        // list is not refreshed after a claim.
        OkHttpUtil.postAsyn(mContext, "https://www.shop.example/mobile/index.php?act=chain&op=get_voucher",
                new BeanCallback<String>() {
            @Override
            public void response(String data) {
                TToast.showShort(mContext, "领取成功");
            }
        }, params);
    }
}
