/*
 * Attribute value id and name filled from JSON. It is Serializable so it can travel inside a
 * selection bean in a Bundle.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;

/**
 * 属性值 (search_adv 的 attr_list.value 一项)
 */
public class AttrValueBean implements Serializable {

    private String attr_value_id;
    private String attr_value_name;

    public String getAttr_value_id() {
        return attr_value_id;
    }

    public String getAttr_value_name() {
        return attr_value_name;
    }
}
