/*
 * First step of a points exchange: the default shipping address, plus the products to exchange and
 * their grand total. The nested classes follow the JSON nesting, address_info and pointprod_arr,
 * then pointprod_list inside it. Every value is a string read only through getters.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 积分兑换第一步 (member_points/pointcart_step1)
 */
public class CreditsStep1Bean {

    /**
     * This is null when the response has no address_info, so a missing default address reaches
     * callers as null.
     */
    private AddressInfoBean address_info;
    private PointprodArrBean pointprod_arr;

    public AddressInfoBean getAddress_info() {
        return address_info;
    }

    public PointprodArrBean getPointprod_arr() {
        return pointprod_arr;
    }

    public static class AddressInfoBean {
        private String address_id;
        private String true_name;
        private String mob_phone;
        private String area_info;
        private String address;

        public String getAddress_id() {
            return address_id;
        }

        public String getTrue_name() {
            return true_name;
        }

        public String getMob_phone() {
            return mob_phone;
        }

        public String getArea_info() {
            return area_info;
        }

        public String getAddress() {
            return address;
        }
    }

    public static class PointprodArrBean {
        private String pgoods_pointall;
        private List<PointprodListBean> pointprod_list;

        /**
         * The total is the text the server sent, and nothing here recomputes it from the listed
         * items.
         */
        public String getPgoods_pointall() {
            return pgoods_pointall;
        }

        public List<PointprodListBean> getPointprod_list() {
            return pointprod_list;
        }

        /**
         * Per-item points and quantity are strings. Points "50" with quantity "2" give 100 only
         * after both are parsed to numbers.
         */
        public static class PointprodListBean {
            private String pgoods_image;
            private String pgoods_name;
            private String pgoods_points;
            private String quantity;

            public String getPgoods_image() {
                return pgoods_image;
            }

            public String getPgoods_name() {
                return pgoods_name;
            }

            public String getPgoods_points() {
                return pgoods_points;
            }

            public String getQuantity() {
                return quantity;
            }
        }
    }
}
