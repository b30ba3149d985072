/*
 * Pulls values out of JSON text by walking one, two or three named keys with org.json, then hands
 * the final value's text to Gson to convert to the requested type. The keyed overloads and
 * getString catch only JSONException, print it and return null, so callers must null-check. The
 * key-free overload catches nothing.
 */
package net.selrozo.b2b2c.android.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * bean类集合解析 二层解析
     */
    public static <T> T getBean(String str, String key1, String key2, Type type) {
        Gson gson = null;
        Object o = null;
        try {
            gson = new Gson();
            // Each level reads its key as a string and reparses it, so each intermediate value
            // must be a JSON object. For example, with {"datas":{"voucherlist":[...]}} and the
            // keys "datas" and "voucherlist", the array text reaches Gson.
            JSONObject jsonObject = new JSONObject(str);
            String json = jsonObject.getString(key1);
            JSONObject jsonObject1 = new JSONObject(json);
            String json1 = jsonObject1.getString(key2);
            // Gson's own parse errors are not JSONException, so they escape this catch.
            o = gson.fromJson(json1, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unchecked cast: if the result does not match T, a ClassCastException surfaces where the
        // caller assigns it.
        return (T) o;
    }

    /**
     * bean类集合解析 三层解析
     */
    public static <T> T getBean(String str, String key1, String key2, String key3, Type type) {
        Gson gson = null;
        Object o = null;
        try {
            gson = new Gson();
            JSONObject jsonObject = new JSONObject(str);
            String json = jsonObject.getString(key1);
            JSONObject jsonObject1 = new JSONObject(json);
            String json1 = jsonObject1.getString(key2);
            JSONObject jsonObject2 = new JSONObject(json1);
            String json2 = jsonObject2.getString(key3);
            o = gson.fromJson(json2, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (T) o;
    }

    /**
     * bean类集合解析 一层解析
     */
    public static <T> T getBean(String str, String key, Type type) {
        Gson gson = null;
        Object o = null;
        try {
            gson = new Gson();
            JSONObject jsonObject = new JSONObject(str);
            String json = jsonObject.getString(key);
            o = gson.fromJson(json, type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return (T) o;
    }

    /**
     * String解析  key - value
     */
    public static String getString(String str, String key) {
        String jsonstring = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            // The value is coerced to text, so a nested object comes back as its JSON string,
            // ready to pass to another call.
            jsonstring = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonstring;
    }

    /**
     * bean类解析
     */
    public static <T> T getBean(String str, Type type) {
        Gson gson = null;
        Object o = null;
        gson = new Gson();
        // Malformed input throws straight from Gson, and null input yields null.
        o = gson.fromJson(str, type);
        return (T) o;
    }
}
