/*
 * Holds the goods of one store category together with that category's name and amount; all values
 * are strings read through getters.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 到家门店分类商品 (dhome_store/goods_list)
 */
public class GoHomeStoreBean {

    private CateInfoBean cate_info;
    private List<GoodsListBean> goods_list;

    public CateInfoBean getCate_info() {
        return cate_info;
    }

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class CateInfoBean {
        private String name;
        /**
         * amount is a string; parse it before using it as a number.
         */
        private String amount;

        public String getName() {
            return name;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_image;
        /**
         * The sales count and the price are strings, so sorting or summing by them needs parsing
         * first.
         */
        private String goods_salenum;
        private String chain_price;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public String getChain_price() {
            return chain_price;
        }
    }
}
