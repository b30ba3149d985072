/*
 * Pairs one top-level class with the list of its child classes. Unlike the reply beans it has
 * setters, so callers build it by hand from separate top and child lists.
 */
package net.selrozo.b2b2c.android.bean;

import java.util.List;

/**
 * 筛选用分类: 一级分类及其子分类 (search_adv 的 top_class 与 child_class 拼成)
 */
public class GoodsCategoryBean {

    private TopClassBean topClassBean;
    private List<ChildClassSelectBean> childClassSelectBeans;

    public TopClassBean getTopClassBean() {
        return topClassBean;
    }

    public void setTopClassBean(TopClassBean topClassBean) {
        this.topClassBean = topClassBean;
    }

    public List<ChildClassSelectBean> getChildClassSelectBeans() {
        return childClassSelectBeans;
    }

    /**
     * Stores the given list itself; later changes to that list show through the getter.
     */
    public void setChildClassSelectBeans(List<ChildClassSelectBean> childClassSelectBeans) {
        this.childClassSelectBeans = childClassSelectBeans;
    }
}
