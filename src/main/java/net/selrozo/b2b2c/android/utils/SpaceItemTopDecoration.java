/*
 * Gives every item, the first one included, the same top offset of space pixels, so the list
 * starts with a gap.
 */
package net.selrozo.b2b2c.android.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每一项上方留出 space 的间距
 */
public class SpaceItemTopDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemTopDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = space;
    }
}
