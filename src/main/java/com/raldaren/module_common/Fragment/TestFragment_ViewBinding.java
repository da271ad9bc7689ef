/*
 * ButterKnife binding for TestFragment: the constructor looks up qmui_top_bar in the given view
 * and assigns it to topBar. unbind clears that field and the held target, and allows only one
 * unbind per binding.
 */
package com.raldaren.module_common.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.R;

public class TestFragment_ViewBinding implements Unbinder {
  private TestFragment target;

  @UiThread
  public TestFragment_ViewBinding(TestFragment target, View source) {
    this.target = target;

    // Fails with an exception that names field 'topBar' if the view is missing or is not a
    // QMUITopBar.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the field makes any later call trip the check above.
    this.target = null;

    target.topBar = null;
  }
}
