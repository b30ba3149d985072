/*
 * Wraps one pickup store address that can be passed between screens in an Intent. The nested
 * AddrListBean has a setter for each of its eight fields and a getter for all but area_name. It
 * implements Parcelable, where writeToParcel writes the eight strings in a fixed order and the
 * Parcel constructor reads them back in exactly that order.
 */
package net.selrozo.b2b2c.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 门店自提地址
 */
public class StoreAddressBean {

    /**
     * 一个自提门店, 通过 Intent 传递 ("bean")
     */
    public static class AddrListBean implements Parcelable {
        /**
         * All eight fields are strings, and any of them may be null; Parcel writeString and
         * readString carry null through unchanged.
         */
        private String area_id;
        private String area_info;
        private String area_name;
        private String chain_address;
        private String chain_id;
        private String chain_name;
        private String chain_phone;
        private String selrozo_chain_price;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        /**
         * area_name has no getter here, but it is still written to and read from the parcel, so
         * its value survives the trip.
         */
        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getChain_address() {
            return chain_address;
        }

        public void setChain_address(String chain_address) {
            this.chain_address = chain_address;
        }

        public String getChain_id() {
            return chain_id;
        }

        public void setChain_id(String chain_id) {
            this.chain_id = chain_id;
        }

        public String getChain_name() {
            return chain_name;
        }

        public void setChain_name(String chain_name) {
            this.chain_name = chain_name;
        }

        public String getChain_phone() {
            return chain_phone;
        }

        public void setChain_phone(String chain_phone) {
            this.chain_phone = chain_phone;
        }

        public String getSelrozo_chain_price() {
            return selrozo_chain_price;
        }

        public void setSelrozo_chain_price(String selrozo_chain_price) {
            this.selrozo_chain_price = selrozo_chain_price;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor field for field.
            // A new field has to go in at the same position in both places.
            dest.writeString(this.area_id);
            dest.writeString(this.area_info);
            dest.writeString(this.area_name);
            dest.writeString(this.chain_address);
            dest.writeString(this.chain_id);
            dest.writeString(this.chain_name);
            dest.writeString(this.chain_phone);
            dest.writeString(this.selrozo_chain_price);
        }

        /**
         * The no-arg constructor lets a caller create an instance and fill it with the setters
         * before putting it in an Intent.
         */
        public AddrListBean() {
        }

        /**
         * Reads in the order writeToParcel writes; a mismatch would put values into the wrong
         * fields without any error.
         */
        protected AddrListBean(Parcel in) {
            this.area_id = in.readString();
            this.area_info = in.readString();
            this.area_name = in.readString();
            this.chain_address = in.readString();
            this.chain_id = in.readString();
            this.chain_name = in.readString();
            this.chain_phone = in.readString();
            this.selrozo_chain_price = in.readString();
        }

        /**
         * Android uses CREATOR to rebuild an AddrListBean from an Intent's Parcel; newArray
         * supplies typed arrays.
         */
        public static final Parcelable.Creator<AddrListBean> CREATOR = new Parcelable.Creator<AddrListBean>() {
            @Override
            public AddrListBean createFromParcel(Parcel source) {
                return new AddrListBean(source);
            }

            @Override
            public AddrListBean[] newArray(int size) {
                return new AddrListBean[size];
            }
        };
    }
}
