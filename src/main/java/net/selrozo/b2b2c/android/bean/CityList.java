/*
 * Area id and name. newInstanceList parses the text of a JSON area array into a list, and
 * AreaSpinnerAdapter shows area_name on each row.
 */
package net.selrozo.b2b2c.android.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 地区 (area_list 中的一项)
 */
public class CityList {

    private String area_id;
    private String area_name;

    /**
     * json: area_list 数组的文本
     */
    public static ArrayList<CityList> newInstanceList(String json) {
        // The TypeToken keeps the element type, so Gson builds CityList objects. Null text gives
        // null, not an empty list.
        return new Gson().fromJson(json, new TypeToken<ArrayList<CityList>>() {
        }.getType());
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
}
