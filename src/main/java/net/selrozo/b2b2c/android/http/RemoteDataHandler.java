/*
 * Runs each HTTP request on a new background thread with one shared OkHttpClient, then posts the
 * parsed result to the main looper so callbacks can update views directly. Every URL first passes
 * through toServer, which may swap the scheme and host. A non-null params map turns the request
 * into a form POST; otherwise it stays a GET. The reply body must be a JSON object with an integer
 * code, and its datas text becomes the ResponseData. Any failure, whether network, body or JSON,
 * yields code -1 with an error object instead of throwing.
 */
package net.selrozo.b2b2c.android.http;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import net.selrozo.b2b2c.android.common.MyShopApplication;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 异步请求：后台线程发送，解析 {"code":..,"datas":..}，在主线程回调
 */
public class RemoteDataHandler {
    /**
     * One client shared by every request, so its connection pool is reused across calls.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public interface Callback {
        void dataLoaded(ResponseData data);
    }

    public static void asyncDataStringGet(String url, Callback cb) {
        send(url, null, cb);
    }

    /**
     * Entries whose value is null are dropped by send, not posted.
     */
    public static void asyncPostDataString(String url, HashMap<String, String> params, Callback cb) {
        send(url, params, cb);
    }

    public static void asyncLoginPostDataString(String url, HashMap<String, String> params, MyShopApplication app, Callback cb) {
        send(url, params, cb);
    }

    /**
     * 设置了 shop.server 时，请求改发到该服务器，路径和参数不变
     */
    public static String toServer(String url) {
        String server = System.getProperty("shop.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("//") + 2);
        return server + (path < 0 ? "" : url.substring(path));
    }

    private static void send(final String url, final HashMap<String, String> params, final Callback cb) {
        // Bound to the main looper rather than the caller's thread, so dataLoaded runs on the UI
        // thread wherever send was called from.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseData data;
                try {
                    Request.Builder request = new Request.Builder().url(toServer(url));
                    // Without params the builder keeps its default GET; with params it becomes a
                    // form POST, even when the map is empty.
                    if (params != null) {
                        FormBody.Builder form = new FormBody.Builder();
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            // 值为 null 的参数不发送，由服务器自己拒绝缺少的参数
                            if (e.getValue() != null) {
                                form.add(e.getKey(), e.getValue());
                            }
                        }
                        request.post(form.build());
                    }
                    // try-with-resources closes the response after its body has been read.
                    try (Response response = client.newCall(request.build()).execute()) {
                        // getInt throws when code is missing or not numeric, which lands in the
                        // catch below; optString gives empty text for a missing datas and the JSON
                        // text when datas is an object.
                        JSONObject reply = new JSONObject(response.body().string());
                        data = new ResponseData(reply.getInt("code"), reply.optString("datas"));
                    }
                } catch (Exception e) {
                    // JSONObject.quote escapes the exception text, so the payload stays valid
                    // JSON, for example {"error":"java.io.IOException: ..."}, and screens can hand
                    // it to their error display like a server reply.
                    data = new ResponseData(-1, "{\"error\":" + JSONObject.quote(String.valueOf(e)) + "}");
                }
                // Copied into a final local because the inner Runnable can capture only
                // effectively final values, and data is assigned in two branches.
                final ResponseData result = data;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        cb.dataLoaded(result);
                    }
                });
            }
        }).start();
    }
}
