/*
 * Binds the activity's views and click handlers. The constructor finds each view by id, casts it
 * and assigns it to the activity's fields. It also hooks the three number labels and the no-see
 * area to the activity's click methods through debouncing listeners. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.raldaren.module_decompress.eyecolor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_decompress.R;

public class EyeColorMainActivity_ViewBinding implements Unbinder {
  private EyeColorMainActivity target;

  private View view7f0c0349;

  private View view7f0c0344;

  private View view7f0c0347;

  private View view7f0c0299;

  @UiThread
  public EyeColorMainActivity_ViewBinding(EyeColorMainActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EyeColorMainActivity_ViewBinding(final EyeColorMainActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mImageNum = Utils.findRequiredViewAsType(source, R.id.img_num, "field 'mImageNum'", ImageView.class);
    // findRequiredView throws if the id is not in the layout; the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_left_num, "field 'mTvLeftNum' and method 'onLeftTvClick'");
    target.mTvLeftNum = Utils.castView(view, R.id.tv_left_num, "field 'mTvLeftNum'", TextView.class);
    // The view is kept so that unbind can remove its listener.
    view7f0c0344 = view;
    // The debouncing listener suppresses a click that closely follows another, so a quick double
    // tap does not record two answers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeftTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_num, "field 'mTvRightNum' and method 'onRightTvClick'");
    target.mTvRightNum = Utils.castView(view, R.id.tv_right_num, "field 'mTvRightNum'", TextView.class);
    view7f0c0347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightTvClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid_num, "field 'mTvMidNum' and method 'onMidTvClick'");
    target.mTvMidNum = Utils.castView(view, R.id.tv_mid_num, "field 'mTvMidNum'", TextView.class);
    view7f0c0349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMidTvClick();
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The no-see area is bound only for its click, and the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rel_no_see, "method 'onNoSeeClick'");
    view7f0c0299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoSeeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EyeColorMainActivity target = this.target;
    // A second call throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mImageNum = null;
    target.mTvLeftNum = null;
    target.mTvRightNum = null;
    target.mTvMidNum = null;
    target.mTvNum = null;

    view7f0c0344.setOnClickListener(null);
    view7f0c0344 = null;
    view7f0c0347.setOnClickListener(null);
    view7f0c0347 = null;
    view7f0c0349.setOnClickListener(null);
    view7f0c0349 = null;
    view7f0c0299.setOnClickListener(null);
    view7f0c0299 = null;
  }
}
