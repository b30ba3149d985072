/*
 * Base screen for layouts that include the shared header. A subclass sets its content in setView,
 * then ButterKnife binds the back, title and more views, and back is made to finish the screen. It
 * also exposes the context, the application singleton and a currency prefix.
 */
package net.selrozo.b2b2c.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;
import net.selrozo.b2b2c.android.common.MyShopApplication;

/**
 * 带公共标题栏（include_common_header）的界面基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * These fields are package-visible rather than private, so the generated binder in this
     * package can assign them.
     */
    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.btnMore)
    ImageButton btnMore;

    protected Context context;
    protected MyShopApplication application;
    /**
     * Prefix for prices: rmb + "10" gives "¥10".
     */
    protected String rmb = "¥";

    /**
     * 在这里 setContentView
     */
    protected abstract void setView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        application = MyShopApplication.getInstance();
        // setView must run before ButterKnife.bind, which needs the content view in place to find
        // the header views.
        setView();
        ButterKnife.bind(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void setCommonHeader(String title) {
        tvCommonTitle.setText(title);
    }

    /**
     * 没有菜单的界面隐藏右上角更多按钮
     */
    protected void setBtnMoreVisible() {
        btnMore.setVisibility(View.GONE);
    }
}
