/*
 * Connects the activity's annotated fields and click methods to its layout. The constructor looks
 * up each view by id and assigns it to its field, and for the three clickable views installs
 * debouncing listeners that call the matching handler. unbind reverses this, nulling the fields
 * and removing those listeners, and may run only once.
 */
package com.raldaren.module_audio.listplay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_audio.R;

public class AudioListActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; null after unbinding.
   */
  private AudioListActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity's
   * fields are cleared.
   */
  private View linPlayClickedView;

  private View imagePlayClickedView;

  private View imageModelClickedView;

  @UiThread
  public AudioListActivity_ViewBinding(AudioListActivity target) {
    // Without an explicit root, views are searched from the window's decor view, which holds the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", QMUIViewPager.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.lin_play, "field 'mLinPlay' and method 'onClickLinPlay'");
    target.mLinPlay = Utils.castView(view, R.id.lin_play, "field 'mLinPlay'", LinearLayout.class);
    linPlayClickedView = view;
    // ButterKnife's debouncing listener drops further clicks until the previous one has been
    // handled on the main thread, so a quick double tap on the bar does not open the player twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLinPlay();
      }
    });
    target.mImageHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImageHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_play, "field 'mImagePlay' and method 'onClickPlay'");
    target.mImagePlay = Utils.castView(view, R.id.img_play, "field 'mImagePlay'", ImageView.class);
    imagePlayClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_model, "field 'mImageModel' and method 'onClickModel'");
    target.mImageModel = Utils.castView(view, R.id.img_model, "field 'mImageModel'", ImageView.class);
    imageModelClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModel();
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.emptyImage, "field 'emptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioListActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.topBar = null;
    target.mLinPlay = null;
    target.mImageHeader = null;
    target.mImagePlay = null;
    target.mImageModel = null;
    target.mTvName = null;
    target.mTvDetail = null;
    target.emptyImage = null;

    // Listeners are removed so the views no longer call back into the released activity.
    linPlayClickedView.setOnClickListener(null);
    linPlayClickedView = null;
    imagePlayClickedView.setOnClickListener(null);
    imagePlayClickedView = null;
    imageModelClickedView.setOnClickListener(null);
    imageModelClickedView = null;
  }
}
