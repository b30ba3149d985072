/*
 * Static cart state shared by all code in the process, which lasts only while the process lives.
 */
package net.selrozo.b2b2c.android.common;

import java.util.ArrayList;

import net.selrozo.b2b2c.android.bean.CartListBean;

public class Global {

    //购物车数据
    public static ArrayList<CartListBean> cartListBeanArrayList = new ArrayList<>();
    public static String cartListString= "";
    public static int cartnum=0;
    public static String cartlist="";
}
