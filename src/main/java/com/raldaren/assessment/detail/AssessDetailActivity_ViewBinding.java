/*
 * Finds each @BindView field of AssessDetailActivity by id in a source view and casts it to its
 * declared type. The collect and voice icons also get click listeners that forward to
 * onCollectClick and onVoiceClick. unbind reverses all of this: it nulls every field, detaches
 * both listeners and may be called only once.
 */
package com.raldaren.assessment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUICollapsingTopBarLayout;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.R;

public class AssessDetailActivity_ViewBinding implements Unbinder {
  private AssessDetailActivity target;

  /**
   * Holds the collect icon so unbind can remove its listener after the activity's field has been
   * cleared.
   */
  private View view2131493085;

  /**
   * Holds the voice icon for the same purpose.
   */
  private View view2131493109;

  @UiThread
  public AssessDetailActivity_ViewBinding(AssessDetailActivity target) {
    // Uses the window's decor view as the source, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessDetailActivity_ViewBinding(final AssessDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has a
    // different type, so a layout change breaks binding at startup rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", QMUITopBar.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mTvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'mImgCollect' and method 'onCollectClick'");
    target.mImgCollect = Utils.castView(view, R.id.img_collect, "field 'mImgCollect'", ImageView.class);
    view2131493085 = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so rapid taps do not call wanttest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollectClick();
      }
    });
    target.mTvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    target.mLinPay = Utils.findRequiredViewAsType(source, R.id.lin_pay, "field 'mLinPay'", LinearLayout.class);
    target.mImageDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'mImageDetail'", ImageView.class);
    target.mImagePrice = Utils.findRequiredViewAsType(source, R.id.img_price, "field 'mImagePrice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'mImageVoice' and method 'onVoiceClick'");
    target.mImageVoice = Utils.castView(view, R.id.img_voice, "field 'mImageVoice'", ImageView.class);
    view2131493109 = view;
    // Same debounced forwarding, here to onVoiceClick, so a double tap cannot flip the voice flag
    // twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinator'", CoordinatorLayout.class);
    target.mTopBarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_topbar_layout, "field 'mTopBarLayout'", QMUICollapsingTopBarLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessDetailActivity target = this.target;
    // A second call throws IllegalStateException, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvPay = null;
    target.mTvDetail = null;
    target.mTvRule = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mImgCollect = null;
    target.mTvCollect = null;
    target.mLinPay = null;
    target.mImageDetail = null;
    target.mImagePrice = null;
    target.mImageVoice = null;
    target.mCoordinator = null;
    target.mTopBarLayout = null;
    target.emptyView = null;

    // Removes the listeners so the views no longer hold a reference back to the activity.
    view2131493085.setOnClickListener(null);
    view2131493085 = null;
    view2131493109.setOnClickListener(null);
    view2131493109 = null;
  }
}
