/*
 * Connects MainNewFragment's annotated fields and click handlers to its inflated layout, and
 * undoes both in unbind. The constructor looks up each view by id and casts it to its field type.
 * It attaches debouncing listeners for goShare, goScan, goAudio and goBubble. Views with listeners
 * are kept so unbind can detach them, and clearing target makes a second unbind throw.
 */
package com.raldaren.module_decompress.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.View.BubbleLayout;
import com.raldaren.module_decompress.R;

public class MainNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private MainNewFragment target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners.
   */
  private View view2131493126;

  private View view2131493125;

  private View view2131493105;

  private View view2131493109;

  @UiThread
  public MainNewFragment_ViewBinding(final MainNewFragment target, View source) {
    this.target = target;

    View view;
    // Share, scan and music views are each fetched once, cast into a field and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'mShare' and method 'goShare'");
    target.mShare = Utils.castView(view, R.id.img_share, "field 'mShare'", ImageView.class);
    view2131493126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "field 'mScan' and method 'goScan'");
    target.mScan = Utils.castView(view, R.id.img_scan, "field 'mScan'", ImageView.class);
    view2131493125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goScan();
      }
    });
    target.mTvMain = Utils.findRequiredViewAsType(source, R.id.tv_main, "field 'mTvMain'", TextView.class);
    target.mBubblePaopao = Utils.findRequiredViewAsType(source, R.id.bubble_paopao, "field 'mBubblePaopao'", BubbleLayout.class);
    // The view with id img_music is stored in the field named mImageJianya, so it is the same view
    // that onResume animates.
    view = Utils.findRequiredView(source, R.id.img_music, "field 'mImageJianya' and method 'goAudio'");
    target.mImageJianya = Utils.castView(view, R.id.img_music, "field 'mImageJianya'", ImageView.class);
    view2131493105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAudio();
      }
    });
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageBg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.con_content, "field 'mContent'", ConstraintLayout.class);
    // img_paopao is click-only and has no matching field on the fragment.
    view = Utils.findRequiredView(source, R.id.img_paopao, "method 'goBubble'");
    view2131493109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBubble();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewFragment target = this.target;
    // Calling unbind again after clearing throws instead of acting on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShare = null;
    target.mScan = null;
    target.mTvMain = null;
    target.mBubblePaopao = null;
    target.mImageJianya = null;
    target.mImageBg = null;
    target.mContent = null;

    // Detaching the listeners stops these views from keeping the fragment reachable after
    // unbinding.
    view2131493126.setOnClickListener(null);
    view2131493126 = null;
    view2131493125.setOnClickListener(null);
    view2131493125 = null;
    view2131493105.setOnClickListener(null);
    view2131493105 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
