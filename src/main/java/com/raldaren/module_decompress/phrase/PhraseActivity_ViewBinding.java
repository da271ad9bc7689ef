/*
 * Assigns PhraseActivity's four view fields by id, either from its window's decor view or from a
 * given root. unbind nulls them and drops the target, and a second unbind throws
 * IllegalStateException.
 */
package com.raldaren.module_decompress.phrase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_decompress.R;

public class PhraseActivity_ViewBinding implements Unbinder {
  private PhraseActivity target;

  @UiThread
  public PhraseActivity_ViewBinding(PhraseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhraseActivity_ViewBinding(PhraseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing or has the
    // wrong type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mImageBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImageBg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.mRelPager = Utils.findRequiredViewAsType(source, R.id.rel_pager, "field 'mRelPager'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mImageBg = null;
    target.mViewPager = null;
    target.mRelPager = null;
  }
}
