/*
 * One store chain from a list response: its ids, name, phone, address, area and two price strings.
 * It is Serializable so it can pass through an Intent or Bundle. Every field has a setter except
 * selrozo_chain_price, which only deserialization fills.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;

/**
 * 门店列表项 (member_buy/load_chain 的 chain_list)
 */
public class ChainListBean implements Serializable {

    private String chain_id;
    private String chain_name;
    private String chain_phone;
    private String chain_address;
    private String area_id;
    private String area_info;
    /**
     * Prices are kept as the raw JSON strings. They must be parsed before any arithmetic, so
     * "12.50" needs Double.parseDouble or BigDecimal first.
     */
    private String collection_price;
    private String selrozo_chain_price;

    public String getChain_id() {
        return chain_id;
    }

    /**
     * The setters let a chain be built or edited in code as well as parsed from JSON.
     */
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

    public String getChain_address() {
        return chain_address;
    }

    public void setChain_address(String chain_address) {
        this.chain_address = chain_address;
    }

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

    public String getCollection_price() {
        return collection_price;
    }

    public void setCollection_price(String collection_price) {
        this.collection_price = collection_price;
    }

    public String getSelrozo_chain_price() {
        return selrozo_chain_price;
    }
}
