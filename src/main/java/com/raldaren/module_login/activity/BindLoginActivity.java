/*
 * Phone-binding login screen reached at /login/activity/bindlogin with an openId extra. The user
 * enters a phone number and a verification code. Text watchers keep the look and clickability of
 * the send-code and login buttons in step with the fields. The presenter's countdown decides when
 * a code can be requested again, through startClock, setSendCode and finshTimer. Login sends
 * phone, code and openId to the presenter's isBindPhone, and goMain, when called, posts a
 * UserImageEvent and closes the activities.
 */
package com.raldaren.module_login.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_login.R;
import com.raldaren.module_login.R2;
import com.raldaren.module_login.presenter.LoginContract;
import com.raldaren.module_login.presenter.LoginPresenterImp;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/activity/bindlogin")
public class BindLoginActivity extends MyBaseActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView {

    @BindView(R2.id.edit_clear)
    ClearEditText mClearEdit;

    @BindView(R2.id.tv_agreement)
    TextView      mTvArgeement;
    @BindView(R2.id.wave_big)
    WaveViewByBezier mWaveBig;
    @BindView(R2.id.wave_sm)
    WaveViewByBezier mWaveSm;
    @BindView(R2.id.tv_login)
    TextView      mTvLogin;
    @BindView(R2.id.tv_send_code)
    TextView      mTvSendCode;
    @BindView(R2.id.edit_code)
    ClearEditText mClearCode;
    @BindView(R2.id.tv_top_text)
    TextView      mTopText;
    @BindView(R2.id.tv_top_des)
    TextView      mTopDes;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar    topBar;

    /**
     * The EditTexts inside the two ClearEditText views, filled in initView from their init calls;
     * all text handling goes through these.
     */
    EditText mEditCode;
    EditText mPhoneText;


    /**
     * Defaults to empty, is filled from the openId intent extra by ARouter injection, becomes null
     * when the extra is missing, and is sent as openid on login.
     */
    @Autowired
    String openId = "";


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
        return R.layout.activity_bind_login;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topBar.setTitle("");
        topBar.setBackgroundAlpha(0);
        // The bar's background is fully transparent and padded by the status bar height, so its
        // back button sits below the status bar.
        topBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        initView();
    }

    private void initView() {
        mPhoneText = mClearEdit.init();
        mEditCode = mClearCode.init();
        mEditCode.setInputType(InputType.TYPE_CLASS_PHONE);
        mEditCode.setTextSize(16F);
        mEditCode.setHint(getResources().getString(R.string.verification_code));
        mEditCode.setTextColor(ContextCompat.getColor(this, R.color._282828));

        mPhoneText.setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps the phone number at 11 characters; typing or pasting past that keeps only what
        // fits.
        InputFilter[] filters = {new InputFilter.LengthFilter(11)};
        mPhoneText.setFilters(filters);
        mPhoneText.setHint(getResources().getString(R.string.phone_number));
        mPhoneText.setTextSize(16F);
        mPhoneText.setTextColor(ContextCompat.getColor(this, R.color._282828));

        mWaveBig.startAnimation();
        mWaveSm.startAnimation();

        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The login button looks active only when both fields hold text, but this check
                // runs only on code edits; emptying the phone field turns the button grey through
                // the code clear in the phone watcher.
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(mPhoneText.getText())) {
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
                if (TextUtils.isEmpty(s)) {
                    mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg_gray));
                    mTvSendCode.setClickable(false);
                    // Clearing the code here also fires the code watcher above, which turns the
                    // login button grey.
                    mEditCode.setText("");
                } else {
                    mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg));
                    // While the presenter's countdown runs, the button stays unclickable, so
                    // editing the phone cannot re-enable sending early; finshTimer restores it.
                    if (!mPresenter.isTimeing()) {
                        mTvSendCode.setClickable(true);
                    }

                }

            }
        });

        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> map = new HashMap<>();
                // Sends the trimmed phone under the key phone, e.g. ' 12345 ' goes out as '12345'.
                map.put("phone", mPhoneText.getText().toString().trim());
                mPresenter.getVerifyCode(map);
            }
        });
    }

    @Override
    public void startClock() {
        // Starts the presenter's countdown and blocks re-sending until finshTimer makes the button
        // clickable again.
        mPresenter.startTimer();
        mTvSendCode.setClickable(false);
    }


    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {

    }

    @Override
    protected void onDestroy() {
        mWaveBig.stopAnimation();
        mWaveSm.stopAnimation();
        super.onDestroy();
    }

    @Override
    public void setSendCode(String code) {
        // Shows the text the presenter supplies on the send-code button.
        mTvSendCode.setText(code);
    }

    @Override
    public void finshTimer() {
        mTvSendCode.setClickable(true);
    }

    @OnClick(R2.id.tv_login)
    public void loginClick() {
        // Both trimmed fields must be non-empty, so input made only of spaces is rejected with a
        // toast.
        if (TextUtils.isEmpty(mPhoneText.getText().toString().trim()) ||
                TextUtils.isEmpty(mEditCode.getText().toString().trim())) {
            showToast("请输入手机号和验证码");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", mPhoneText.getText().toString().trim());
        map.put("vcode", mEditCode.getText().toString().trim());
        // openId may be empty or null here; it is passed on unchanged.
        map.put("openid", openId);
        mPresenter.isBindPhone(map);
    }

    @Override
    public void goMain() {
        // UserImageEvent is posted between addActivity and finishActivitys, so EventBus
        // subscribers are told before finishActivitys closes the screens.
        addActivity();
        EventBus.getDefault().post(new UserImageEvent());
        finishActivitys();
    }

    /**
     * Left empty: this screen takes no action for bindPhone.
     */
    @Override
    public void bindPhone(String phone) {

    }
}
