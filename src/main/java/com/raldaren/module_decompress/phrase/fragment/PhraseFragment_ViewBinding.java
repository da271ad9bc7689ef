/*
 * Connects PhraseFragment's view fields to the views of its inflated layout and disconnects them
 * again. The constructor looks up each id in the source view and assigns the result to the
 * matching field. unbind clears the fields so the fragment no longer holds the views.
 */
package com.raldaren.module_decompress.phrase.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_decompress.R;

public class PhraseFragment_ViewBinding implements Unbinder {
  private PhraseFragment target;

  @UiThread
  public PhraseFragment_ViewBinding(PhraseFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails here, naming the
    // quoted field in the error, rather than leaving a null field for initView to hit later.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mLinAuthor = Utils.findRequiredViewAsType(source, R.id.lin_author, "field 'mLinAuthor'", LinearLayout.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvSay = Utils.findRequiredViewAsType(source, R.id.tv_say, "field 'mTvSay'", TextView.class);
    target.mTvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mTvWeek'", TextView.class);
    target.mTvLunarDate = Utils.findRequiredViewAsType(source, R.id.tv_lunar_date, "field 'mTvLunarDate'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mLinContent = Utils.findRequiredViewAsType(source, R.id.lin_content_bg, "field 'mLinContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhraseFragment target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mLinAuthor = null;
    target.mTvAuthor = null;
    target.mTvSay = null;
    target.mTvWeek = null;
    target.mTvLunarDate = null;
    target.mTvDate = null;
    target.mLinContent = null;
  }
}
