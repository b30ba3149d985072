/*
 * Lists the user's points-exchange orders. onCreate wires the empty-state button to close the
 * screen and calls initData once. initData posts the point_order request and, on a 200 response,
 * fills the list through CreditsOrderAdapter. It shows the empty-state layout only when the order
 * list is empty. Each order row builds one child view per product inside its container.
 */
package net.selrozo.b2b2c.android.ui.jifen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.bean.CreditsOrderBean;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;
import net.selrozo.b2b2c.android.utils.SpaceItemTopDecoration;

public class CreditsLogActivity extends BaseActivity {

    @Bind(R.id.recycler_log)
    RecyclerView recyclerLog;
    @Bind(R.id.llNoData)
    LinearLayout llNoData;
    @Bind(R.id.goShoppingID)
    Button goShoppingID;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_credits_log);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBtnMoreVisible();
        setCommonHeader("兑换记录");
        // The empty-state button only finishes this screen, which returns the user to whatever
        // launched it.
        goShoppingID.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreditsLogActivity.this.finish();
            }
        });
        initData();
    }

    /**
     * initData is called only from onCreate, so the list is loaded once per activity instance. The
     * page parameter is always sent as the fixed string "10".
     */
    public void initData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("op", "point_order");
        params.put("key", application.getLoginKey());
        params.put("page", "10");
        String url = "https://www.shop.example/mobile/index.php?act=member_points";
        RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String res = data.getJson();
                if (data.getCode() == 200) {
                    CreditsOrderBean bean = new Gson().fromJson(res, CreditsOrderBean.class);
                    recyclerLog.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    CreditsOrderAdapter orderAdapter = new CreditsOrderAdapter(context, R.layout.adapter_credits_order_list, bean.getOrder_list());
                    recyclerLog.setAdapter(orderAdapter);
                    // A SpaceItemTopDecoration built with 50 is added to space out the order rows.
                    recyclerLog.addItemDecoration(new SpaceItemTopDecoration(50));

                    // The empty-state layout appears only when the order list has zero entries.
                    // With one or more orders it is hidden and the list is shown.
                    if (bean.getOrder_list().size() > 0) {
                        llNoData.setVisibility(View.GONE);
                    } else {
                        llNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    ShopHelper.showApiError(CreditsLogActivity.this, res);
                }
            }
        });
    }


    /**
     * Each order row shows its order number, state, time and total points, followed by one
     * inflated sub-view for each product.
     */
    public class CreditsOrderAdapter extends CommonAdapter<CreditsOrderBean.OrderListBean> {

        public CreditsOrderAdapter(Context context, int layoutId, List<CreditsOrderBean.OrderListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CreditsOrderBean.OrderListBean bean, int position) {
            holder.setText(R.id.tv_order_id, bean.getPoint_ordersn());
            holder.setText(R.id.tv_order_state, bean.getPoint_orderstatetext());
            holder.setText(R.id.tv_order_time, bean.getAdd_time());
            holder.setText(R.id.tv_order_points, bean.getPoint_allpoint());

            LinearLayout layoutContainer = holder.getView(R.id.layout_container);
            // Rows are recycled, so the old product views must be removed first. Without this, a
            // holder that showed an order with 2 products and is reused for an order with 1 would
            // show 3.
            layoutContainer.removeAllViews();

            // One adapter_credits_order_list_item view is inflated for each entry in prodlist. It
            // is filled with the image, the name, "积分" followed by the points, and "x" followed by
            // the quantity, so a quantity of 2 is shown as "x2".
            for (int i = 0; i < bean.getProdlist().size(); i++) {
                View view = View.inflate(context, R.layout.adapter_credits_order_list_item, null);
                ImageView ivPict = (ImageView) view.findViewById(R.id.iv_pict);
                TextView tvOrderName = (TextView) view.findViewById(R.id.tv_order_name);
                TextView tvPoints = (TextView) view.findViewById(R.id.tv_points);
                TextView tvNum = (TextView) view.findViewById(R.id.tv_num);

                Glide.with(context).load(bean.getProdlist().get(i).getPoint_goodsimage()).into(ivPict);
                tvOrderName.setText(bean.getProdlist().get(i).getPoint_goodsname());
                tvPoints.setText("积分" + bean.getProdlist().get(i).getPoint_goodspoints());
                tvNum.setText("x" + bean.getProdlist().get(i).getPoint_goodsnum());
                layoutContainer.addView(view);
            }
        }
    }
}
