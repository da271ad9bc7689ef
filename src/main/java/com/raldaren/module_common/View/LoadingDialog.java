/*
 * Shows an indeterminate spinner with an optional line of text in a rounded dark panel over a
 * lightly dimmed screen. The views are built in code in onCreate, which Dialog runs on the first
 * show. Until then setMessage only stores the text, and onCreate applies it once mTvMessage
 * exists. A null or empty message hides the text view, so only the spinner remains.
 */
package com.raldaren.module_common.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗：圆形进度 + 可选的提示文字（布局在代码中创建）
 */
public class LoadingDialog extends Dialog {

    private TextView mTvMessage;
    private String message;

    public LoadingDialog(Context context) {
        // The empty message means the text line stays hidden.
        this(context, "");
    }

    public LoadingDialog(Context context, String message) {
        super(context);
        this.message = message;
        // Touching outside does not close it; LoadingDialog1 turns this back on.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because the platform refuses window features once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContentView());
        Window window = getWindow();
        if (window != null) {
            // The transparent window lets only the rounded panel show. A dim of 0.2 darkens the
            // screen behind it a little.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        // Applies text that may have been set before show, when no TextView existed yet.
        setMessage(message);
    }

    private View createContentView() {
        Context context = getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp(20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(100));
        layout.setMinimumHeight(dp(100));
        GradientDrawable background = new GradientDrawable();
        // About 80% opaque black, so the white spinner and text stand out.
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        layout.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        mTvMessage = new TextView(context);
        mTvMessage.setTextColor(Color.WHITE);
        mTvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvMessage.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        layout.addView(mTvMessage, params);
        return layout;
    }

    /**
     * 设置提示文字，为空时只显示进度
     */
    public void setMessage(String message) {
        this.message = message;
        if (mTvMessage != null) {
            mTvMessage.setText(message);
            mTvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    public String getMessage() {
        return message;
    }

    private int dp(float value) {
        // Truncates to int; for example, dp(20) at density 2.75 gives 55 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
