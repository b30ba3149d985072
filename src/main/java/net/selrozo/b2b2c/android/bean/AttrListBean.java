/*
 * Filter attribute: its name, its values with selection flags, and the name and id of the picked
 * value. The picked name and id start null until they are set.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 筛选用属性 (search_adv 的 attr_list 一项) 及其已选的值
 */
public class AttrListBean {

    private String name;
    private List<AttrValueSelectBean> value;
    /**
     * Null or empty means nothing is picked, and GoodsScreenAttrAdapter then shows 全部.
     */
    private String attrValueName;
    private String attrValueId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<AttrValueSelectBean> getValue() {
        return value;
    }

    public void setValue(List<AttrValueSelectBean> value) {
        this.value = value;
    }

    public String getAttrValueName() {
        return attrValueName;
    }

    public void setAttrValueName(String attrValueName) {
        this.attrValueName = attrValueName;
    }

    public String getAttrValueId() {
        return attrValueId;
    }

    public void setAttrValueId(String attrValueId) {
        this.attrValueId = attrValueId;
    }
}
