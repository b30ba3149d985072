/*
 * Holds one page of store goods search results as a list of entries with id, name, image and store
 * price, all strings with getters only.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 到家门店商品搜索 (dhome_search/goods_list)
 */
public class GoHomeSearchListBean {

    /**
     * Stays null unless the reply set it; the getter returns the field directly, so check for null
     * before iterating.
     */
    private List<GoodsListBean> goods_list;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public static class GoodsListBean {
        private String goods_id;
        private String goods_name;
        private String goods_image;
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

        public String getChain_price() {
            return chain_price;
        }
    }
}
