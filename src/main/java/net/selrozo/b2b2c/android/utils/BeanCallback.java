/*
 * The type argument T is read from the concrete subclass at runtime, so each subclass must extend
 * BeanCallback directly and name a concrete type, for example an anonymous new
 * BeanCallback<SomeBean>().
 */
package net.selrozo.b2b2c.android.utils;

import com.google.gson.Gson;
import com.squareup.okhttp.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.selrozo.b2b2c.android.common.JsonUtil;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.OkHttpUtil;
import net.selrozo.b2b2c.android.common.ShopHelper;

/**
 * code 为 200 时把 datas 转成 T 交给 response；否则提示服务器返回的错误
 */
public abstract class BeanCallback<T> extends OkHttpUtil.ResultCallback<String> {

    public abstract void response(T data);

    /**
     * Request errors are swallowed here, and subclasses override this method to react to them.
     */
    @Override
    public void onError(Request request, Exception e) {
    }

    @Override
    public void onResponse(String reply) {
        String datas = JsonUtil.getString(reply, "datas");
        // code is compared as text, so a reply whose code is not "200" stops here and response is
        // never called.
        if (!"200".equals(JsonUtil.getString(reply, "code"))) {
            ShopHelper.showApiError(MyShopApplication.getInstance(), datas);
            return;
        }
        // getGenericSuperclass is the direct parent, so this cast holds only for a direct subclass
        // that declares T concretely.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // With String as T, datas passes through raw; any other type is parsed by Gson from the
        // datas text.
        response(type == String.class ? (T) datas : (T) new Gson().fromJson(datas, type));
    }
}
