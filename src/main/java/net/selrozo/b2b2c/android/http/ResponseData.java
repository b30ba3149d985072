/*
 * Immutable pair of the reply's integer code and the datas text; only code in the same package can
 * construct one.
 */
package net.selrozo.b2b2c.android.http;

/**
 * 服务器返回：code 与 datas 的文本
 */
public class ResponseData {
    private final int code;
    private final String json;

    ResponseData(int code, String json) {
        this.code = code;
        this.json = json;
    }

    public int getCode() {
        return code;
    }

    public String getJson() {
        return json;
    }
}
