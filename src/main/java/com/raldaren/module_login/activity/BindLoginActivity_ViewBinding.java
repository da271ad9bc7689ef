/*
 * Binds BindLoginActivity's ten annotated views from the layout and wires the login view's clicks
 * to loginClick, then undoes both on unbind. Each lookup throws if its id is missing or the view
 * has the wrong type, with a message naming the field.
 */
package com.raldaren.module_login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.ClearEditText;
import com.raldaren.module_common.View.WaveViewByBezier;
import com.raldaren.module_login.R;

public class BindLoginActivity_ViewBinding implements Unbinder {
  private BindLoginActivity target;

  private View tvLoginView;

  @UiThread
  public BindLoginActivity_ViewBinding(BindLoginActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindLoginActivity_ViewBinding(final BindLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mClearEdit = Utils.findRequiredViewAsType(source, R.id.edit_clear, "field 'mClearEdit'", ClearEditText.class);
    target.mTvArgeement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvArgeement'", TextView.class);
    target.mWaveBig = Utils.findRequiredViewAsType(source, R.id.wave_big, "field 'mWaveBig'", WaveViewByBezier.class);
    target.mWaveSm = Utils.findRequiredViewAsType(source, R.id.wave_sm, "field 'mWaveSm'", WaveViewByBezier.class);
    // tv_login is found once for both the field and the click handler, and the message names both
    // so that a failure points at either use.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'loginClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    // Kept so that unbind can remove the click listener after the field itself is nulled.
    tvLoginView = view;
    // The debouncing listener drops taps that arrive before its posted re-enable runs on the main
    // thread, so rapid repeat taps do not call loginClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'mTvSendCode'", TextView.class);
    target.mClearCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mClearCode'", ClearEditText.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.tv_top_text, "field 'mTopText'", TextView.class);
    target.mTopDes = Utils.findRequiredViewAsType(source, R.id.tv_top_des, "field 'mTopDes'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindLoginActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClearEdit = null;
    target.mTvArgeement = null;
    target.mWaveBig = null;
    target.mWaveSm = null;
    target.mTvLogin = null;
    target.mTvSendCode = null;
    target.mClearCode = null;
    target.mTopText = null;
    target.mTopDes = null;
    target.topBar = null;

    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
