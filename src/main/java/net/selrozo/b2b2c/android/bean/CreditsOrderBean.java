/*
 * Points order list response. Each OrderListBean has an order number, state text, time, total
 * points and its products. Each ProdlistBean has an image, name, points and quantity. All values
 * are kept as JSON strings and have no setters.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 积分兑换订单 (member_points/point_order)
 */
public class CreditsOrderBean {

    private List<OrderListBean> order_list;

    public List<OrderListBean> getOrder_list() {
        return order_list;
    }

    public static class OrderListBean {
        private String point_ordersn;
        private String point_orderstatetext;
        private String add_time;
        /**
         * Total points arrive as text, so they must be parsed before summing or comparing. As
         * strings, "90" sorts after "120".
         */
        private String point_allpoint;
        /**
         * This stays null when the JSON omits prodlist.
         */
        private List<ProdlistBean> prodlist;

        public String getPoint_ordersn() {
            return point_ordersn;
        }

        public String getPoint_orderstatetext() {
            return point_orderstatetext;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getPoint_allpoint() {
            return point_allpoint;
        }

        public List<ProdlistBean> getProdlist() {
            return prodlist;
        }
    }

    public static class ProdlistBean {
        private String point_goodsimage;
        private String point_goodsname;
        private String point_goodspoints;
        private String point_goodsnum;

        public String getPoint_goodsimage() {
            return point_goodsimage;
        }

        public String getPoint_goodsname() {
            return point_goodsname;
        }

        public String getPoint_goodspoints() {
            return point_goodspoints;
        }

        public String getPoint_goodsnum() {
            return point_goodsnum;
        }
    }
}
