/*
 * Sets up process-wide state when the application starts. It records itself as the static
 * instance, gives Glide its own view tag id once, and installs an OkHttp client whose interceptor
 * rewrites each request URL through RemoteDataHandler.toServer. It also reads and writes the login
 * key in the private "login" preferences.
 */
package net.selrozo.b2b2c.android.common;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.zhy.http.okhttp.OkHttpUtils;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyShopApplication extends Application {
    private static MyShopApplication instance;
    /**
     * Static, so it survives a second Application instance in the same process and keeps setTagId
     * from being called twice.
     */
    private static boolean glideTagSet;

    // 当前选择位置的纬度、经度
    public double lat, lon;

    public static MyShopApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs, so callers must not use it before the
        // Application is created.
        instance = this;
        // 图片控件的 tag 留给页面自己用（如商品详情的轮播图存 URL），Glide 改用独立的 id；
        // Glide 只许设一次，而同一进程里（如测试）Application 可能不止创建一次
        if (!glideTagSet) {
            ViewTarget.setTagId(R.id.glide_tag);
            glideTagSet = true;
        }
        // OkHttpUtils 的请求同样按 shop.server 改发
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // newBuilder keeps the method, headers and body, replacing only the URL with the
                // rewritten one.
                return chain.proceed(request.newBuilder()
                        .url(RemoteDataHandler.toServer(request.url().toString())).build());
            }
        }).build());
    }

    public String getLoginKey() {
        // Never returns null, because the default given here is used when no key was saved.
        return getSharedPreferences("login", MODE_PRIVATE).getString("key", "");
    }

    public void setLoginKey(String key) {
        // commit writes to disk synchronously before it returns.
        getSharedPreferences("login", MODE_PRIVATE).edit().putString("key", key).commit();
    }
}
