/*
 * Service guarantee id and name from JSON, and newInstanceList parses the text of a whole contract
 * array. ContractGridViewAdapter shows the name on the button and the id in a hidden view.
 */
package net.selrozo.b2b2c.android.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 服务保障 (search_adv 的 contract_list 一项)
 */
public class ContractInfo {

    private String id;
    private String name;

    /**
     * json: contract_list 数组的文本
     */
    public static ArrayList<ContractInfo> newInstanceList(String json) {
        return new Gson().fromJson(json, new TypeToken<ArrayList<ContractInfo>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
