package net.selrozo.b2b2c.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A payment method button of the payment popup (es_activity_social_share).
 */
public class ShareButton extends Button {
    /**
     * Adds nothing to Button; layouts use it as a separate type name.
     */
    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
