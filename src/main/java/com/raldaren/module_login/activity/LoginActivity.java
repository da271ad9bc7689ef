/*
 * Runs a login screen that signs in with a phone number and a texted code, or through WeChat via
 * ShareSDK, and hands network work and the resend countdown to a presenter. initView unwraps the
 * two clearable inputs and wires listeners that recolour the login and send-code buttons whenever
 * the phone text, the code text or the agreement checkbox changes. The send-code click checks the
 * number and asks the presenter for a code. The contract callbacks startClock, setSendCode and
 * finshTimer drive the countdown display, and goMain or bindPhone end a login. The isCheck flag
 * copies the checkbox and gates both login paths.
 */
package com.raldaren.module_login.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.mob.tools.utils.UIHandler;
import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_login.R;
import com.raldaren.module_login.R2;
import com.raldaren.module_login.presenter.LoginContract;
import com.raldaren.module_login.presenter.LoginPresenterImp;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/activity/main")
public class LoginActivity extends MyBaseActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView, PlatformActionListener {

    @BindView(R2.id.tv_top_text)
    TextView mTopText;
    @BindView(R2.id.tv_top_des)
    TextView mTopDes;
    @BindView(R2.id.edit_clear)
    ClearEditText mClearEdit;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar topBar;

    /**
     * Not bound by annotation: it is the inner EditText that mClearEdit.init() returns in
     * initView, and it is null until then; mEditCode works the same way.
     */
    EditText mPhoneText;
    @BindView(R2.id.tv_agreement)
    QMUISpanTouchFixTextView mTvArgeement;
    @BindView(R2.id.wave_big)
    WaveViewByBezier mWaveBig;
    @BindView(R2.id.wave_sm)
    WaveViewByBezier mWaveSm;
    @BindView(R2.id.tv_login)
    TextView mTvLogin;
    @BindView(R2.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R2.id.edit_code)
    ClearEditText mClearCode;
    EditText mEditCode;
    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Kept in step with the checkbox by its change listener; argeementCheck flips the box from
     * this value.
     */
    boolean isCheck = false;

    @Override
    protected LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenterImp();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the bar into a transparent overlay, padded by the status bar height so its back
        // button sits below the status bar.
        topBar.setTitle("");
        topBar.setBackgroundAlpha(0);
        topBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initView();

    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {

    }

