/*
 * Holds one store chain's details, its category tree and its voucher list, and moves them between
 * Android components through Parcel. StoreChainInfoBean is the root: writeToParcel writes a single
 * ChainInfoBean and two lists, and the Parcel constructor reads them back in the same order.
 * ClassListBean owns a list of ChildrenBean, so categories form a two-level tree. Every nested
 * type writes its String fields in declaration order and reads them back in that exact order, so
 * the writer and the reader of each type must always be changed together.
 */
package net.selrozo.b2b2c.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parcel tree; an instance is built empty with the no-arg constructor and filled
 * through setters, or rebuilt from a Parcel via CREATOR.
 */
public class StoreChainInfoBean implements Parcelable {

    /**
     * Single nested object written with writeParcelable, so a null value survives the round trip
     * as null.
     */
    private ChainInfoBean chain_info;
    /**
     * Top-level categories; each element carries its own child list, and the whole list is written
     * with writeList.
     */
    private List<ClassListBean> class_list;
    /**
     * Vouchers written with writeList; after unparceling this is never null, because the
     * constructor always allocates a fresh ArrayList before reading.
     */
    private List<VoucherListBean> voucher_list;

    public ChainInfoBean getChain_info() {
        return chain_info;
    }

    public void setChain_info(ChainInfoBean chain_info) {
        this.chain_info = chain_info;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean and in any later writeToParcel.
     */
    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    /**
     * Stores the caller's reference directly; a null set here is written to the parcel and comes
     * back as an empty list, not null.
     */
    public void setClass_list(List<ClassListBean> class_list) {
        this.class_list = class_list;
    }

    public List<VoucherListBean> getVoucher_list() {
        return voucher_list;
    }

    public void setVoucher_list(List<VoucherListBean> voucher_list) {
        this.voucher_list = voucher_list;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is the only special content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the chain object first, then categories, then vouchers; the Parcel constructor reads
     * in this order, and swapping any two lines would make the reader interpret one field's bytes
     * as another's.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, so the reader needs ChainInfoBean's class
        // loader to find its CREATOR.
        dest.writeParcelable(this.chain_info, flags);
        // writeList stores the size followed by each element through writeValue, so every element
        // must be a type Parcel can write; here each one is a ClassListBean.
        dest.writeList(this.class_list);
        // Last item written for the root, so it must also be the last item read.
        dest.writeList(this.voucher_list);
    }

    /**
     * No-arg constructor, used when the bean is built by hand and filled through setters instead
     * of being read from a Parcel.
     */
    public StoreChainInfoBean() {
    }

    /**
     * Only reached through CREATOR.createFromParcel; it must consume exactly what writeToParcel
     * produced, in the same order.
     */
    protected StoreChainInfoBean(Parcel in) {
        // The class loader lets the framework resolve the class name written by writeParcelable;
        // it yields null when a null chain_info was written.
        this.chain_info = in.readParcelable(ChainInfoBean.class.getClassLoader());
        // The list is created before reading because readList only appends into an existing list
        // and never allocates one.
        this.class_list = new ArrayList<ClassListBean>();
        // If the writer stored a null list, readList adds nothing, so the field ends up as an
        // empty list rather than null.
        in.readList(this.class_list, ClassListBean.class.getClassLoader());
        // Same allocate-then-fill pattern as the category list; the loader resolves
        // VoucherListBean elements.
        this.voucher_list = new ArrayList<VoucherListBean>();
        in.readList(this.voucher_list, VoucherListBean.class.getClassLoader());
    }

    /**
     * The framework looks up this exact public static field by name when it unparcels the type, so
     * renaming or removing it breaks reading.
     */
    public static final Parcelable.Creator<StoreChainInfoBean> CREATOR = new Parcelable.Creator<StoreChainInfoBean>() {
        @Override
        public StoreChainInfoBean createFromParcel(Parcel source) {
            return new StoreChainInfoBean(source);
        }

        @Override
        public StoreChainInfoBean[] newArray(int size) {
            // Gives callers a typed array, for example when an array of these beans is read back
            // from a Parcel.
            return new StoreChainInfoBean[size];
        }
    };

    /**
     * Flat record of one chain with 41 String fields; numeric-looking values such as coordinates,
     * prices and flags are also kept as text, and this class never parses them.
     */
    public static class ChainInfoBean implements Parcelable {

        /**
         * Fields are listed in the same order that writeToParcel writes them and the Parcel
         * constructor reads them.
         */
        private String area_id;
        private String area_id_1;
        private String area_id_2;
        private String area_id_3;
        private String area_id_4;
        private String area_info;
        private String chain_address;
        private String chain_apply_time;
        private String chain_banner;
        private String chain_close_time;
        private String chain_cycle;
        private String chain_id;
        private String chain_img;
        /**
         * Latitude and longitude are separate Strings here; turning them into numbers is left to
         * whoever reads them.
         */
        private String chain_lat;
        private String chain_lng;
        private String chain_logo;
        private String chain_name;
        private String chain_opening_hours;
        private String chain_phone;
        private String chain_state;
        private String chain_time;
        private String chain_traffic_line;
        private String chain_user;
        /**
         * Price and amount fields are plain text, so no rounding or format check happens inside
         * this bean.
         */
        private String collection_price;
        private String express_city;
        private String express_city_name;
        private String goods_amount;
        private String gps;
        /**
         * The is_ fields are also Strings, not booleans, so their values pass through unchanged,
         * including null.
         */
        private String is_auto_forward;
        private String is_collection;
        private String is_forward_order;
        private String is_own;
        private String is_self_take;
        private String is_transport;
        private String order_amount;
        private String pay_certificate_type;
        private String start_amount_price;
        private String store_id;
        private String transport_distance;
        private String transport_freight;
        private String transport_rule;

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public String getArea_id_1() {
            return area_id_1;
        }

        public void setArea_id_1(String area_id_1) {
            this.area_id_1 = area_id_1;
        }

        public String getArea_id_2() {
            return area_id_2;
        }

        public void setArea_id_2(String area_id_2) {
            this.area_id_2 = area_id_2;
        }

        public String getArea_id_3() {
            return area_id_3;
        }

        public void setArea_id_3(String area_id_3) {
            this.area_id_3 = area_id_3;
        }

        public String getArea_id_4() {
            return area_id_4;
        }

        public void setArea_id_4(String area_id_4) {
            this.area_id_4 = area_id_4;
        }

        public String getArea_info() {
            return area_info;
        }

        public void setArea_info(String area_info) {
            this.area_info = area_info;
        }

        public String getChain_address() {
            return chain_address;
        }

        public void setChain_address(String chain_address) {
            this.chain_address = chain_address;
        }

        public String getChain_apply_time() {
            return chain_apply_time;
        }

        public void setChain_apply_time(String chain_apply_time) {
            this.chain_apply_time = chain_apply_time;
        }

        public String getChain_banner() {
            return chain_banner;
        }

        public void setChain_banner(String chain_banner) {
            this.chain_banner = chain_banner;
        }

        public String getChain_close_time() {
            return chain_close_time;
        }

        public void setChain_close_time(String chain_close_time) {
            this.chain_close_time = chain_close_time;
        }

        public String getChain_cycle() {
            return chain_cycle;
        }

        public void setChain_cycle(String chain_cycle) {
            this.chain_cycle = chain_cycle;
        }

        public String getChain_id() {
            return chain_id;
        }

        public void setChain_id(String chain_id) {
            this.chain_id = chain_id;
        }

        public String getChain_img() {
            return chain_img;
        }

        public void setChain_img(String chain_img) {
            this.chain_img = chain_img;
        }

        public String getChain_lat() {
            return chain_lat;
        }

        public void setChain_lat(String chain_lat) {
            this.chain_lat = chain_lat;
        }

        public String getChain_lng() {
            return chain_lng;
        }

        public void setChain_lng(String chain_lng) {
            this.chain_lng = chain_lng;
        }

        public String getChain_logo() {
            return chain_logo;
        }

        public void setChain_logo(String chain_logo) {
            this.chain_logo = chain_logo;
        }

        public String getChain_name() {
            return chain_name;
        }

        public void setChain_name(String chain_name) {
            this.chain_name = chain_name;
        }

        public String getChain_opening_hours() {
            return chain_opening_hours;
        }

        public void setChain_opening_hours(String chain_opening_hours) {
            this.chain_opening_hours = chain_opening_hours;
        }

        public String getChain_phone() {
            return chain_phone;
        }

        public void setChain_phone(String chain_phone) {
            this.chain_phone = chain_phone;
        }

        public String getChain_state() {
            return chain_state;
        }

        public void setChain_state(String chain_state) {
            this.chain_state = chain_state;
        }

        public String getChain_time() {
            return chain_time;
        }

        public void setChain_time(String chain_time) {
            this.chain_time = chain_time;
        }

        public String getChain_traffic_line() {
            return chain_traffic_line;
        }

        public void setChain_traffic_line(String chain_traffic_line) {
            this.chain_traffic_line = chain_traffic_line;
        }

        public String getChain_user() {
            return chain_user;
        }

        public void setChain_user(String chain_user) {
            this.chain_user = chain_user;
        }

        public String getCollection_price() {
            return collection_price;
        }

        public void setCollection_price(String collection_price) {
            this.collection_price = collection_price;
        }

        public String getExpress_city() {
            return express_city;
        }

        public void setExpress_city(String express_city) {
            this.express_city = express_city;
        }

        public String getExpress_city_name() {
            return express_city_name;
        }

        public void setExpress_city_name(String express_city_name) {
            this.express_city_name = express_city_name;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getGps() {
            return gps;
        }

        public void setGps(String gps) {
            this.gps = gps;
        }

        public String getIs_auto_forward() {
            return is_auto_forward;
        }

        public void setIs_auto_forward(String is_auto_forward) {
            this.is_auto_forward = is_auto_forward;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getIs_forward_order() {
            return is_forward_order;
        }

        public void setIs_forward_order(String is_forward_order) {
            this.is_forward_order = is_forward_order;
        }

        public String getIs_own() {
            return is_own;
        }

        public void setIs_own(String is_own) {
            this.is_own = is_own;
        }

        public String getIs_self_take() {
            return is_self_take;
        }

        public void setIs_self_take(String is_self_take) {
            this.is_self_take = is_self_take;
        }

        public String getIs_transport() {
            return is_transport;
        }

        public void setIs_transport(String is_transport) {
            this.is_transport = is_transport;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPay_certificate_type() {
            return pay_certificate_type;
        }

        public void setPay_certificate_type(String pay_certificate_type) {
            this.pay_certificate_type = pay_certificate_type;
        }

        public String getStart_amount_price() {
            return start_amount_price;
        }

        public void setStart_amount_price(String start_amount_price) {
            this.start_amount_price = start_amount_price;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getTransport_distance() {
            return transport_distance;
        }

        public void setTransport_distance(String transport_distance) {
            this.transport_distance = transport_distance;
        }

        public String getTransport_freight() {
            return transport_freight;
        }

        public void setTransport_freight(String transport_freight) {
            this.transport_freight = transport_freight;
        }

        public String getTransport_rule() {
            return transport_rule;
        }

        public void setTransport_rule(String transport_rule) {
            this.transport_rule = transport_rule;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all 41 Strings one after another with no field tags, so each field is known only
         * by its position; the constructor below must list the same fields in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and records it as null, so unset fields round-trip as null.
            dest.writeString(this.area_id);
            dest.writeString(this.area_id_1);
            dest.writeString(this.area_id_2);
            dest.writeString(this.area_id_3);
            dest.writeString(this.area_id_4);
            dest.writeString(this.area_info);
            dest.writeString(this.chain_address);
            dest.writeString(this.chain_apply_time);
            dest.writeString(this.chain_banner);
            dest.writeString(this.chain_close_time);
            dest.writeString(this.chain_cycle);
            dest.writeString(this.chain_id);
            dest.writeString(this.chain_img);
            dest.writeString(this.chain_lat);
            dest.writeString(this.chain_lng);
            dest.writeString(this.chain_logo);
            dest.writeString(this.chain_name);
            dest.writeString(this.chain_opening_hours);
            dest.writeString(this.chain_phone);
            dest.writeString(this.chain_state);
            dest.writeString(this.chain_time);
            dest.writeString(this.chain_traffic_line);
            dest.writeString(this.chain_user);
            dest.writeString(this.collection_price);
            dest.writeString(this.express_city);
            dest.writeString(this.express_city_name);
            dest.writeString(this.goods_amount);
            dest.writeString(this.gps);
            dest.writeString(this.is_auto_forward);
            dest.writeString(this.is_collection);
            dest.writeString(this.is_forward_order);
            dest.writeString(this.is_own);
            dest.writeString(this.is_self_take);
            dest.writeString(this.is_transport);
            dest.writeString(this.order_amount);
            dest.writeString(this.pay_certificate_type);
            dest.writeString(this.start_amount_price);
            dest.writeString(this.store_id);
            dest.writeString(this.transport_distance);
            dest.writeString(this.transport_freight);
            // transport_rule is the last write, matching the last read in the constructor; a new
            // field has to go at the same position in both methods.
            dest.writeString(this.transport_rule);
        }

        /**
         * Empty constructor for building the object by hand and calling setters.
         */
        public ChainInfoBean() {
        }

        /**
         * Reads the Strings back in write order; if a write is added or removed without the
         * matching read, every later field is shifted.
         */
        protected ChainInfoBean(Parcel in) {
            // readString returns null wherever writeString was given null.
            this.area_id = in.readString();
            this.area_id_1 = in.readString();
            this.area_id_2 = in.readString();
            this.area_id_3 = in.readString();
            this.area_id_4 = in.readString();
            this.area_info = in.readString();
            this.chain_address = in.readString();
            this.chain_apply_time = in.readString();
            this.chain_banner = in.readString();
            this.chain_close_time = in.readString();
            this.chain_cycle = in.readString();
            this.chain_id = in.readString();
            this.chain_img = in.readString();
            this.chain_lat = in.readString();
            this.chain_lng = in.readString();
            this.chain_logo = in.readString();
            this.chain_name = in.readString();
            this.chain_opening_hours = in.readString();
            this.chain_phone = in.readString();
            this.chain_state = in.readString();
            this.chain_time = in.readString();
            this.chain_traffic_line = in.readString();
            this.chain_user = in.readString();
            this.collection_price = in.readString();
            this.express_city = in.readString();
            this.express_city_name = in.readString();
            this.goods_amount = in.readString();
            this.gps = in.readString();
            this.is_auto_forward = in.readString();
            this.is_collection = in.readString();
            this.is_forward_order = in.readString();
            this.is_own = in.readString();
            this.is_self_take = in.readString();
            this.is_transport = in.readString();
            this.order_amount = in.readString();
            this.pay_certificate_type = in.readString();
            this.start_amount_price = in.readString();
            this.store_id = in.readString();
            this.transport_distance = in.readString();
            this.transport_freight = in.readString();
            this.transport_rule = in.readString();
        }

        /**
         * CREATOR for the nested chain object, used by readParcelable in the root constructor.
         */
        public static final Parcelable.Creator<ChainInfoBean> CREATOR = new Parcelable.Creator<ChainInfoBean>() {
            @Override
            public ChainInfoBean createFromParcel(Parcel source) {
                return new ChainInfoBean(source);
            }

            @Override
            public ChainInfoBean[] newArray(int size) {
                return new ChainInfoBean[size];
            }
        };
    }

    /**
     * One top-level category row; its children list holds the second level, and ChildrenBean has
     * no list of its own, so the tree stops at two levels.
     */
    public static class ClassListBean implements Parcelable {

        private String chain_id;
        private String class_id;
        private String class_name;
        private String class_parent_id;
        private String class_sort;
        private String class_state;
        /**
         * Second-level categories, written last in writeToParcel and read last in the constructor.
         */
        private List<ChildrenBean> children;

        public String getChain_id() {
            return chain_id;
        }

        public void setChain_id(String chain_id) {
            this.chain_id = chain_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getClass_parent_id() {
            return class_parent_id;
        }

        public void setClass_parent_id(String class_parent_id) {
            this.class_parent_id = class_parent_id;
        }

        public String getClass_sort() {
            return class_sort;
        }

        public void setClass_sort(String class_sort) {
            this.class_sort = class_sort;
        }

        public String getClass_state() {
            return class_state;
        }

        public void setClass_state(String class_state) {
            this.class_state = class_state;
        }

        /**
         * Returns the stored list itself, so changes made by the caller affect this category and
         * what it writes to a parcel.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six Strings first and the child list last, the same order the Parcel
         * constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.chain_id);
            dest.writeString(this.class_id);
            dest.writeString(this.class_name);
            dest.writeString(this.class_parent_id);
            dest.writeString(this.class_sort);
            dest.writeString(this.class_state);
            // Each child is written through writeValue as a Parcelable together with its class
            // name, and ChildrenBean's CREATOR is used again on read.
            dest.writeList(this.children);
        }

        public ClassListBean() {
        }

        /**
         * Rebuilds a category from a Parcel; it is only reached through CREATOR here.
         */
        protected ClassListBean(Parcel in) {
            this.chain_id = in.readString();
            this.class_id = in.readString();
            this.class_name = in.readString();
            this.class_parent_id = in.readString();
            this.class_sort = in.readString();
            this.class_state = in.readString();
            // A fresh list is allocated because readList fills an existing list; a null list that
            // was written comes back empty.
            this.children = new ArrayList<ChildrenBean>();
            in.readList(this.children, ChildrenBean.class.getClassLoader());
        }

        /**
         * CREATOR the framework uses when readList in the root rebuilds each category element.
         */
        public static final Parcelable.Creator<ClassListBean> CREATOR = new Parcelable.Creator<ClassListBean>() {
            @Override
            public ClassListBean createFromParcel(Parcel source) {
                return new ClassListBean(source);
            }

            @Override
            public ClassListBean[] newArray(int size) {
                return new ClassListBean[size];
            }
        };

        /**
         * Leaf category with the same six String fields as its parent type but no children, which
         * is what limits the category tree to two levels.
         */
        public static class ChildrenBean implements Parcelable {

            private String chain_id;
            private String class_id;
            private String class_name;
            private String class_parent_id;
            private String class_sort;
            private String class_state;

            public String getChain_id() {
                return chain_id;
            }

            public void setChain_id(String chain_id) {
                this.chain_id = chain_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public String getClass_parent_id() {
                return class_parent_id;
            }

            public void setClass_parent_id(String class_parent_id) {
                this.class_parent_id = class_parent_id;
            }

            public String getClass_sort() {
                return class_sort;
            }

            public void setClass_sort(String class_sort) {
                this.class_sort = class_sort;
            }

            public String getClass_state() {
                return class_state;
            }

            public void setClass_state(String class_state) {
                this.class_state = class_state;
            }

            /**
             * Returns 0 because no field holds a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the six Strings in field order; the Parcel constructor below reads them in
             * this same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.chain_id);
                dest.writeString(this.class_id);
                dest.writeString(this.class_name);
                dest.writeString(this.class_parent_id);
                dest.writeString(this.class_sort);
                dest.writeString(this.class_state);
            }

            public ChildrenBean() {
            }

            /**
             * Reads back the six Strings written above; any change to one list of fields must be
             * made in the other at the same position.
             */
            protected ChildrenBean(Parcel in) {
                this.chain_id = in.readString();
                this.class_id = in.readString();
                this.class_name = in.readString();
                this.class_parent_id = in.readString();
                this.class_sort = in.readString();
                this.class_state = in.readString();
            }

            /**
             * Found through the class name that writeList recorded for each child, using
             * ChildrenBean's class loader.
             */
            public static final Parcelable.Creator<ChildrenBean> CREATOR = new Parcelable.Creator<ChildrenBean>() {
                @Override
                public ChildrenBean createFromParcel(Parcel source) {
                    return new ChildrenBean(source);
                }

                @Override
                public ChildrenBean[] newArray(int size) {
                    return new ChildrenBean[size];
                }
            };
        }
    }

    /**
     * One voucher with eight String fields; price, limits and dates are kept as text and are not
     * checked or converted here.
     */
    public static class VoucherListBean implements Parcelable {

        /**
         * Field order here is the order writeToParcel writes and the constructor reads.
         */
        private String voucher_t_id;
        private String voucher_t_title;
        private String voucher_t_price;
        private String voucher_t_limit;
        private String voucher_t_eachlimit;
        private String voucher_t_recommend;
        private String voucher_t_start_date;
        private String voucher_t_end_date;

        public String getVoucher_t_id() {
            return voucher_t_id;
        }

        public void setVoucher_t_id(String voucher_t_id) {
            this.voucher_t_id = voucher_t_id;
        }

        public String getVoucher_t_title() {
            return voucher_t_title;
        }

        public void setVoucher_t_title(String voucher_t_title) {
            this.voucher_t_title = voucher_t_title;
        }

        public String getVoucher_t_price() {
            return voucher_t_price;
        }

        public void setVoucher_t_price(String voucher_t_price) {
            this.voucher_t_price = voucher_t_price;
        }

        public String getVoucher_t_limit() {
            return voucher_t_limit;
        }

        public void setVoucher_t_limit(String voucher_t_limit) {
            this.voucher_t_limit = voucher_t_limit;
        }

        public String getVoucher_t_eachlimit() {
            return voucher_t_eachlimit;
        }

        public void setVoucher_t_eachlimit(String voucher_t_eachlimit) {
            this.voucher_t_eachlimit = voucher_t_eachlimit;
        }

        public String getVoucher_t_recommend() {
            return voucher_t_recommend;
        }

        public void setVoucher_t_recommend(String voucher_t_recommend) {
            this.voucher_t_recommend = voucher_t_recommend;
        }

        public String getVoucher_t_start_date() {
            return voucher_t_start_date;
        }

        public void setVoucher_t_start_date(String voucher_t_start_date) {
            this.voucher_t_start_date = voucher_t_start_date;
        }

        public String getVoucher_t_end_date() {
            return voucher_t_end_date;
        }

        public void setVoucher_t_end_date(String voucher_t_end_date) {
            this.voucher_t_end_date = voucher_t_end_date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Eight writes in field order with no tags, so position alone decides which value is which
         * when it is read back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.voucher_t_id);
            dest.writeString(this.voucher_t_title);
            dest.writeString(this.voucher_t_price);
            dest.writeString(this.voucher_t_limit);
            dest.writeString(this.voucher_t_eachlimit);
            dest.writeString(this.voucher_t_recommend);
            dest.writeString(this.voucher_t_start_date);
            dest.writeString(this.voucher_t_end_date);
        }

        public VoucherListBean() {
        }

        /**
         * Reads the eight Strings in the same order they were written; null values stay null.
         */
        protected VoucherListBean(Parcel in) {
            this.voucher_t_id = in.readString();
            this.voucher_t_title = in.readString();
            this.voucher_t_price = in.readString();
            this.voucher_t_limit = in.readString();
            this.voucher_t_eachlimit = in.readString();
            this.voucher_t_recommend = in.readString();
            this.voucher_t_start_date = in.readString();
            this.voucher_t_end_date = in.readString();
        }

        /**
         * CREATOR the framework uses when the root constructor's readList rebuilds each voucher
         * element.
         */
        public static final Parcelable.Creator<VoucherListBean> CREATOR = new Parcelable.Creator<VoucherListBean>() {
            @Override
            public VoucherListBean createFromParcel(Parcel source) {
                return new VoucherListBean(source);
            }

            @Override
            public VoucherListBean[] newArray(int size) {
                // Gives callers a typed array of vouchers, for example when such an array is read
                // back from a Parcel.
                return new VoucherListBean[size];
            }
        };
    }
}
