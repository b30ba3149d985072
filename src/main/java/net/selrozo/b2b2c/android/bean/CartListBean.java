package net.selrozo.b2b2c.android.bean;

/**
 * 购物车数据项 (Global.cartListBeanArrayList 的元素类型, 代码中不读取其内容)
 */
public class CartListBean {
}
