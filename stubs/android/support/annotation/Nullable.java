// Stand-in for the support library's @Nullable annotation (documentation only).
package android.support.annotation;

public @interface Nullable {
}
