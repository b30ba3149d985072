/*
 * Holds one store goods entry: id, name, jingle, image, store price and sales count, all strings
 * read through getters only.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 门店商品 (chain/goods_list)
 */
public class GoodsListChain {

    private String goods_id;
    private String goods_name;
    private String goods_jingle;
    private String goods_image;
    /**
     * chain_price and goods_salenum are strings; parse them before any arithmetic or numeric
     * sorting.
     */
    private String chain_price;
    private String goods_salenum;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_jingle() {
        return goods_jingle;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public String getChain_price() {
        return chain_price;
    }

    public String getGoods_salenum() {
        return goods_salenum;
    }
}
