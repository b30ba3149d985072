/*
 * Holds the store cart state returned by the cart list, add, update and delete calls: the goods
 * lines plus the cart count, selected count, selected total and start amount. The two counts are
 * ints, while money stays a string. Totals therefore need parsing before being compared with
 * start_amount_price.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 到家门店购物车 (dhome_buy index/add_cart/update_cart/del_cart)
 */
public class GoHomeStoreCartBean {

    private List<GoodsListBean> goods_list;
    // compared with == by the callers, so kept as int
    private int cart_count;
    /**
     * Like cart_count this is an int, so it reads 0 when the reply never set it, since int fields
     * default to zero.
     */
    private int selected_count;
    /**
     * selected_total and start_amount_price are money strings; parse both before comparing them.
     */
    private String selected_total;
    private String start_amount_price;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public int getCart_count() {
        return cart_count;
    }

    public int getSelected_count() {
        return selected_count;
    }

    public String getSelected_total() {
        return selected_total;
    }

    public String getStart_amount_price() {
        return start_amount_price;
    }

    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_image_url;
        private String goods_price;
        private String goods_num;
        /**
         * goods_selected is a string, not a boolean; compare its text with equals, since == on
         * strings checks identity.
         */
        private String goods_selected;
        private String chain_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public String getGoods_selected() {
            return goods_selected;
        }

        public String getChain_id() {
            return chain_id;
        }
    }
}
