/*
 * Connects a LabelActivity to its view tree. It assigns four views to its fields and routes clicks
 * on four views to onBackClick, onDelClick, onActionClick and onEditClick. unbind reverses all of
 * it and may run only once.
 */
package com.raldaren.module_order.mainorder.search.label;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_order.R;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  /**
   * Each of these fields keeps a view that has a click listener, so unbind can detach it later.
   */
  private View view2131493086;

  private View view2131493290;

  private View view2131492875;

  private View view2131493291;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity activity) {
    // The activity form searches the window's decor view, so any id in the activity's layout is
    // reachable.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    // img_back is both the mImgBack field and the back-click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBackClick'");
    // castView throws if the found view is not an ImageView, naming the field in the message.
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view2131493086 = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so one tap backs out once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLinTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'mLinTop'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // rel_del, action_button and rel_edit are looked up only to attach listeners, and none is
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.rel_del, "method 'onDelClick'");
    view2131493290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button, "method 'onActionClick'");
    view2131492875 = view;
    // A debounced click here keeps a fast double tap from opening two create dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_edit, "method 'onEditClick'");
    view2131493291 = view;
    // A debounced click here keeps a fast double tap from opening two rename dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind throws instead of touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's view references, and clearing the listeners drops
    // the views' references back to the activity.
    target.mImgBack = null;
    target.mTvTitle = null;
    target.mLinTop = null;
    target.mRecyclerView = null;

    view2131493086.setOnClickListener(null);
    view2131493086 = null;
    view2131493290.setOnClickListener(null);
    view2131493290 = null;
    view2131492875.setOnClickListener(null);
    view2131492875 = null;
    view2131493291.setOnClickListener(null);
    view2131493291 = null;
  }
}
