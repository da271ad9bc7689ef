/*
 * Collects an appointment request made of issue detail, name, sex, phone and an SMS verification
 * code, and hands it to AppointmentContract.IPresenter. Each field's watcher checks whether all
 * five fields are filled and restyles the commit button. The phone watcher also enables or
 * disables the send-code button. Tapping send-code validates the phone and asks the presenter for
 * a code; on success the presenter calls startClock, whose 60-second countdown then drives
 * setSendCode and finshTimer. A successful commit opens the success screen and finishes this one.
 */
package com.raldaren.module_mine.appointment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogSelectCallBack;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;

import java.util.HashMap;

@Route(path = "/mine/activity/appointment")
public class AppointmentActivity extends MyBaseActivity<AppointmentContract.IView, AppointmentContract.IPresenter> implements AppointmentContract.IView {
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    /**
     * 问题详述
     */
    @BindView(R2.id.edit_detail)
    EditText mEditDetail;
    /**
     * 姓名
     */
    @BindView(R2.id.edit_name)
    EditText mEditName;
    /**
     * 性别
     */
    @BindView(R2.id.edit_sex)
    EditText mEditSex;
    /**
     * 手机号
     */
    @BindView(R2.id.edit_phone)
    EditText mEditPhone;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.tv_commit)
    TextView mTvCommit;
    /**
     * Not bound by ButterKnife; it is the EditText returned by mClearCode.init() in initView, so
     * it stays null until initView runs.
     */
    EditText mEditCode;
    @BindView(R2.id.edit_code)
    ClearEditText mClearCode;

    @BindView(R2.id.tv_send_code)
    TextView mTvSendCode;

    @Override
    protected AppointmentContract.IPresenter createPresenter() {
        return new AppointmentPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Must run before setEditWatch, which adds a watcher to mEditCode and reads its text in
        // every other watcher.
        mEditCode = mClearCode.init();
        mEditCode.setHint("验证码");
        mTopBar.setTitle("预约咨询");
        setEditWatch();
        mTvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mEditPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号不能为空");
                } else {
                    // Only the first character and the length are checked, e.g. "13800000000" is
                    // sent while a 10-character number gets the error toast.
                    if (phone.startsWith("1") && phone.length() == 11) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("phone", phone);
                        // The countdown does not start here; it starts only when the presenter
                        // reports success through startClock.
                        mPresenter.getVerifyCode(map);
                    } else {
                        showToast("请输入正确的手机号");
                    }
                }
            }
        });
    }

    /**
     * Installs one watcher per field, and all five repeat the same test over detail, name, phone,
     * sex and code, so the commit button's look matches the current fill state after any edit. The
     * test does not trim, so a field holding only spaces counts as filled.
     */
    private void setEditWatch() {
        mEditDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against a fixed 100, e.g. 37 characters gives "37/100";
                // only the counter text is updated here.
                mTvCount.setText(s.length() + "/" + "100");
                // All filled gives login_bg with white text, otherwise login_bg_white with grey
                // text. This is only styling, and onCommit repeats the check before submitting.
                if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                        && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg_white);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
                }
            }
        });
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                        && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg_white);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
                }
            }
        });
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                        && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg_white);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
                }
                // Clearing the phone greys out and disables send-code and also empties the code
                // field, which fires the code watcher and restyles the commit button.
                if (TextUtils.isEmpty(s)) {
                    mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg_gray));
                    mTvSendCode.setClickable(false);
                    mEditCode.setText("");
                } else {
                    // While the presenter's countdown runs, typing in the phone field must not
                    // re-enable send-code; finshTimer does that when the countdown ends.
                    if (!mPresenter.isTimeing()) {
                        mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg));
                        mTvSendCode.setClickable(true);
                    }

                }
            }
        });
        mEditSex.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                        && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg_white);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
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
                if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                        && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                } else {
                    mTvCommit.setBackgroundResource(R.drawable.login_bg_white);
                    mTvCommit.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
                }
            }
        });
    }

    /**
     * Options for the dialog; the chosen index picks the label written into mEditSex.
     */
    String[] sex = new String[]{"男", "女"};
    /**
     * Value sent to the server as sex, one-based: sex[0] gives 1 and sex[1] gives 2. It holds 1
     * before any choice is made.
     */
    int sexIndex = 1;

    @OnClick(R2.id.edit_sex)
    public void showSex() {
        String s = mEditSex.getText().toString().trim();
        // Preselects the dialog item from the current text: "男" maps to 0, and anything else,
        // including empty, maps to 1.
        int index = 0;
        if (TextUtils.equals(s, "男")) {
            index = 0;

        } else {
            index = 1;
        }
        showSingleChoiceDialog(sex, index, new DialogSelectCallBack() {
            @Override
            public void onCommit(int which) {
                // which is zero-based, so which 0 stores 1 and which 1 stores 2.
                sexIndex = which + 1;
                mEditSex.setText(sex[which]);
            }
        });
    }

    @OnClick(R2.id.tv_commit)
    public void onCommit() {
        // Same five-field test as the watchers; the button stays clickable while it looks
        // disabled, and a tap then does nothing.
        if (!TextUtils.isEmpty(mEditDetail.getText().toString()) && !TextUtils.isEmpty(mEditName.getText().toString())
                && !TextUtils.isEmpty(mEditPhone.getText().toString()) && !TextUtils.isEmpty(mEditSex.getText().toString()) && !TextUtils.isEmpty(mEditCode.getText().toString())) {
            // Sex is sent as sexIndex turned into a string, not as the label; the other fields are
            // sent untrimmed, as typed.
            mPresenter.Commit(mEditName.getText().toString(), mEditPhone.getText().toString(), sexIndex + "", mEditDetail.getText().toString(), mEditCode.getText().toString());
        }
    }

    @Override
    public void commitSuccess() {
        // Opens the success screen with the transition options from OptionsCompatUtil and finishes
        // this activity only in onArrival, once navigation has reached the target.
        ARouter.getInstance().build("/mine/activity/appointmentsuccess")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        finish();
                    }
                });
    }

    @Override
    public void setSendCode(String time) {
        // Receives the presenter's countdown text each tick, e.g. "59s后重新获取", and "重新获取" when it
        // ends.
        mTvSendCode.setText(time);
    }

    @Override
    public void startClock() {
        // Called by the presenter after the code request succeeds; the button is locked here so it
        // cannot be tapped again during the 60-second countdown.
        mPresenter.startTimer();
        mTvSendCode.setClickable(false);
        mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg_gray));
    }

    @Override
    public void finshTimer() {
        // Re-enables send-code only if the phone field still holds non-blank text; if it was
        // cleared, the phone watcher re-enables the button once a phone is typed.
        if (!TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code_bg));
            mTvSendCode.setClickable(true);
        }

    }
}
