/*
 * Base screen that sets the layout a subclass returns from getLayoutId, then stores the context
 * and the application singleton and makes btnBack finish the screen. The layout must contain
 * btnBack, because onCreate looks it up right after setContentView. setCommonHeader needs
 * tvCommonTitle in the same layout.
 */
package net.selrozo.b2b2c.android;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import net.selrozo.b2b2c.android.common.MyShopApplication;

/**
 * 界面基类：布局由 getLayoutId 给出，视图由子类自己绑定
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context context;
    protected MyShopApplication application;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before findViewById below, or btnBack is not yet in the window.
        setContentView(getLayoutId());
        context = this;
        application = MyShopApplication.getInstance();
        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setCommonHeader(String title) {
        ((TextView) findViewById(R.id.tvCommonTitle)).setText(title);
    }
}
