/*
 * A process-wide singleton, created eagerly when the class loads, that holds one Context; each
 * setContext call replaces the last.
 */
package net.selrozo.b2b2c.android.common;

import android.content.Context;

/**
 * 记录当前界面的 context
 */
public class MyExceptionHandler {
    private static final MyExceptionHandler instance = new MyExceptionHandler();
    /**
     * A strong reference: the stored Context stays reachable until it is replaced.
     */
    private Context context;

    public static MyExceptionHandler getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
