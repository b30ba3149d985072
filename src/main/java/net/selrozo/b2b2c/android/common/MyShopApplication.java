package net.selrozo.b2b2c.android.common;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;
import com.zhy.http.okhttp.OkHttpUtils;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyShopApplication extends Application {
    private static MyShopApplication instance;
    private static boolean glideTagSet;

    // 当前选择位置的纬度、经度
    public double lat, lon;

    public static MyShopApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 图片控件的 tag 留给页面自己用（如商品详情的轮播图存 URL），Glide 改用独立的 id；
        // Glide 只许设一次，同一进程里再建 Application（如测试）时跳过
        if (!glideTagSet) {
            ViewTarget.setTagId(R.id.glide_tag);
            glideTagSet = true;
        }
        // OkHttpUtils 的请求同样按 shop.server 改发
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            return chain.proceed(request.newBuilder()
                    .url(RemoteDataHandler.toServer(request.url().toString())).build());
        }).build());
    }

    public String getLoginKey() {
        return getSharedPreferences("login", MODE_PRIVATE).getString("key", "");
    }

    public void setLoginKey(String key) {
        getSharedPreferences("login", MODE_PRIVATE).edit().putString("key", key).commit();
    }
}
