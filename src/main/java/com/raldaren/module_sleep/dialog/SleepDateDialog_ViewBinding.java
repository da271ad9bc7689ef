/*
 * Connects a SleepDateDialog to its inflated view. The constructor looks up the calendar and date
 * text views by id and stores them in the dialog's fields. It also attaches debounced click
 * listeners to the img_left and img_right views, which call onLeftClick and onRightClick on the
 * dialog. unbind may run only once; it nulls the dialog's fields and detaches both listeners.
 */
package com.raldaren.module_sleep.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.raldaren.module_sleep.R;

public class SleepDateDialog_ViewBinding implements Unbinder {
  private SleepDateDialog target;

  /**
   * Kept only so that unbind can remove the listener attached to img_left.
   */
  private View view2131493089;

  /**
   * Kept only so that unbind can remove the listener attached to img_right.
   */
  private View view2131493101;

  @UiThread
  public SleepDateDialog_ViewBinding(SleepDateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is absent or the view has another
    // type, so a layout without these views fails here during binding.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onLeftClick'");
    view2131493089 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // quick repeated taps do not call onLeftClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onRightClick'");
    view2131493101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepDateDialog target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTvDate = null;

    view2131493089.setOnClickListener(null);
    view2131493089 = null;
    view2131493101.setOnClickListener(null);
    view2131493101 = null;
  }
}
