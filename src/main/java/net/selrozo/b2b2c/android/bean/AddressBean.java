/*
 * Holder for the address list response. Each AddressListBean in address_list carries the
 * recipient's name, phone, area text and street address.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 会员收货地址 (dhome_buy/address_list)
 */
public class AddressBean {

    private List<AddressListBean> address_list;

    public List<AddressListBean> getAddress_list() {
        return address_list;
    }

    /**
     * Serializable so an entry can go into an Intent or Bundle. It has no setters, so only
     * deserialization fills its fields.
     */
    public static class AddressListBean implements Serializable {
        private String true_name;
        private String mob_phone;
        private String area_info;
        private String address;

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
}
