/*
 * Base dialog that slides in from the right, filling the screen height at five-sixths of the
 * screen width. A subclass sets its content in setView, and then ButterKnife binds the subclass's
 * fields.
 */
package net.selrozo.b2b2c.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import net.selrozo.b2b2c.android.R;

/**
 * 从右侧滑入、占满高度的对话框基类；子类在 setView 中 setContentView
 */
public abstract class BaseAnimationRightDialog extends Dialog {
    protected Context context;

    public BaseAnimationRightDialog(Context context) {
        super(context);
        this.context = context;
    }

    protected abstract void setView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before the content is set in setView, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setView();
        ButterKnife.bind(this);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        // The width is screen width times 5, then divided by 6 in integer math, so 1080 px gives
        // 900 px.
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 5 / 6,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.AnimationRightDialog);
    }
}
