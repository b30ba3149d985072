/*
 * Pairs an AttrValueBean with a selected flag, which is false by default. GoodsAttrValueAdapter
 * reads the flag to show its mark. Serializing this bean also serializes the wrapped value.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;

/**
 * 属性值及其选中状态, 放在 Bundle 里随 AttrListEvent 传递
 */
public class AttrValueSelectBean implements Serializable {

    private AttrValueBean attrValueBean;
    private boolean selected;

    public AttrValueBean getAttrValueBean() {
        return attrValueBean;
    }

    public void setAttrValueBean(AttrValueBean attrValueBean) {
        this.attrValueBean = attrValueBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
