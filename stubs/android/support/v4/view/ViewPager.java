// Stand-in for the support library's ViewPager. The app only inflates and binds it, so this is a
// plain, empty ViewGroup.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Children are never laid out, unlike ViewPager.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
