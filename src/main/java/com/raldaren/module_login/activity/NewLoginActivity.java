/*
 * Drives a login screen with four modes held in type: phone entry (0), phone binding after a
 * WeChat login (1), code entry for phone login (2) and code entry for binding (3). Text, checkbox
 * and click events feed the presenter, and the LoginView callbacks startClock, bindPhone,
 * setSendCode, finshTimer and goMain switch views through changeCheckCode, changeLogin or
 * changeBindPhone. The fields phone, openId, type and isCheck carry state between steps: phone is
 * read from the input at onLoginClick and in changeLogin and changeBindPhone, and it is reused for
 * code requests and the final login. openId is kept from bindPhone for the binding request, and
 * back presses step the modes backwards before the screen closes.
 */
package com.raldaren.module_login.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.tuo.customview.VerificationCodeView;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_login.R;
import com.raldaren.module_login.R2;
import com.raldaren.module_login.presenter.LoginContract;
import com.raldaren.module_login.presenter.LoginPresenterImp;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/login/activity/newmain")
public class NewLoginActivity extends MyBaseActivity<LoginContract.LoginView, LoginContract.LoginPresenter> implements LoginContract.LoginView, PlatformActionListener {
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar topBar;
    @BindView(R2.id.edit_clear)
    ClearEditText mClearEdit;
    /**
     * Not bound by annotation; initView sets it to the EditText returned by mClearEdit.init(), so
     * it stays null until initView runs.
     */
    EditText mEditPhone;
    @BindView(R2.id.tv_agreement)
    QMUISpanTouchFixTextView mTvArgeement;
    @BindView(R2.id.tv_denglu)
    TextView mTvDengLu;
    @BindView(R2.id.tv_dic)
    TextView mTvDic;
    @BindView(R2.id.tv_login)
    TextView mTvLogin;
    @BindView(R2.id.view_phone_line)
    View mViewLine;
    @BindView(R2.id.lin_kuaijie)
    LinearLayout mLinKuaijie;
    @BindView(R2.id.img_login)
    ImageView mImgWeChart;
    @BindView(R2.id.tv_shouji)
    TextView mTvShouji;
    @BindView(R2.id.tv_send_code)
    TextView mTvSendCode;
    @BindView(R2.id.lin_phone)
    LinearLayout mLinPhone;
    @BindView(R2.id.lin_agreement)
    LinearLayout mLinAgreement;

    @BindView(R2.id.vertical)
    VerificationCodeView mVerificationCode;

    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Both start as empty strings, not null; openId is only set by bindPhone and is sent only with
     * the type 3 request.
     */
    String phone = "", openId = "";

    // type=0 手机登录 1绑定手机 2验证码登录 3绑定手机验证码
    int type = 0;

    /**
     * Mirrors the agreement checkbox and is written only by the checkbox listener; it gates phone
     * login, WeChat login and the login button style.
     */
    boolean isCheck = false;

    @Override
    protected LoginContract.LoginPresenter createPresenter() {
        return new LoginPresenterImp();
    }

