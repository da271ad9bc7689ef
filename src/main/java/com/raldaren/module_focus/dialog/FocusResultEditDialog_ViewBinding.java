/*
 * Connects FocusResultEditDialog's views to its fields and tap handlers. The constructor finds
 * each required view in the inflated layout, stores the text views into the dialog's fields, and
 * attaches a debouncing listener that forwards to the matching onFlower, onLeaf, onCommit or
 * onClose method. Each clicked view is also kept in a view field here so that unbind can later
 * detach its listener. unbind reverses all of this and may run only once per binding.
 */
package com.raldaren.module_focus.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_focus.R;

public class FocusResultEditDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  private FocusResultEditDialog target;

  /**
   * The eight view fields are read only by unbind, which uses them to remove the listeners.
   */
  private View view2131493371;

  private View view2131493370;

  private View view2131493369;

  private View view2131493377;

  private View view2131493376;

  private View view2131493375;

  private View view2131493358;

  private View view2131493075;

  @UiThread
  public FocusResultEditDialog_ViewBinding(FocusResultEditDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from the layout, naming
    // the field and method in the message; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_flower_1, "field 'mTvFlower1' and method 'onFlower1'");
    target.mTvFlower1 = Utils.castView(view, R.id.tv_flower_1, "field 'mTvFlower1'", TextView.class);
    view2131493369 = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished handling the first, so a burst of taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlower1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flower_2, "field 'mTvFlower2' and method 'onFlower2'");
    target.mTvFlower2 = Utils.castView(view, R.id.tv_flower_2, "field 'mTvFlower2'", TextView.class);
    view2131493370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlower2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flower_3, "field 'mTvFlower3' and method 'onFlower3'");
    target.mTvFlower3 = Utils.castView(view, R.id.tv_flower_3, "field 'mTvFlower3'", TextView.class);
    view2131493371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlower3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaf_1, "field 'mTvLeaf1' and method 'onLeaf1'");
    target.mTvLeaf1 = Utils.castView(view, R.id.tv_leaf_1, "field 'mTvLeaf1'", TextView.class);
    view2131493375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaf1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaf_2, "field 'mTvLeaf2' and method 'onLeaf2'");
    target.mTvLeaf2 = Utils.castView(view, R.id.tv_leaf_2, "field 'mTvLeaf2'", TextView.class);
    view2131493376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaf2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leaf_3, "field 'mTvLeaf3' and method 'onLeaf3'");
    target.mTvLeaf3 = Utils.castView(view, R.id.tv_leaf_3, "field 'mTvLeaf3'", TextView.class);
    view2131493377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaf3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommit'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view2131493358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommit();
      }
    });
    // The close icon has no field on the dialog, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClose'");
    view2131493075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusResultEditDialog target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captures the dialog, so clearing the field references and removing
    // the listeners breaks the links between the view tree and the dialog.
    target.mTvFlower1 = null;
    target.mTvFlower2 = null;
    target.mTvFlower3 = null;
    target.mTvLeaf1 = null;
    target.mTvLeaf2 = null;
    target.mTvLeaf3 = null;
    target.mTvCommit = null;

    view2131493369.setOnClickListener(null);
    view2131493369 = null;
    view2131493370.setOnClickListener(null);
    view2131493370 = null;
    view2131493371.setOnClickListener(null);
    view2131493371 = null;
    view2131493375.setOnClickListener(null);
    view2131493375 = null;
    view2131493376.setOnClickListener(null);
    view2131493376 = null;
    view2131493377.setOnClickListener(null);
    view2131493377 = null;
    view2131493358.setOnClickListener(null);
    view2131493358 = null;
    view2131493075.setOnClickListener(null);
    view2131493075 = null;
  }
}
