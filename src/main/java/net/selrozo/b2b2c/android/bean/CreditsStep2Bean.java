/*
 * Read-only holder for the order id and total points returned by the second points-exchange step;
 * both stay strings.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 积分兑换第二步 (member_points/pointcart_step2)
 */
public class CreditsStep2Bean {

    private String point_orderid;
    private String point_allpoint;

    public String getPoint_orderid() {
        return point_orderid;
    }

    public String getPoint_allpoint() {
        return point_allpoint;
    }
}
