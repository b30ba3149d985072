/*
 * Holds the first step of a store-delivery order confirmation: the goods lines, the buy count and
 * goods amount, freight, the store buy amount, and the optional red packet and voucher. Money and
 * counts stay strings, so a caller must parse them before comparing or summing. The nested types
 * carry only getters, so the values are set only by reflective filling of the private fields.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 到家订单确认第一步 (dhome_buy/buy_step1)
 */
public class GoHomeOrderStep1Bean {

    private List<GoodsListBean> goods_list;
    /**
     * buy_count and buy_goods_amount are strings like the rest; nothing here checks them against
     * the lines in goods_list.
     */
    private String buy_count;
    private String buy_goods_amount;
    private String transport_freight;
    private String chain_buy_amount;
    // null when there is no red packet / voucher
    private RptInfoBean rpt_info;
    private VoucherInfoBean voucher_info;

    public List<GoodsListBean> getGoods_list() {
        return goods_list;
    }

    public String getBuy_count() {
        return buy_count;
    }

    public String getBuy_goods_amount() {
        return buy_goods_amount;
    }

    public String getTransport_freight() {
        return transport_freight;
    }

    public String getChain_buy_amount() {
        return chain_buy_amount;
    }

    public RptInfoBean getRpt_info() {
        return rpt_info;
    }

    public VoucherInfoBean getVoucher_info() {
        return voucher_info;
    }

    public static class GoodsListBean {
        private String goods_name;
        private String goods_image_url;
        private String goods_price;
        /**
         * goods_num is a quantity kept as a string; parse it before multiplying it with
         * goods_price.
         */
        private String goods_num;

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
    }

    public static class RptInfoBean {
        private String rpacket_id;
        private String rpacket_price;
        /**
         * rpacket_limit is kept beside the price as a string; this bean does no check of it
         * against buy_goods_amount.
         */
        private String rpacket_limit;

        public String getRpacket_id() {
            return rpacket_id;
        }

        public String getRpacket_price() {
            return rpacket_price;
        }

        public String getRpacket_limit() {
            return rpacket_limit;
        }
    }

    public static class VoucherInfoBean {
        /**
         * Read through getVoucher_info, which may return null as noted for rpt_info, so check it
         * before calling this getter.
         */
        private String voucher_price;

        public String getVoucher_price() {
            return voucher_price;
        }
    }
}
