/*
 * Binds UpdateDialog's version and detail text views and its commit and cancel buttons from the
 * inflated layout. Each button gets a debounced listener that calls commitClick or cancelClick.
 * unbind clears both the fields and the listeners, and may run only once.
 */
package com.raldaren.module_common.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  /**
   * Held so unbind can remove the commit listener.
   */
  private View view2131493345;

  private View view2131493341;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView, naming the field in the message.
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.mTvDedail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDedail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'commitClick'");
    view2131493345 = view;
    // Debounced so a rapid double tap does not start the install or open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancelClick'");
    view2131493341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later unbind call throws above.
    this.target = null;

    target.mTvVersion = null;
    target.mTvDedail = null;

    // Removing the listeners releases the anonymous classes that hold the dialog.
    view2131493345.setOnClickListener(null);
    view2131493345 = null;
    view2131493341.setOnClickListener(null);
    view2131493341 = null;
  }
}
