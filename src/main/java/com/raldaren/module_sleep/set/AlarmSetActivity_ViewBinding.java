/*
 * Connects an AlarmSetActivity's view fields to views found in a source view tree and sends clicks
 * on three alert images to the activity's alertCheck1, alertCheck2 and alertCheck3 methods. The
 * constructor fills the fields and attaches the listeners on the UI thread, and unbind undoes
 * both. The three stored view references exist so that unbind can detach the listeners it
 * attached. unbind works only once, and a second call throws.
 */
package com.raldaren.module_sleep.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_sleep.R;

public class AlarmSetActivity_ViewBinding implements Unbinder {
  private AlarmSetActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the first alert image.
   */
  private View view2131493075;

  private View view2131493076;

  private View view2131493077;

  @UiThread
  public AlarmSetActivity_ViewBinding(AlarmSetActivity target) {
    // With no source given, lookups search the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmSetActivity_ViewBinding(final AlarmSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mSlideButtonJiLu = Utils.findRequiredViewAsType(source, R.id.slide_button1, "field 'mSlideButtonJiLu'", SlideButton.class);
    target.mSlideButtonGuanLi = Utils.findRequiredViewAsType(source, R.id.slide_button2, "field 'mSlideButtonGuanLi'", SlideButton.class);
    target.mSlideButtonCaiJi = Utils.findRequiredViewAsType(source, R.id.slide_button3, "field 'mSlideButtonCaiJi'", SlideButton.class);
    target.mSlideButtonWaiFang = Utils.findRequiredViewAsType(source, R.id.slide_button4, "field 'mSlideButtonWaiFang'", SlideButton.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mLinCheckNum = Utils.findRequiredViewAsType(source, R.id.lin_check_num, "field 'mLinCheckNum'", LinearLayout.class);
    // Found once as a plain View so that the same instance can be cast into the field, kept for
    // unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.img_alert_1, "field 'mImageAlert1' and method 'alertCheck1'");
    target.mImageAlert1 = Utils.castView(view, R.id.img_alert_1, "field 'mImageAlert1'", ImageView.class);
    view2131493075 = view;
    // The debouncing listener lets one click through and drops further clicks that arrive before
    // it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertCheck1();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alert_2, "field 'mImageAlert2' and method 'alertCheck2'");
    target.mImageAlert2 = Utils.castView(view, R.id.img_alert_2, "field 'mImageAlert2'", ImageView.class);
    view2131493076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertCheck2();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_alert_3, "field 'mImageAlert3' and method 'alertCheck3'");
    target.mImageAlert3 = Utils.castView(view, R.id.img_alert_3, "field 'mImageAlert3'", ImageView.class);
    view2131493077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alertCheck3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmSetActivity target = this.target;
    // Nulling target next means any later call stops here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideButtonJiLu = null;
    target.mSlideButtonGuanLi = null;
    target.mSlideButtonCaiJi = null;
    target.mSlideButtonWaiFang = null;
    target.mTopBar = null;
    target.mLinCheckNum = null;
    target.mImageAlert1 = null;
    target.mImageAlert2 = null;
    target.mImageAlert3 = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity.
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
    view2131493076.setOnClickListener(null);
    view2131493076 = null;
    view2131493077.setOnClickListener(null);
    view2131493077 = null;
  }
}
