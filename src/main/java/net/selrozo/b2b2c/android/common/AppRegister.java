/*
 * Broadcast receiver that ignores the intent's contents and, on every broadcast it receives,
 * creates a WeChat API handle for the context and registers the app id with it.
 */
package net.selrozo.b2b2c.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
    	msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

}
