/*
 * Connects a VoiceAlertDialog to its view. The constructor fills mTvTitle and mTvDetail from the
 * tv_title and tv_detail ids, and it sets a debounced click listener on tv_diss that calls
 * onTvDiss. unbind may run only once; it nulls both fields and removes the listener.
 */
package com.raldaren.module_sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_sleep.R;

public class VoiceAlertDialog_ViewBinding implements Unbinder {
  private VoiceAlertDialog target;

  /**
   * Kept only so that unbind can remove the listener on tv_diss.
   */
  private View view2131493398;

  @UiThread
  public VoiceAlertDialog_ViewBinding(VoiceAlertDialog target, View source) {
    this.target = target;

    View view;
    // Throws during binding if the layout has no TextView with this id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_diss, "method 'onTvDiss'");
    view2131493398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceAlertDialog target = this.target;
    // A second unbind throws here, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDetail = null;

    view2131493398.setOnClickListener(null);
    view2131493398 = null;
  }
}
