// Stand-in for the support library's Fragment: the framework Fragment, which already has every
// member the app's fragments call.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
