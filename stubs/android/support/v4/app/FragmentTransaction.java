// Stand-in for the support library's FragmentTransaction: wraps the framework FragmentTransaction.
package android.support.v4.app;

/**
 * Forwards each call to a framework transaction, so the platform runs fragment changes, not the
 * support library.
 */
public class FragmentTransaction {
    private final android.app.FragmentTransaction ft;

    FragmentTransaction(android.app.FragmentTransaction ft) {
        this.ft = ft;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ft.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        ft.add(containerViewId, fragment, tag);
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        ft.hide(fragment);
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        ft.show(fragment);
        return this;
    }

    public int commit() {
        return ft.commit();
    }

    public int commitAllowingStateLoss() {
        return ft.commitAllowingStateLoss();
    }
}
