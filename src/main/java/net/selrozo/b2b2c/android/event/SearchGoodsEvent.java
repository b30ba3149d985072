/*
 * Stores the Bundle passed to the constructor in a final field and returns it as is.
 */
package net.selrozo.b2b2c.android.event;

import android.os.Bundle;

public class SearchGoodsEvent {
    private final Bundle bundle;

    public SearchGoodsEvent(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
