/*
 * Carries a single Bundle set by the constructor and exposed unchanged through getBundle.
 */
package net.selrozo.b2b2c.android.event;

import android.os.Bundle;

public class ChainListEvent {
    private final Bundle bundle;

    public ChainListEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
