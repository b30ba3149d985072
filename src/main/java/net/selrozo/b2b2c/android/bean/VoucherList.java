/*
 * Holds one store voucher for display: id, price, spending limit, and start and end dates, all
 * strings. Every field has a getter and a setter, and no constructor takes values. A new instance
 * therefore starts with all five fields null and is filled one field at a time.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 门店可领取的优惠券 (由 StoreChainInfoBean.VoucherListBean 复制而来, 供 GoHomeVoucherListViewAdapter 显示)
 */
public class VoucherList {

    private String voucher_id;
    private String voucher_price;
    /**
     * The price and the limit are strings; parse both before comparing them with an order amount.
     */
    private String voucher_limit;
    /**
     * The dates are stored as given; nothing here parses or compares them, so any ordering or
     * expiry check is up to the caller.
     */
    private String voucher_start_date;
    private String voucher_end_date;

    public String getVoucher_id() {
        return voucher_id;
    }

    public void setVoucher_id(String voucher_id) {
        this.voucher_id = voucher_id;
    }

    public String getVoucher_price() {
        return voucher_price;
    }

    public void setVoucher_price(String voucher_price) {
        this.voucher_price = voucher_price;
    }

    public String getVoucher_limit() {
        return voucher_limit;
    }

    public void setVoucher_limit(String voucher_limit) {
        this.voucher_limit = voucher_limit;
    }

    public String getVoucher_start_date() {
        return voucher_start_date;
    }

    public void setVoucher_start_date(String voucher_start_date) {
        this.voucher_start_date = voucher_start_date;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }

    public void setVoucher_end_date(String voucher_end_date) {
        this.voucher_end_date = voucher_end_date;
    }
}
