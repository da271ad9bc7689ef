/*
 * Connects AlarmDialog's layout to its fields and click handlers. The constructor looks up each
 * view in the source view, assigns the three view fields and attaches a click listener for each of
 * the five handlers; unbind undoes all of it. The stored View fields exist so unbind can detach
 * those listeners.
 */
package com.raldaren.module_sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_sleep.R;

public class AlarmDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private AlarmDialog target;

  private View view2131493432;

  private View view2131493105;

  private View view2131493266;

  private View view2131493265;

  private View view2131493387;

  @UiThread
  public AlarmDialog_ViewBinding(AlarmDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so binding fails for a layout
    // missing any of these views.
    target.mRelContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'mRelContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'onTimeClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view2131493432 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sleep_clock, "field 'mImgClock' and method 'onSleepClockClick'");
    target.mImgClock = Utils.castView(view, R.id.img_sleep_clock, "field 'mImgClock'", ImageView.class);
    view2131493105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSleepClockClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sleep_set, "method 'onRelSleepSet'");
    view2131493266 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelSleepSet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_sleep_music, "method 'onRelSleepMusic'");
    view2131493265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelSleepMusic();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onCommit'");
    view2131493387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  /**
   * Must run only once, since a second call throws. It nulls the dialog's view fields and removes
   * every listener, so this object keeps neither the views nor the dialog reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    AlarmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelContent = null;
    target.mTvTime = null;
    target.mImgClock = null;

    view2131493432.setOnClickListener(null);
    view2131493432 = null;
    view2131493105.setOnClickListener(null);
    view2131493105 = null;
    view2131493266.setOnClickListener(null);
    view2131493266 = null;
    view2131493265.setOnClickListener(null);
    view2131493265 = null;
    view2131493387.setOnClickListener(null);
    view2131493387 = null;
  }
}
