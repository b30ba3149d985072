/*
 * Builds a price label that prefixes the value with ¥ and styles its three parts with text
 * appearance spans.
 */
package net.selrozo.b2b2c.android.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

public class PriceStringUtils {

    /**
     * "¥" 和小数部分用 smallStyle，整数部分用 bigStyle
     */
    public static SpannableString getPriceSpannable12String(Context context, String price, int smallStyle, int bigStyle) {
        String text = "¥" + price;
        int dot = text.indexOf('.');
        // With no decimal point the large span runs to the end and the last span is empty. For
        // example, "12.50" gives text ¥12.50, with the dot at index 3: ¥ small, 12 large, .50
        // small.
        if (dot < 0) {
            dot = text.length();
        }
        SpannableString spannable = new SpannableString(text);
        // Index 0 to 1 covers only the ¥ sign, so the integer part starts at 1.
        spannable.setSpan(new TextAppearanceSpan(context, smallStyle), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, bigStyle), 1, dot, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(context, smallStyle), dot, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
