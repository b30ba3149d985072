/*
 * Adds a bottom offset of space pixels only to the item whose adapter position equals
 * lastPosition. The position is fixed when the decoration is constructed and does not follow later
 * changes to the adapter.
 */
package net.selrozo.b2b2c.android.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 最后一项下方留出 space 的间距
 */
public class SpaceItemLastItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int lastPosition;

    public SpaceItemLastItemDecoration(int space, int lastPosition) {
        this.space = space;
        this.lastPosition = lastPosition;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without an adapter position report -1, which never matches a non-negative
        // lastPosition.
        if (parent.getChildAdapterPosition(view) == lastPosition) {
            outRect.bottom = space;
        }
    }
}
