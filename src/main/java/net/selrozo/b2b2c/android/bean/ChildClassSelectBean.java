/*
 * Child category with a selected flag, which is false by default. Unlike the brand and attribute
 * wrappers, this class is not Serializable.
 */
package net.selrozo.b2b2c.android.bean;

/**
 * 子分类及其选中状态
 */
public class ChildClassSelectBean {

    private ChildClassBean childClassBean;
    private boolean selected;

    public ChildClassBean getChildClassBean() {
        return childClassBean;
    }

    public void setChildClassBean(ChildClassBean childClassBean) {
        this.childClassBean = childClassBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
