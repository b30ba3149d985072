/*
 * Holds one Bundle in a final field; getBundle hands back that same object.
 */
package net.selrozo.b2b2c.android.event;

import android.os.Bundle;

public class BrandListEvent {
    private final Bundle bundle;

    public BrandListEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
