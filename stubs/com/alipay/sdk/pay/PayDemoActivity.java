// Stand-in for the Alipay SDK payment helper (billing stand-in: nothing is ever paid). doPay() only
// keeps the signed order string in lastOrderInfo for tests.
package com.alipay.sdk.pay;

import android.content.Context;

public class PayDemoActivity {
    /** The order string of the last doPay(). */
    public static String lastOrderInfo;
    private final String orderInfo;

    public PayDemoActivity(Context context, String orderInfo, int type) {
        this.orderInfo = orderInfo;
    }

    public void doPay() {
        lastOrderInfo = orderInfo;
    }
}
