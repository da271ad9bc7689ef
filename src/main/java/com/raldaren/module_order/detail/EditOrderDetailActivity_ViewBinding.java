/*
 * Looks up an EditOrderDetailActivity's views by id, stores them in its fields, and wires four row
 * clicks to its goRemind, goRepeat, onStartDay and onEndDay methods. The views keep those
 * listeners until unbind runs, which clears every field and listener and may run only once, since
 * a second call throws. Every lookup is required, so construction fails if the activity's layout
 * lacks any of these ids or holds a view of another type.
 */
package com.raldaren.module_order.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_order.R;

public class EditOrderDetailActivity_ViewBinding implements Unbinder {
  private EditOrderDetailActivity target;

  /**
   * Held only so that unbind can remove the click listener set on this view; the other three view
   * fields below serve the same purpose.
   */
  private View view2131493153;

  private View view2131493154;

  private View view2131493157;

  private View view2131493147;

  @UiThread
  public EditOrderDetailActivity_ViewBinding(EditOrderDetailActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so this form works
    // only once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditOrderDetailActivity_ViewBinding(final EditOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup checks the view's type as well as its presence, and the quoted text names the
    // field or method in the error raised when either check fails.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mSlideButton = Utils.findRequiredViewAsType(source, R.id.slide_button, "field 'mSlideButton'", SlideButton.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mImgRemind = Utils.findRequiredViewAsType(source, R.id.img_remind, "field 'mImgRemind'", ImageView.class);
    target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvRemindEdit = Utils.findRequiredViewAsType(source, R.id.tv_remind_edit, "field 'mTvRemindEdit'", TextView.class);
    target.mTvRepeatEdit = Utils.findRequiredViewAsType(source, R.id.tv_repeat_edit, "field 'mTvRepeatEdit'", TextView.class);
    target.mTvStartDay = Utils.findRequiredViewAsType(source, R.id.tv_start_day, "field 'mTvStartDay'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndDay = Utils.findRequiredViewAsType(source, R.id.tv_end_day, "field 'mTvEndDay'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", EditText.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_remind, "method 'goRemind'");
    view2131493153 = view;
    // The debouncing listener drops a second click that comes before the next frame, so a quick
    // double tap calls goRemind only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRemind();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_repeat, "method 'goRepeat'");
    view2131493154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goRepeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_start, "method 'onStartDay'");
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_end, "method 'onEndDay'");
    view2131493147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndDay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditOrderDetailActivity target = this.target;
    // Clearing this.target first marks the binding as spent, so a repeated call reaches the throw
    // above instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSlideButton = null;
    target.mTvRemind = null;
    target.mImgRemind = null;
    target.mTvLabel = null;
    target.mRecyclerView = null;
    target.mTvRemindEdit = null;
    target.mTvRepeatEdit = null;
    target.mTvStartDay = null;
    target.mTvStartTime = null;
    target.mTvEndDay = null;
    target.mTvEndTime = null;
    target.editRemarks = null;
    target.editTitle = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it after unbind.
    view2131493153.setOnClickListener(null);
    view2131493153 = null;
    view2131493154.setOnClickListener(null);
    view2131493154 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493147.setOnClickListener(null);
    view2131493147 = null;
  }
}
