/*
 * Connects PhoneDetail's views to its fields and its button to goChange, and later undoes that.
 * The constructor looks up the top bar, phone text and button under the decor view or a given
 * root, and fails if any is missing. unbind clears the fields and the click listener and may be
 * called only once.
 */
package com.raldaren.module_mine.MineDetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class PhoneDetail_ViewBinding implements Unbinder {
  private PhoneDetail target;

  private View tvButtonView;

  @UiThread
  public PhoneDetail_ViewBinding(PhoneDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneDetail_ViewBinding(final PhoneDetail target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'goChange'");
    tvButtonView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap runs goChange once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goChange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneDetail target = this.target;
    // target is cleared just below, so a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvPhone = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
  }
}
