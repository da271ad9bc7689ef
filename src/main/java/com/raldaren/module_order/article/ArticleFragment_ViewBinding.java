/*
 * Connects ArticleFragment's bubble field to its layout view and disconnects it again. The
 * constructor looks up and assigns the view, and unbind() nulls both that field and its own
 * reference to the fragment.
 */
package com.raldaren.module_order.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_common.View.BubbleViewSingle;
import com.raldaren.module_order.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  @UiThread
  public ArticleFragment_ViewBinding(ArticleFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks single_bubble or that view is not a BubbleViewSingle.
    target.mSingleBubble = Utils.findRequiredViewAsType(source, R.id.single_bubble, "field 'mSingleBubble'", BubbleViewSingle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second unbind() call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before its field, so no binding state stays held
    // afterwards.
    this.target = null;

    target.mSingleBubble = null;
  }
}
