/*
 * Holds one top-level goods class as an id and a name, both strings read through getters only.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 一级分类 (search_adv 的 class_list.top_class)
 */
public class TopClassBean {

    private String gc_id;
    private String gc_name;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
