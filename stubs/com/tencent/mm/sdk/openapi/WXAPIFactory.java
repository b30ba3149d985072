// Stand-in for the WeChat SDK's WXAPIFactory (billing stand-in: nothing is ever paid). The API it
// makes keeps the app id it is registered with in registeredAppId and the last request it is handed
// in lastReq, for tests, and sends nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
    /** The last request handed to any API made here. */
    public static PayReq lastReq;
    /** The app id of the last registerApp on any API made here. */
    public static String registeredAppId;

    /**
     * Context and appId are ignored; only registerApp's id is kept.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                registeredAppId = appId;
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                lastReq = req;
                return false;
            }
        };
    }
}
