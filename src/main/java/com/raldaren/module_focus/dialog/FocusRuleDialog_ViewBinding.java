/*
 * Binds the rule dialog's three text views and the close icon's tap handler; unbind undoes both
 * and throws IllegalStateException if called twice.
 */
package com.raldaren.module_focus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.raldaren.module_focus.R;

public class FocusRuleDialog_ViewBinding implements Unbinder {
  private FocusRuleDialog target;

  private View view2131493075;

  @UiThread
  public FocusRuleDialog_ViewBinding(FocusRuleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing if the id is missing or the
    // view is not a QMUISpanTouchFixTextView.
    target.tv_rule1 = Utils.findRequiredViewAsType(source, R.id.tv_rule1, "field 'tv_rule1'", QMUISpanTouchFixTextView.class);
    target.tv_rule2 = Utils.findRequiredViewAsType(source, R.id.tv_rule2, "field 'tv_rule2'", QMUISpanTouchFixTextView.class);
    target.tv_rule3 = Utils.findRequiredViewAsType(source, R.id.tv_rule3, "field 'tv_rule3'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    // Kept only so unbind can remove the listener, since the close icon has no dialog field.
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusRuleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener drops the references between the view tree and the
    // dialog, which the anonymous listener captures.
    target.tv_rule1 = null;
    target.tv_rule2 = null;
    target.tv_rule3 = null;

    view2131493075.setOnClickListener(null);
    view2131493075 = null;
  }
}