    private void initView() {
        // Styling, filters and watchers go on these inner fields, not on the ClearEditText
        // wrappers.
        mPhoneText = mClearEdit.init();
        mEditCode = mClearCode.init();
        mEditCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditCode.setTextSize(16);
        mEditCode.setHint(getResources().getString(R.string.verification_code));
        mEditCode.setTextColor(ContextCompat.getColor(this, R.color._282828));
        mPhoneText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps input at 11 characters, the exact length the send-code check requires.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        mPhoneText.setFilters(filters);
        mPhoneText.setHint(getResources().getString(R.string.phone_number));
        mPhoneText.setTextSize(16);
        mPhoneText.setTextColor(ContextCompat.getColor(this, R.color._282828));
        // The leading phrase is 7 characters, so offsets 7 to 15 cover the first bracketed title
        // with both brackets; the second span starts at 16, after the joining character, and runs
        // to the end.
        SpannableString spannableString = new SpannableString("继续即表示同意《用户隐私声明》及《用户服务协议》");
        spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#48D66F"),
                Color.parseColor("#48D66F"), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户隐私声明");
            }
        }, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new QMUITouchableSpan(Color.parseColor("#48D66F"),
                Color.parseColor("#48D66F"), -1, -1) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户服务协议");
            }
        }, 16, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Installs the movement method that lets the touchable spans react to taps.
        mTvArgeement.setMovementMethodDefault();
        mTvArgeement.setText(spannableString);
        // Both animations are stopped in onDestroy.
        mWaveBig.startAnimation();
        mWaveSm.startAnimation();
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                // Login turns active only when code, phone and agreement are all present; the code
                // watcher repeats this three-way test, so a change to any of them updates the
                // button.
                if (!TextUtils.isEmpty(mEditCode.getText()) && !TextUtils.isEmpty(mPhoneText.getText()) && isCheck) {
                    mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg));
                }else {
                    mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
                }
            }
        });
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhoneText.getText()) && isCheck) {
                    mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg));
                } else {
                    mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
                }
            }
        });
        mPhoneText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the phone also wipes the code, and that setText fires the code watcher,
                // which greys the login button.
                if (TextUtils.isEmpty(s)) {
                    mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg_gray));
                    mTvSendCode.setClickable(false);
                    mEditCode.setText("");
                } else if (!mPresenter.isTimeing()) {
                    mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg));
                    mTvSendCode.setClickable(true);
                }
            }
        });
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "12345678901" starts with 1 and has 11 digits, so it goes through;
                // "21234567890" or a 10-digit number shows the format toast and sends nothing.
                String tvText = mPhoneText.getText().toString().trim();
                if (TextUtils.isEmpty(tvText)) {
                    showToast("手机号不能为空");
                    return;
                }

                if (!tvText.startsWith("1") || tvText.length() != 11) {
                    showToast("请输入正确的手机号");
                    return;
                }

                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", tvText);
                mPresenter.getVerifyCode(map);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mWaveBig.stopAnimation();
        mWaveSm.stopAnimation();
        super.onDestroy();
    }

    @Override
    public void setSendCode(String s) {
        mTvSendCode.setText(s);
    }

    @OnClick(R2.id.lin_agreement)
    public void argeementCheck() {
        mCheckBox.setChecked(!isCheck);
    }

    @OnClick(R2.id.tv_login)
    public void loginClick() {
        // Both fields are checked after trimming, so whitespace-only input counts as empty;
        // agreement is checked only after that.
        if (TextUtils.isEmpty(mPhoneText.getText().toString().trim()) || TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
            showToast("请输入手机号和验证码");
        } else {
            if (isCheck) {
                // The presenter receives the trimmed values under the keys phone and vcode.
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", mPhoneText.getText().toString().trim());
                map.put("vcode", mEditCode.getText().toString().trim());
                mPresenter.userLoginPhone(map);
            } else {
                showToast("请先阅读并同意用户隐私声明及服务协议");
            }
        }
    }

    @Override
    public void startClock() {
        // The button stays grey and unclickable until finshTimer runs.
        mPresenter.startTimer();
        mTvSendCode.setClickable(false);
        mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg_gray));
    }

    @Override
    public void finshTimer() {
        // Re-enabled only if a number is still present; with an empty field the button stays
        // disabled.
        if (!TextUtils.isEmpty(mPhoneText.getText().toString().trim())) {
            mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg));
            mTvSendCode.setClickable(true);
        }

    }

    @Override
    public void goMain() {
        // Posts a new UserImageEvent on the default bus, then leaves through back navigation.
        EventBus.getDefault().post(new UserImageEvent());
        onBackPressed();
    }

    @Override
    public void bindPhone(String open_id) {
        addActivity();
        // Passes the WeChat open id to the binding screen under the key openId.
        ARouter.getInstance().build("/login/activity/bindlogin")
                .withString("openId", open_id)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(LoginActivity.this))
                .navigation(LoginActivity.this);
    }

    @OnClick(R2.id.img_login)
    public void goWeChartLogin() {
        if (isCheck) {
            // Any stored valid authorization is removed first, so each tap asks the user to
            // authorize again.
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            if (wechat.isAuthValid()) {
                wechat.removeAccount(true);
            }
            wechat.SSOSetting(false);
            wechat.setPlatformActionListener(LoginActivity.this);
            // Results arrive in onComplete, onError or onCancel, because this activity is set as
            // the listener.
            wechat.showUser(null);
        } else {
            showToast("请先阅读并同意用户隐私声明及服务协议");
        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The user-info map is carried in msg.obj and handed to LoginWX from UIHandler's callback.
        Message msg = new Message();
        msg.obj = hashMap;
        UIHandler.sendMessage(msg, message -> {
            mPresenter.LoginWX((HashMap<String, Object>) msg.obj);
            return true;
        });
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        // Failures are only logged, and a cancel is ignored, so the screen stays as it was.
        Log.e("微信登陆", throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    /**
     * Opens the agreement screen, passing the tapped title under the key title.
     */
    public void goAgreement(String title) {
        ARouter.getInstance().build("/member/activity/agreement")
                .withString("title", title)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(LoginActivity.this))
                .navigation(LoginActivity.this);
    }
}
