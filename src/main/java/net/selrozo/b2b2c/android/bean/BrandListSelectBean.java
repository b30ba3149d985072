/*
 * Wraps a BrandListBean with a selected flag, which is false until set. GoodsBrandAdapter marks
 * every row whose flag is true. Serializing this bean also serializes the wrapped brand.
 */
package net.selrozo.b2b2c.android.bean;

import java.io.Serializable;

/**
 * 品牌及其选中状态, 放在 Bundle 里随 BrandListEvent 传递
 */
public class BrandListSelectBean implements Serializable {

    private BrandListBean brandListBean;
    private boolean selected;

    public BrandListBean getBrandListBean() {
        return brandListBean;
    }

    public void setBrandListBean(BrandListBean brandListBean) {
        this.brandListBean = brandListBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
