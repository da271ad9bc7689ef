/*
 * Wires FocusMainActivity to its layout. It assigns the back, time-row and music views to the
 * activity's fields. It also attaches click listeners to the back, music, start, rule and rank
 * views, each calling the matching activity method. Every clicked view is kept in a field so
 * unbind can detach its listener and drop the reference. unbind clears everything and may run only
 * once.
 */
package com.raldaren.module_focus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FocusMainActivity_ViewBinding implements Unbinder {
  private FocusMainActivity target;

  /**
   * Each of these fields holds one view that received a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131493072;

  private View view2131493084;

  private View view2131493094;

  private View view2131493090;

  private View view2131493089;

  @UiThread
  public FocusMainActivity_ViewBinding(FocusMainActivity target) {
    // Uses the window's decor view, so each id is looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusMainActivity_ViewBinding(final FocusMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming both the field and the click method
    // that depend on it; castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'mImgBack' and method 'onBack'");
    target.mImgBack = Utils.castView(view, R.id.img_back, "field 'mImgBack'", ImageView.class);
    view2131493072 = view;
    // DebouncingOnClickListener ignores further bound clicks until the one being handled is done,
    // so a quick double tap cannot trigger two actions at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.mLinTime = Utils.findRequiredViewAsType(source, R.id.lin_time, "field 'mLinTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_music, "field 'mImgMusic' and method 'clickSound'");
    target.mImgMusic = Utils.castView(view, R.id.img_music, "field 'mImgMusic'", ImageView.class);
    view2131493084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSound();
      }
    });
    // The start, rule and rank views have no activity fields; they are bound only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.img_start_button, "method 'goGameActivity'");
    view2131493094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goGameActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rule, "method 'onRuleClick'");
    view2131493090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRuleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_rank, "method 'onRankClick'");
    view2131493089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRankClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mLinTime = null;
    target.mImgMusic = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131493072.setOnClickListener(null);
    view2131493072 = null;
    view2131493084.setOnClickListener(null);
    view2131493084 = null;
    view2131493094.setOnClickListener(null);
    view2131493094 = null;
    view2131493090.setOnClickListener(null);
    view2131493090 = null;
    view2131493089.setOnClickListener(null);
    view2131493089 = null;
  }
}
