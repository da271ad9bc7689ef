/*
 * Shows a consent dialog whose body text carries two tappable links, each opening an agreement
 * screen through ARouter with a title extra. Its agree and disagree buttons forward to a
 * caller-supplied CallBack. Taps outside the dialog do not close it, and with no callback set the
 * buttons do nothing. initTvAgreement dereferences mTvArgeement, so it relies on the binding
 * having filled that field first.
 */
package com.raldaren.module_common.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_common.R;
import com.raldaren.module_common.R2;
import com.raldaren.module_common.util.OptionsCompatUtil;

public class PrivacyDialog extends BaseDialogFragment {

    @BindView(R2.id.tv_agreement)
    QMUISpanTouchFixTextView mTvArgeement;


    /**
     * Null until setCallBack is called; both click handlers check it, so the buttons are no-ops
     * without a callback.
     */
    private CallBack callBack = null;

    public static PrivacyDialog newInstance() {
        PrivacyDialog dialog = new PrivacyDialog();
        return dialog;
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        // Outside taps are ignored so the user has to choose agree or disagree; only outside
        // touches are blocked here.
        getDialog().setCanceledOnTouchOutside(false);
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            // Window spans the full width and wraps its content height, centred on screen.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        initTvAgreement();


    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    public void initTvAgreement() {

        // The setSpan offsets are character indexes into this exact string, so editing the text
        // without recounting shifts the links: 9–16 covers the first bracketed title plus its
        // closing bracket, and 18–29 covers the second title plus its closing bracket.
        SpannableString spannableString = new SpannableString("您可以阅读完整版《用户隐私声明》和《青禾软件用户服务协议》了解详尽条款和内容");
        // Normal and pressed text colours are the same, so the link keeps its colour while
        // pressed.
        spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#00A9FF"), Color.parseColor("#00A9FF"),
                -1, -1) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户隐私声明");
            }
        }, 9, 16, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#00A9FF"), Color.parseColor("#00A9FF"),
                -1, -1) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户服务协议");
            }
        }, 18, 29, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Span clicks only reach onSpanClick once a movement method is set.
        mTvArgeement.setMovementMethodDefault();
        mTvArgeement.setText(spannableString);
    }


    public interface CallBack {
        public void agree();

        public void disAgree();
    }

    /**
     * Builds a route to the agreement screen, passes the given title as the "title" extra, and
     * adds transition options for the current activity. It uses getActivity and getContext, so it
     * must run while the dialog is attached.
     */
    public void goAgreement(String title) {
        ARouter.getInstance()
                .build("/member/activity/agreement")
                .withString("title", title)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(getContext());
    }


    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }


    @OnClick(R2.id.tv_agree)
    public void onClickAgree() {
        if (callBack != null) {
            callBack.agree();
        }
    }

    @OnClick(R2.id.tv_disagree)
    public void onClickDisAgree() {
        if (callBack != null) {
            callBack.disAgree();
        }
    }

    /**
     * The dialog has no presenter, so it returns null.
     */
    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }
}
