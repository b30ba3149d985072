/*
 * Shows the given text as a short-duration Android Toast in the given context.
 */
package net.selrozo.b2b2c.android.custom;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class TToast {
    public static void showShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
