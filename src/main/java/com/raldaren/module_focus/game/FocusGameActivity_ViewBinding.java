/*
 * Binds the activity's four views by id and routes clicks on the back image to onImgBackClick. The
 * constructor fills the fields, and unbind clears them along with the listener.
 */
package com.raldaren.module_focus.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_focus.R;

public class FocusGameActivity_ViewBinding implements Unbinder {
  private FocusGameActivity target;

  private View viewImgBack;

  @UiThread
  public FocusGameActivity_ViewBinding(FocusGameActivity target) {
    // Searches for the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FocusGameActivity_ViewBinding(final FocusGameActivity target, View source) {
    this.target = target;

    View view;
    // These lookups are required, so a missing id or the wrong view type fails here instead of
    // leaving the field null.
    target.mImgTree = Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'mImgTree'", ImageView.class);
    target.mConstraintMain = Utils.findRequiredViewAsType(source, R.id.con_content, "field 'mConstraintMain'", ConstraintLayout.class);
    target.mRelBg = Utils.findRequiredViewAsType(source, R.id.rel_bg, "field 'mRelBg'", RelativeLayout.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onImgBackClick'");
    viewImgBack = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImgBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusGameActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these is why the activity checks mTvNum, mConstraintMain and mImgTree for null
    // before use.
    target.mImgTree = null;
    target.mConstraintMain = null;
    target.mRelBg = null;
    target.mTvNum = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
  }
}
