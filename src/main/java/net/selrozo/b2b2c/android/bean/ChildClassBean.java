/*
 * Child category id and name, read from JSON.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 子分类 (search_adv 的 class_list.child_class)
 */
public class ChildClassBean {

    private String gc_id;
    private String gc_name;

    public String getGc_id() {
        return gc_id;
    }

    public String getGc_name() {
        return gc_name;
    }
}
