/*
 * Binds store goods into RecyclerView rows showing image, name, tagline, store price and sales
 * count. Tapping a row opens the goods detail screen with the goods id. Tapping buy-now builds a
 * pickup address from the store given to setChainInfoBean and, for a logged-in user, starts
 * checkout for that single item. setChainInfoBean has to be called before any buy-now tap, because
 * the click handler reads the store's fields directly.
 */
package net.selrozo.b2b2c.android.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.bean.StoreChainInfoBean.ChainInfoBean;
import net.selrozo.b2b2c.android.bean.GoodsListChain;
import net.selrozo.b2b2c.android.bean.StoreAddressBean;
import net.selrozo.b2b2c.android.common.LoadImage;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.ui.type.BuyStep1Activity;
import net.selrozo.b2b2c.android.ui.type.GoodsDetailsActivity;
import net.selrozo.b2b2c.android.utils.PriceStringUtils;

/**
 * <pre>
 *     desc   :商品列表
 * </pre>
 */
public class GoodsListChainAdapter extends CommonAdapter<GoodsListChain> {

    MyShopApplication application = MyShopApplication.getInstance();
    /**
     * Store whose details become the pickup address. It is read when buy-now is tapped, not when
     * the row is bound, so the latest value set is the one used.
     */
    ChainInfoBean chainInfoBean;

    public GoodsListChainAdapter(Context context, int layoutId, List<GoodsListChain> datas) {
        super(context, layoutId, datas);
    }

    public void setChainInfoBean(ChainInfoBean chainInfoBean) {
        this.chainInfoBean = chainInfoBean;
    }

    @Override
    protected void convert(ViewHolder holder, final GoodsListChain goodsListChain, int position) {
        ImageView ivGoodsImage = holder.getView(R.id.ivGoodsImage);
        TextView tvGoodsName = holder.getView(R.id.tvGoodsName);
        TextView tvGoodsDescriptions = holder.getView(R.id.tvGoodsDescriptions);
        TextView tvPrice = holder.getView(R.id.tvPrice);
        TextView tvSales = holder.getView(R.id.tvSales);
        TextView tvBuyNow = holder.getView(R.id.tvBuyNow);

        LoadImage.loadRemoteImg(mContext, ivGoodsImage, goodsListChain.getGoods_image());
        tvGoodsName.setText(goodsListChain.getGoods_name());
        tvGoodsDescriptions.setText(goodsListChain.getGoods_jingle());
        // The chain price is rendered as styled text using the small and big text-size styles.
        tvPrice.setText(PriceStringUtils.getPriceSpannable12String(mContext, goodsListChain.getChain_price(),
                R.style.TextSizeSmall,
                R.style.TextSizeBig));
        // Concatenating with an empty string turns the sales count into a String before it is
        // passed to setText.
        tvSales.setText("" + goodsListChain.getGoods_salenum());

        // Listeners are set again on every bind, so a recycled row always refers to the item it
        // currently shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("goods_id", goodsListChain.getGoods_id());
                mContext.startActivity(intent);
            }
        });

        tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //以当前门店信息作为提货地址
                StoreAddressBean.AddrListBean addrListBean = new StoreAddressBean.AddrListBean();
                addrListBean.setArea_id(chainInfoBean.getArea_id());
                addrListBean.setArea_info(chainInfoBean.getArea_info());
                // The area name is left empty, while the store's area id and area info are copied
                // over.
                addrListBean.setArea_name("");
                addrListBean.setChain_address(chainInfoBean.getChain_address());
                addrListBean.setChain_id(chainInfoBean.getChain_id());
                addrListBean.setChain_name(chainInfoBean.getChain_name());
                addrListBean.setChain_phone(chainInfoBean.getChain_phone());
                // The store's start amount price fills the store-price field of the address.
                addrListBean.setSelrozo_chain_price(chainInfoBean.getStart_amount_price());
                // Checkout starts only when ShopHelper.isLogin returns true; otherwise this
                // handler starts nothing.
                if (ShopHelper.isLogin(mContext, application.getLoginKey())) {
                    Intent intent = new Intent(mContext, BuyStep1Activity.class);

                    intent.putExtra("area_id", addrListBean.getArea_id());
                    intent.putExtra("area_info", addrListBean.getArea_info());
                    intent.putExtra("bean", addrListBean);
                    intent.putExtra("goods_id", goodsListChain.getGoods_id()); //立即购买的商品ID
                    intent.putExtra("is_fcode", "0");
                    // ifcart goes out as the int 0 while is_fcode is the string "0", so the
                    // receiving screen has to read each with the matching getter.
                    intent.putExtra("ifcart", 0);
                    // distri_id reuses the store's area id.
                    intent.putExtra("distri_id", addrListBean.getArea_id());
                    // The cart id is the goods id, a pipe, then 1, so goods id 57 gives "57|1".
                    intent.putExtra("cart_id", goodsListChain.getGoods_id() + "|1");
                    intent.putExtra("is_branch", true);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
