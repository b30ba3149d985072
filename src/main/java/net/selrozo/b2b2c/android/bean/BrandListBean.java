/*
 * Brand id and name filled from JSON. It is Serializable so it can travel inside a
 * BrandListSelectBean.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;

/**
 * 品牌 (search_adv 的 brand_list 一项)
 */
public class BrandListBean implements Serializable {

    private String brand_id;
    private String brand_name;

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }
}
