// Stand-in for the WeChat SDK's IWXAPI (billing stand-in: nothing is ever paid).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Keeps the request and answers false: it is not sent, so nothing is paid. */
    boolean sendReq(PayReq req);
}
