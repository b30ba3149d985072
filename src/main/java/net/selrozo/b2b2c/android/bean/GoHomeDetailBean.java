/*
 * Holds a store goods detail reply as three nested parts: the goods with their image list, the
 * store's name and phone, and evaluation figures. No type here has setters or value-taking
 * constructors, so the private fields are set only by reflective filling. Every value, prices and
 * counts included, stays a String the caller must parse.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 到家门店商品详情 (dhome_store/goods_detail)
 */
public class GoHomeDetailBean {

    private GoodsInfoBean goods_info;
    private ChainInfoBean chain_info;
    private EvalInfoBean eval_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public ChainInfoBean getChain_info() {
        return chain_info;
    }

    public EvalInfoBean getEval_info() {
        return eval_info;
    }

    public static class GoodsInfoBean {
        private String goods_name;
        private String chain_price;
        /**
         * The getter returns this list itself, not a copy. Each entry wraps one image URL string,
         * kept in the order the reply gives.
         */
        private List<ImageListBean> image_list;

        public String getGoods_name() {
            return goods_name;
        }

        public String getChain_price() {
            return chain_price;
        }

        public List<ImageListBean> getImage_list() {
            return image_list;
        }
    }

    public static class ImageListBean {
        private String goods_image;

        public String getGoods_image() {
            return goods_image;
        }
    }

    public static class ChainInfoBean {
        private String chain_name;
        private String chain_phone;

        public String getChain_name() {
            return chain_name;
        }

        public String getChain_phone() {
            return chain_phone;
        }
    }

    public static class EvalInfoBean {
        /**
         * good_percent and eval_count are strings, so convert them before any arithmetic or
         * comparison.
         */
        private String good_percent;
        private String eval_count;

        public String getGood_percent() {
            return good_percent;
        }

        public String getEval_count() {
            return eval_count;
        }
    }
}
