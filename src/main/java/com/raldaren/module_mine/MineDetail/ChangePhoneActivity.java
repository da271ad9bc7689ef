/*
 * A two-step screen for changing the account's phone number. In the first step, tapping the button
 * checks the new number, stores it in newPhone, sends a code to it and starts the presenter's
 * countdown. The isShure flag then turns the same button into the confirm action, which submits
 * the typed code with the stored number. While the countdown runs, the presenter calls setSendCode
 * each tick and finshTimer at the end, which re-enables resending. After a successful change it
 * calls finsh.
 */
package com.raldaren.module_mine.MineDetail;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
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
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

/**
 * 修改手机号码 Activity
 */
@Route(path = "/mine/activity/changphone")
public class ChangePhoneActivity extends MyBaseActivity<ChangePhoneContract.ChangePhoneView, ChangePhoneContract.ChangePhonePresenter>
        implements ChangePhoneContract.ChangePhoneView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R2.id.tv_button)
    TextView mTvButton;
    @BindView(R2.id.edit_phone)
    ClearEditText mClearPhone;
    /**
     * The inner EditText returned by mClearPhone.init() in initView. It is null until initView
     * runs, and every input read and write goes through it.
     */
    EditText mEditPhone;
    @Autowired
    String phone;  // 登录手机号
    /**
     * False while the button means 下一步. It becomes true once a code has been sent, and nothing
     * here sets it back.
     */
    boolean isShure = false;
    /**
     * Set only in onNextClick after validation, then reused by onSendClick for resending and by
     * the final modifyPhone call.
     */
    String newPhone; // 新手机号码
    String code;  // 验证码

    @Override
    protected ChangePhoneContract.ChangePhonePresenter createPresenter() {
        return new ChangePhonePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("更换手机号");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The same field serves both steps: first for the new number, then for the code after
        // onNextClick changes its hint and clears it.
        mEditPhone = mClearPhone.init();
        mEditPhone.setHint("请输入手机号");
        mEditPhone.setTextSize(14);
        mEditPhone.setTextColor(ContextCompat.getColor(mContext, R.color._E0E0E0));
        mEditPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        // phone is filled from the intent extra. If it is missing, string concatenation shows the
        // text null here.
        mTvPhone.setText("当前手机号： " + phone);
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Only changes how the button looks: trimmed-empty input such as "   " grays it.
            // Clicks still reach onNextClick, which repeats the emptiness check itself.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    mTvButton.setBackgroundResource(R.drawable.change_phone_bg_gray);
                    mTvButton.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
                } else {
                    mTvButton.setBackgroundResource(R.drawable.change_phone_bg);
                    mTvButton.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }
            }
        });
    }

    /**
     * Resend path, reachable only after step one has made the view visible. It clears the field so
     * a fresh code can be typed and resends to newPhone, not to the field's text.
     */
    @OnClick(R2.id.tv_send_code)
    public void onSendClick(){
        mTvSendCode.setBackgroundResource(R.drawable.send_code_bg_gray);
        mEditPhone.setText("");
        mPresenter.sendCode(newPhone);
        mPresenter.startTimer();
        // Stays unclickable until the presenter's countdown calls finshTimer.
        mTvSendCode.setClickable(false);
    }

    @OnClick(R2.id.tv_button)
    public void onNextClick(){   // 1: 下一步， 2：确定
        // Step one: the field holds the new phone number.
        if (!isShure){  // 下一步的逻辑判断
            if (TextUtils.isEmpty(mEditPhone.getText().toString().trim())){
                showToast("请输入新手机号");
                return;
            }else if (!mEditPhone.getText().toString().trim().startsWith("1") || mEditPhone.getText().toString().trim().length() != 11){
                showToast("请输入正确的手机号");
                return;
            }
            // Captured before the field is cleared below, because later steps need the number
            // after the field switches to holding the code.
            newPhone = mEditPhone.getText().toString().trim();
            mTvSendCode.setVisibility(View.VISIBLE);
            // The countdown starts before the request is sent, so the 60 seconds run even if
            // sending fails.
            mPresenter.startTimer();
            mTvSendCode.setClickable(false);
            mPresenter.sendCode(newPhone);
            mEditPhone.setHint("请输入您收到的验证码");
            mEditPhone.setText("");
            mTvButton.setText("确定");
            mTvPhone.setText("");
            isShure = true;
        }else{  // 确定的逻辑判断
            // Step two: passes the untrimmed field text as the code. The presenter calls finsh
            // only on success and shows a toast on failure.
            mPresenter.modifyPhone(mEditPhone.getText().toString(), newPhone);
        }
    }

    /* 设置倒计时时间数字 */
    @Override
    public void setSendCode(String num) {
        // num is ready-made text from the presenter, for example "59s后重新获取" during the countdown
        // or "重新获取" at the end.
        mTvSendCode.setText(num);
    }

    /* 倒计时完成 */
    @Override
    public void finshTimer() {
        // Restores the active look and clickability that onSendClick and onNextClick turned off.
        mTvSendCode.setBackgroundResource(R.drawable.send_code_bg);
        mTvSendCode.setClickable(true);
    }

    @Override
    public void finsh() {
        // Calls the base class's finishActivitys and then closes this screen. It runs only from
        // the presenter's success callback in modifyPhone.
        finishActivitys();
        finish();

    }
}
