/*
 * Wraps one Bundle, fixed at construction, and returns that same reference from getBundle.
 */
package net.selrozo.b2b2c.android.event;

import android.os.Bundle;

public class AttrListEvent {
    private final Bundle bundle;

    public AttrListEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
