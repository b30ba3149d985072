/*
 * Two UI helpers: a login check that opens the login screen for a result when the key is empty,
 * and a toast showing the error text of an API reply.
 */
package net.selrozo.b2b2c.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import net.selrozo.b2b2c.android.custom.TToast;
import net.selrozo.b2b2c.android.ui.mine.LoginActivity;

public class ShopHelper {

    /**
     * 未登录时打开登录页（请求码 5）并返回 false
     */
    public static boolean isLogin(Context context, String key) {
        // context must be an Activity or the cast throws ClassCastException; the result comes back
        // to that Activity's onActivityResult with request code 5.
        if (StringUtils.isEmpty(key)) {
            ((Activity) context).startActivityForResult(new Intent(context, LoginActivity.class), 5);
            return false;
        }
        return true;
    }

    /**
     * 显示 {"error":"..."} 中的错误信息
     */
    public static void showApiError(Context context, String json) {
        TToast.showShort(context, JsonUtil.getString(json, "error"));
    }
}
