/*
 * Returns the stored guest cart id. The first time the stored value is missing or empty, it
 * creates a 32-character hex id from a random UUID with the dashes removed and commits it
 * synchronously.
 */
package net.selrozo.b2b2c.android.utils;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 游客购物车 id：首次生成后保存在传入的 SharedPreferences 中
 */
public class CartMemberIdUtils {

    public static String getCartMemberId(SharedPreferences preferences) {
        String id = preferences.getString("cart_member_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("cart_member_id", id).commit();
        }
        return id;
    }
}
