// Stand-in for the support library's FragmentManager: wraps the framework FragmentManager.
package android.support.v4.app;

public class FragmentManager {
    private final android.app.FragmentManager fm;

    public FragmentManager(android.app.FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fm.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        // Here a framework fragment that is not this type throws.
        return (Fragment) fm.findFragmentByTag(tag);
    }
}
