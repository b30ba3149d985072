/*
 * Sends the typed user name and password as a login form. On code 200 it stores the returned key
 * in the application singleton and closes with result 6. Other codes show the server's error text
 * through ShopHelper. A 200 reply without a key string only logs the JSON exception and leaves the
 * screen open. The callback runs on the main thread, so it can set the result and finish directly.
 */
package net.selrozo.b2b2c.android.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.base.BaseActivity;
import net.selrozo.b2b2c.android.common.MyShopApplication;
import net.selrozo.b2b2c.android.common.ShopHelper;
import net.selrozo.b2b2c.android.http.RemoteDataHandler;
import net.selrozo.b2b2c.android.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：用户名和密码登录，保存key，返回 result 6（调用方以 request 5 打开）。
 */
public class LoginActivity extends BaseActivity {

    private EditText etUserName;
    private EditText etPassword;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("登录");
        setBtnMoreVisible();
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String url = "https://www.shop.example/mobile/index.php?act=login";
        HashMap<String, String> params = new HashMap<>();
        // Both fields are sent as typed, without trimming; empty input still goes out as empty
        // strings, and the server decides.
        params.put("username", etUserName.getText().toString());
        params.put("password", etPassword.getText().toString());
        params.put("client", "android");
        RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        // getString throws when key is missing, so setResult and finish are
                        // skipped in that case; the key is stored before the result is set, so it
                        // is in place when the caller receives result 6.
                        MyShopApplication.getInstance().setLoginKey(new JSONObject(json).getString("key"));
                        setResult(6);
                        finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // The datas text is passed on as is, whether it holds a server message or the
                    // error object RemoteDataHandler builds on failure.
                    ShopHelper.showApiError(LoginActivity.this, json);
                }
            }
        });
    }
}
