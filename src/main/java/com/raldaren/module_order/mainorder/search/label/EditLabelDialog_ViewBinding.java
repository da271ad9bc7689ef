/*
 * Connects an EditLabelDialog to its inflated layout. It finds the edit_text field, sends clicks
 * on the tv_commit view to onCommit, and undoes both in unbind.
 */
package com.raldaren.module_order.mainorder.search.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_order.R;

public class EditLabelDialog_ViewBinding implements Unbinder {
  private EditLabelDialog target;

  private View view2131493419;

  @UiThread
  public EditLabelDialog_ViewBinding(EditLabelDialog target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, this throws, and the message names the field.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onCommit'");
    view2131493419 = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so a double tap commits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditLabelDialog target = this.target;
    // unbind may run only once, and a second call throws instead of touching views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;

    // Removing the listener ends the view's reference to the dialog.
    view2131493419.setOnClickListener(null);
    view2131493419 = null;
  }
}