    @Override
    protected Boolean isDark() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void setTransition() {
        // Exit, enter and return each get their own Slide so each can have its own mode; all three
        // last 300 ms and move along the bottom edge, with exit and return sliding out and enter
        // sliding in.
        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setMode(Slide.MODE_OUT);
        getWindow().setExitTransition(slide);
        slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setMode(Slide.MODE_IN);
        getWindow().setEnterTransition(slide);
        slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.BOTTOM);
        slide.setMode(Slide.MODE_OUT);
        getWindow().setReturnTransition(slide);
    }

    private void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        topBar.setTitle("");
        // The bar is fully transparent and is padded down by the status bar height so its back
        // button sits below the status bar.
        topBar.setBackgroundAlpha(0);
        topBar.setPadding(0, ScreenUtil.getStatusBarHeight(this), 0, 0);
        // The back arrow goes through onBackPressed, so it also steps back between modes instead
        // of closing at once.
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());

        // init() returns the inner EditText; the bold typeface and number-only input are applied
        // to that field, not to the wrapper.
        mEditPhone = mClearEdit.init();
        mClearEdit.setImage(R.mipmap.close);
        mEditPhone.setTypeface(Typeface.DEFAULT_BOLD);
        mEditPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        SpannableString spanableInfo = new SpannableString("继续即表示同意《用户隐私声明》及《用户服务协议》");
        QMUITouchableSpan span = new QMUITouchableSpan(Color.parseColor("#C3C3C3"), Color.parseColor("#C3C3C3"),
                Color.WHITE, Color.WHITE) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户隐私声明");
            }
        };
        // Offsets count characters: 继续即表示同意 fills 0 to 6, so 《用户隐私声明》 spans 7 to 14 with the
        // exclusive end at 15. Index 15 is 及, and the second span runs from 16 to the end over
        // 《用户服务协议》. Changing the sentence means moving these offsets.
        spanableInfo.setSpan(span, 7, 15, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        span = new QMUITouchableSpan(Color.parseColor("#C3C3C3"), Color.parseColor("#C3C3C3"),
                Color.WHITE, Color.WHITE) {
            @Override
            public void onSpanClick(View widget) {
                goAgreement("用户服务协议");
            }
        };
        spanableInfo.setSpan(span, 16, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvArgeement.setMovementMethodDefault();
        mTvArgeement.setText(spanableInfo);
        // Completion fires checkCode, which only logs in once six characters are present.
        mVerificationCode.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {
                checkCode();
            }

            @Override
            public void deleteContent() {
            }
        });
        // Each edit restyles the underline and login button from the current text.
        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                changeLoginStyle(s.toString());
            }
        });
        // Restyling here keeps the button in step when the agreement is toggled without any
        // typing.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheck = isChecked;
                changeLoginStyle(mEditPhone.getText().toString());
            }
        });
    }

    /**
     * Requests a code for the entered number. Empty input does nothing and an unchecked agreement
     * shows a toast; otherwise phone is saved for later steps and sent to getVerifyCode, with tag
     * 1 added when ExApplication reports debug.
     */
    @OnClick(R2.id.tv_login)
    public void onLoginClick(View view) {
        if (TextUtils.isEmpty(mEditPhone.getText().toString())) return;
        if (!isCheck) {
            showToast("请先阅读并同意用户隐私声明及服务协议");
            return;
        }
        if (type == 0 && !isCheck) return;
        phone = mEditPhone.getText().toString();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (ExApplication.getInstance().deBug()) {
            map.put("tag", 1);
        }
        mPresenter.getVerifyCode(map);
    }

    /**
     * Requires the agreement, then clears any stored WeChat authorization so showUser asks again;
     * results come back to this activity's onComplete, onError or onCancel.
     */
    @OnClick(R2.id.img_login)
    public void onWeChartLogin() {
        if (!isCheck) {
            showToast("请先阅读并同意用户隐私声明及服务协议");
            return;
        }
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            //如果已经授权，先清除授权，再调用showUser或者authorize
            wechat.removeAccount(true);
        }
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(this);
        wechat.showUser(null);
    }

    /**
     * Resends a code to the saved phone rather than the field's current text, after clearing any
     * partly typed code.
     */
    @OnClick(R2.id.tv_send_code)
    public void sendCode() {
        mVerificationCode.clearInputContent();
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        if (ExApplication.getInstance().deBug()) {
            map.put("tag", 1);
        }
        mPresenter.getVerifyCode(map);
    }

    /**
     * Empty text gives a gray underline and a gray button. With text the underline turns blue, and
     * the button becomes active except in type 0 with the agreement unchecked; in type 1, for
     * example, it is active even when the box is unchecked, and the agreement row is hidden there.
     */
    public void changeLoginStyle(String content) {
        if (TextUtils.isEmpty(content)) {
            mViewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color._fff2f2f2));
            mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
            mTvLogin.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
        } else {
            mViewLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color._00A9FF));
            if (type == 0 && !isCheck) {
                mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg_gray));
                mTvLogin.setTextColor(ContextCompat.getColor(mContext, R.color._C3C3C3));
            } else {
                mTvLogin.setBackground(ContextCompat.getDrawable(mContext, R.drawable.login_bg));
                mTvLogin.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            }
        }
    }

    /**
     * Only a full six-character entry triggers login; shorter content is ignored.
     */
    public void checkCode() {
        if (mVerificationCode.getInputContent().length() == 6) {
            login(mVerificationCode.getInputContent());
        }
    }

    /**
     * Shows the code entry views and hides phone entry, agreement and WeChat rows; type becomes 2
     * or 3 depending on the caller. The keyboard opens on the code field after a 500 ms delay.
     */
    public void changeCheckCode(int type) {
        this.type = type;
        mTvDic.setVisibility(View.VISIBLE);
        mTvSendCode.setVisibility(View.VISIBLE);
        mVerificationCode.setVisibility(View.VISIBLE);
        mTvShouji.setVisibility(View.VISIBLE);
        mLinPhone.setVisibility(View.GONE);
        mTvLogin.setVisibility(View.GONE);
        mViewLine.setVisibility(View.GONE);
        mLinAgreement.setVisibility(View.GONE);
        mLinKuaijie.setVisibility(View.GONE);
        mImgWeChart.setVisibility(View.GONE);
        mTvDengLu.setText("输入验证码");
        mTvDic.setText("已发送验证码至 +86 " + phone);
        mTvShouji.setText("6位验证码");
        QMUIKeyboardHelper.showKeyboard(mVerificationCode.getEditText(), 500);
    }

    /**
     * Restores phone entry with type 0 and re-reads phone from the field; when coming from type 1
     * the field is cleared first, so phone becomes empty.
     */
    public void changeLogin() {
        this.type = 0;
        mTvDic.setVisibility(View.GONE);
        mTvSendCode.setVisibility(View.GONE);
        mVerificationCode.setVisibility(View.GONE);
        mTvShouji.setVisibility(View.GONE);
        mLinKuaijie.setVisibility(View.VISIBLE);
        mImgWeChart.setVisibility(View.VISIBLE);
        mLinPhone.setVisibility(View.VISIBLE);
        mTvLogin.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mLinAgreement.setVisibility(View.VISIBLE);
        phone = mEditPhone.getText().toString();
        mTvDengLu.setText("免密码登录");
        QMUIKeyboardHelper.hideKeyboard(mVerificationCode.getEditText());
    }

    /**
     * Shows the phone field with binding texts and type 1; the style is refreshed first, because
     * in type 1 the button does not depend on the agreement.
     */
    public void changeBindPhone() {
        this.type = 1;
        changeLoginStyle(mEditPhone.getText().toString());
        mTvDic.setVisibility(View.VISIBLE);
        mTvSendCode.setVisibility(View.GONE);
        mVerificationCode.setVisibility(View.GONE);
        mTvShouji.setVisibility(View.VISIBLE);
        mLinPhone.setVisibility(View.VISIBLE);
        mTvLogin.setVisibility(View.VISIBLE);
        mViewLine.setVisibility(View.VISIBLE);
        mLinAgreement.setVisibility(View.GONE);
        mLinKuaijie.setVisibility(View.GONE);
        mImgWeChart.setVisibility(View.GONE);
        phone = mEditPhone.getText().toString();
        mTvDengLu.setText("请绑定手机号");
        mTvDic.setText("为了您的账号安全，请输入您的常用手机号码");
        mTvShouji.setText("手机号");
    }

    @Override
    public void setSendCode(String time) {
        mTvSendCode.setText(time);
    }

    /**
     * Runs when the countdown ends; the send-code button becomes clickable again only if the phone
     * field has non-blank text.
     */
    @Override
    public void finshTimer() {
        if (!TextUtils.isEmpty(mEditPhone.getText().toString().trim())) {
            mTvSendCode.setBackground(ContextCompat.getDrawable(mContext, R.drawable.send_code__new_bg));
            mTvSendCode.setClickable(true);
        }
    }

    /**
     * Keeps openId for the later binding request and switches to the bind screen.
     */
    @Override
    public void bindPhone(String openId) {
        this.openId = openId;
        changeBindPhone();
    }

    /**
     * Posts a UserImageEvent, then closes via super.onBackPressed, which skips the mode-stepping
     * back handling.
     */
    @Override
    public void goMain() {
        EventBus.getDefault().post(new UserImageEvent());
        super.onBackPressed();
    }

    /**
     * Starts the presenter's countdown and disables the send-code button until finshTimer. It then
     * enters code mode: type 0 becomes 2 when the agreement is checked, and otherwise it becomes
     * 3.
     */
    @Override
    public void startClock() {
        mPresenter.startTimer();
        mTvSendCode.setClickable(false);
        mTvSendCode.setBackground(null);
        if (type == 0) {
            if (!isCheck) return;
            changeCheckCode(2);
        } else {
            changeCheckCode(3);
        }

    }

    /**
     * Back steps through the modes: 1 clears the phone field and returns to phone entry, 2 clears
     * the code and returns to phone entry, and 3 clears the code and returns to binding. Only type
     * 0 leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (type == 1) {
            mEditPhone.setText("");
            changeLogin();
            return;
        } else if (type == 2) {
            mVerificationCode.clearInputContent();
            changeLogin();
            return;
        } else if (type == 3) {
            mVerificationCode.clearInputContent();
            changeBindPhone();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Type 2 sends phone and code to userLoginPhone; type 3 adds openId and sends to isBindPhone.
     * Other types send nothing.
     */
    public void login(String code) {
        switch (type) {
            case 0:
                break;
            case 2: {
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("vcode", code);
                mPresenter.userLoginPhone(map);
            }
            break;

            case 3:
                HashMap<String, Object> map = new HashMap<>();
                map.put("phone", phone);
                map.put("vcode", code);
                map.put("openid", openId);
                mPresenter.isBindPhone(map);
                break;
        }
    }

    /**
     * Both the row and the text flip the checkbox based on isCheck; the checkbox listener then
     * updates isCheck and the button style.
     */
    @OnClick(R2.id.lin_agreement)
    public void argeementCheck() {
        mCheckBox.setChecked(!isCheck);
    }

    @OnClick(R2.id.tv_agreement)
    public void argeementTvCheck() {
        mCheckBox.setChecked(!isCheck);
    }

    /**
     * Opens the agreement screen through ARouter, passing the tapped title as the title extra.
     */
    public void goAgreement(String title) {
        ARouter.getInstance().build("/member/activity/agreement")
                .withString("title", title)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }


    /**
     * The profile map is carried in a Message through UIHandler to a Handler callback, which
     * passes it to the presenter's LoginWX.
     */
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Message msg = new Message();
        msg.obj = hashMap;
        UIHandler.sendMessage(msg, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                mPresenter.LoginWX((HashMap<String, Object>) msg.obj);
                return true;
            }
        });
    }

    /**
     * Shows the error's message as a toast.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        showToast(throwable.getMessage());
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void fitsystemWindow() {

    }
}
