// Stand-in for the support library's FragmentActivity. Nothing in the app extends it; it exists
// only because Glide 3.7 tests `instanceof FragmentActivity` and must be able to load the class.
package android.support.v4.app;

import android.app.Activity;

/**
 * Has no getSupportFragmentManager, which the support class has.
 */
public class FragmentActivity extends Activity {
}
