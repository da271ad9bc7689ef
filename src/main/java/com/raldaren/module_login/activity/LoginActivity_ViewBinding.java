/*
 * Connects LoginActivity's annotated fields and click handlers to the views under a root view, and
 * undoes that in unbind. The constructor looks up each view by id, stores it in the activity
 * field, and attaches debouncing listeners that call loginClick, argeementCheck and
 * goWeChartLogin. The three clicked views are kept so unbind can detach their listeners after
 * nulling the fields.
 */
package com.raldaren.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private LoginActivity target;

  private View loginView;

  private View linAgreementView;

  private View imgLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the quoted field, if the id is missing or the view has the
    // wrong type.
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'mClearEdit'", ClearEditText.class);
    target.mTvArgeement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvArgeement'", QMUISpanTouchFixTextView.class);
    target.mWaveBig = Utils.findRequiredViewAsType(source, R.id.wave_big, "field 'mWaveBig'", WaveViewByBezier.class);
    target.mWaveSm = Utils.findRequiredViewAsType(source, R.id.wave_sm, "field 'mWaveSm'", WaveViewByBezier.class);
    // tv_login is both a field and a click target, so it is looked up once, cast, stored and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'loginClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginView = view;
    // The debouncing listener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mClearCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mClearCode'", ClearEditText.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'mTopText'", TextView.class);
    target.mTopDes = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'mTopDes'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    // lin_agreement and img_login back no field; only their click handlers are bound.
    view = Utils.findRequiredView(source, R.id.lin_agreement, "method 'argeementCheck'");
    linAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.argeementCheck();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_login, "method 'goWeChartLogin'");
    imgLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWeChartLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEdit = null;
    target.mTvArgeement = null;
    target.mWaveBig = null;
    target.mWaveSm = null;
    target.mTvLogin = null;
    target.mTvSendCode = null;
    target.mClearCode = null;
    target.mCheckBox = null;
    target.mTopText = null;
    target.mTopDes = null;
    target.topBar = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // handlers.
    loginView.setOnClickListener(null);
    loginView = null;
    linAgreementView.setOnClickListener(null);
    linAgreementView = null;
    imgLoginView.setOnClickListener(null);
    imgLoginView = null;
  }
}
