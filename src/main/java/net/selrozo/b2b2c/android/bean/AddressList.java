/*
 * One address entry parsed from JSON, with its ids, recipient, area and street text, and a
 * chain_valid flag. newInstanceList turns the text of a whole address array into a list.
 */
package net.selrozo.b2b2c.android.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 收货地址 (dhome_buy/address_list 中的一项)
 */
public class AddressList {

    private String address_id;
    private String true_name;
    private String mob_phone;
    private String area_info;
    private String address;
    private String city_id;
    private String area_id;
    // 1: 门店配送到该城市
    private int chain_valid;

    /**
     * json: address_list 数组的文本
     */
    public static ArrayList<AddressList> newInstanceList(String json) {
        // The anonymous TypeToken keeps the generic type, so Gson builds AddressList elements
        // instead of maps. Null text yields null, not an empty list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<AddressList>>() {
        }.getType());
    }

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

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    /**
     * This stays 0 when the JSON omits the field.
     */
    public int getChain_valid() {
        return chain_valid;
    }
}
