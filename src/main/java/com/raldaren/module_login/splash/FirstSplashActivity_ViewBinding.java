/*
 * Binds the four views of the intro activity, taken from the window's decor view or a given root.
 * unbind sets them back to null and may run only once.
 */
package com.raldaren.module_login.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_login.R;

public class FirstSplashActivity_ViewBinding implements Unbinder {
  private FirstSplashActivity target;

  @UiThread
  public FirstSplashActivity_ViewBinding(FirstSplashActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstSplashActivity_ViewBinding(FirstSplashActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", QMUIViewPager.class);
    target.mLinPointGroup = Utils.findRequiredViewAsType(source, R.id.lin_point_group, "field 'mLinPointGroup'", LinearLayout.class);
    // mPointView is bound as a plain View with no type check. Its layout params are cast later, in
    // the scroll listener.
    target.mPointView = Utils.findRequiredView(source, R.id.view_point, "field 'mPointView'");
    target.mRelBottom = Utils.findRequiredViewAsType(source, R.id.rel_bottom, "field 'mRelBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSplashActivity target = this.target;
    // Throws on a repeat unbind, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mLinPointGroup = null;
    target.mPointView = null;
    target.mRelBottom = null;
  }
}
