/*
 * Holds one voucher's summary with typed values: the id and per-person limit as int, the price and
 * limit as BigDecimal, and the title and end date as text. The getters and setters pass values in
 * and out without checks.
 */
package net.selrozo.b2b2c.android.bean;

import java.math.BigDecimal;

public class VoucherListBean {
    /**
     * A primitive int defaults to 0, so a missing id cannot be told apart from id 0.
     */
    private int voucher_t_id;
    private String voucher_t_title;
    private String voucher_t_end_date;
    /**
     * BigDecimal keeps decimal amounts exact, and unlike the int fields it stays null when unset.
     */
    private BigDecimal voucher_t_price;
    private BigDecimal voucher_t_limit;
    private int voucher_t_eachlimit;

    public int getVoucher_t_id() {
        return voucher_t_id;
    }

    public void setVoucher_t_id(int voucher_t_id) {
        this.voucher_t_id = voucher_t_id;
    }

    public String getVoucher_t_title() {
        return voucher_t_title;
    }

    public void setVoucher_t_title(String voucher_t_title) {
        this.voucher_t_title = voucher_t_title;
    }

    public String getVoucher_t_end_date() {
        return voucher_t_end_date;
    }

    public void setVoucher_t_end_date(String voucher_t_end_date) {
        this.voucher_t_end_date = voucher_t_end_date;
    }

    public BigDecimal getVoucher_t_price() {
        return voucher_t_price;
    }

    public void setVoucher_t_price(BigDecimal voucher_t_price) {
        this.voucher_t_price = voucher_t_price;
    }

    public BigDecimal getVoucher_t_limit() {
        return voucher_t_limit;
    }

    public void setVoucher_t_limit(BigDecimal voucher_t_limit) {
        this.voucher_t_limit = voucher_t_limit;
    }

    public int getVoucher_t_eachlimit() {
        return voucher_t_eachlimit;
    }

    public void setVoucher_t_eachlimit(int voucher_t_eachlimit) {
        this.voucher_t_eachlimit = voucher_t_eachlimit;
    }
}
