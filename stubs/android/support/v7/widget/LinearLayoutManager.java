// Stand-in for the support library's LinearLayoutManager: the stand-in RecyclerView shows its rows
// in one vertical column, so orientation and the measure/scrollbar settings change nothing.
package android.support.v7.widget;

import android.content.Context;

/**
 * canScrollVertically stays true even for a horizontal orientation, unlike the support library.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    public void setOrientation(int orientation) {
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
    }

    public void setAutoMeasureEnabled(boolean enabled) {
    }
}
