/*
 * Sends a form-encoded POST with the com.squareup.okhttp client and hands the result to a
 * ResultCallback on the main thread. Parameters become form fields, and the URL is passed through
 * RemoteDataHandler.toServer. Failure and success are both reposted through a main-looper Handler,
 * so callbacks can touch views.
 */
package net.selrozo.b2b2c.android.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.selrozo.b2b2c.android.http.RemoteDataHandler;

/**
 * 表单 POST，整段返回文本在主线程交给回调
 */
public class OkHttpUtil {
    /**
     * One shared client serves all calls, so connections and its thread pool are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void postAsyn(Context context, String url, final ResultCallback<String> callback, HashMap<String, String> params) {
        // params must not be null; an empty map sends an empty form body.
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(RemoteDataHandler.toServer(url)).post(form.build()).build();
        final Handler main = new Handler(Looper.getMainLooper());
        // enqueue runs the call on the client's worker thread and returns at once.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Request request, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read fully on the worker thread so the main thread never blocks on
                // I/O. The status code is not checked, so any response that arrives, whatever its
                // code, reaches onResponse.
                final String body = response.body().string();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(body);
                    }
                });
            }
        });
    }

    /**
     * T fixes the type onResponse receives; postAsyn always uses String.
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
