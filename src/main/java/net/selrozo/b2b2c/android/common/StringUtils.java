/*
 * Treats null and zero-length strings alike as empty; a string of only whitespace is not empty.
 */
package net.selrozo.b2b2c.android.common;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
