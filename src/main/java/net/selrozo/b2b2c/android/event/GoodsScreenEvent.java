/*
 * Keeps one Bundle given at construction and returns the same reference from getBundle, never a
 * copy.
 */
package net.selrozo.b2b2c.android.event;

import android.os.Bundle;

public class GoodsScreenEvent {
    private final Bundle bundle;

    public GoodsScreenEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
