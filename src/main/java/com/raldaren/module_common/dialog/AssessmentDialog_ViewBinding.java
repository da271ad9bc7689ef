/*
 * Wires the assessment dialog's detail and commit text views and attaches debounced click
 * listeners that route taps on the commit view to goAssessementDetail and taps on the close image
 * to clickClose. The clickable views are kept so that unbind can remove their listeners.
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

public class AssessmentDialog_ViewBinding implements Unbinder {
  private AssessmentDialog target;

  private View view2131493345;

  private View view2131493073;

  @UiThread
  public AssessmentDialog_ViewBinding(final AssessmentDialog target, View source) {
    this.target = target;

    View view;
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    // The commit view is both a field and a click source, so it is looked up once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'goAssessementDetail'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131493345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAssessementDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'clickClose'");
    view2131493073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentDialog target = this.target;
    // The target is nulled after the first unbind, so a second call throws; the listeners are
    // detached so the views no longer call into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDetail = null;
    target.mTvCommit = null;

    view2131493345.setOnClickListener(null);
    view2131493345 = null;
    view2131493073.setOnClickListener(null);
    view2131493073 = null;
  }
}
