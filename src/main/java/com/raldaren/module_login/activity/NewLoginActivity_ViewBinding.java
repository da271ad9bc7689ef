/*
 * Connects NewLoginActivity's fields to views in its layout and wires its click handlers. The
 * constructor looks up each id under the source view, failing if a view is missing or of the wrong
 * type, and assigns the activity's fields. It also attaches debouncing click listeners that call
 * onLoginClick, onWeChartLogin, sendCode, argeementCheck and argeementTvCheck. The clickable views
 * are kept in fields so unbind can remove their listeners; unbind then clears every field, and a
 * second call throws.
 */
package com.raldaren.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.tuo.customview.VerificationCodeView;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_login.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already released.
   */
  private NewLoginActivity target;

  /**
   * References to the five clickable views, kept only so unbind can detach their listeners.
   */
  private View tvAgreementView;
  private View loginView;
  private View wechatView;
  private View sendCodeView;
  private View agreementLayoutView;
  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'mClearEdit'", ClearEditText.class);
    View view;
    // For views with a handler, the view is found once, cast into the field, remembered for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvArgeement' and method 'argeementTvCheck'");
    target.mTvArgeement = Utils.castView(view, R.id.tv_agreement, "field 'mTvArgeement'", QMUISpanTouchFixTextView.class);
    tvAgreementView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid repeat
    // taps do not fire the handler several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.argeementTvCheck();
      }
    });
    target.mTvDengLu = Utils.findRequiredViewAsType(source, R.id.tv_denglu, "field 'mTvDengLu'", TextView.class);
    target.mTvDic = Utils.findRequiredViewAsType(source, R.id.tv_dic, "field 'mTvDic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onLoginClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick(p0);
      }
    });
    // The underline field is a plain View, so no cast is needed.
    target.mViewLine = Utils.findRequiredView(source, R.id.view_phone_line, "field 'mViewLine'");
    target.mLinKuaijie = Utils.findRequiredViewAsType(source, R.id.lin_kuaijie, "field 'mLinKuaijie'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_login, "field 'mImgWeChart' and method 'onWeChartLogin'");
    target.mImgWeChart = Utils.castView(view, R.id.img_login, "field 'mImgWeChart'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChartLogin();
      }
    });
    target.mTvShouji = Utils.findRequiredViewAsType(source, R.id.tv_shouji, "field 'mTvShouji'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mTvSendCode' and method 'sendCode'");
    target.mTvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCode();
      }
    });
    target.mLinPhone = Utils.findRequiredViewAsType(source, R.id.lin_phone, "field 'mLinPhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_agreement, "field 'mLinAgreement' and method 'argeementCheck'");
    target.mLinAgreement = Utils.castView(view, R.id.lin_agreement, "field 'mLinAgreement'", LinearLayout.class);
    agreementLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.argeementCheck();
      }
    });
    // mEditPhone is not set here; the activity takes it from mClearEdit.
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.vertical, "field 'mVerificationCode'", VerificationCodeView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against a second call, which would otherwise work on already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.topBar = null;
    target.mClearEdit = null;
    target.mTvArgeement = null;
    target.mTvDengLu = null;
    target.mTvDic = null;
    target.mTvLogin = null;
    target.mViewLine = null;
    target.mLinKuaijie = null;
    target.mImgWeChart = null;
    target.mTvShouji = null;
    target.mTvSendCode = null;
    target.mLinPhone = null;
    target.mLinAgreement = null;
    target.mVerificationCode = null;
    target.mCheckBox = null;

    // Removing the listeners stops them from calling into the activity after unbind.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    agreementLayoutView.setOnClickListener(null);
    agreementLayoutView = null;
  }
}
