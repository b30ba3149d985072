package net.selrozo.b2b2c.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view of the goods detail page; its callers only bind it.
 */
public class MyScrollView extends ScrollView {
    /**
     * This is the only constructor, the one used when the view is inflated from layout XML.
     */
    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
