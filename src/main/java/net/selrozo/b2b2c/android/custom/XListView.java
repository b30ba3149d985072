package net.selrozo.b2b2c.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView with switches for pull-to-refresh and pull-to-load. This list has neither gesture, so
 * both switches stay off whatever is set (callers only turn them off).
 */
public class XListView extends ListView {
    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag is dropped; true changes nothing, just like false.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    /**
     * The flag is dropped here as well.
     */
    public void setPullLoadEnable(boolean enable) {
    }
}
