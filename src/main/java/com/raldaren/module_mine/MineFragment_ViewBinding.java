/*
 * Connects MineFragment's view fields and click handlers to its inflated layout. The constructor
 * finds each required view by id in source, checks its type and assigns it to the fragment. For
 * the five tappable containers it also installs a listener that calls the matching fragment method
 * and keeps the view in a field. unbind reverses this: it can run only once, clears every bound
 * field on the fragment and detaches those listeners so the views no longer reach the fragment.
 */
package com.raldaren.module_mine;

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

import com.qmuiteam.qmui.widget.QMUITopBar;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * Holds the lin_vip container so unbind can detach its listener; the four fields below do the
   * same for lin_mine, lin_collect, lin_want and lin_order.
   */
  private View view2131493152;

  private View view2131493140;

  private View view2131493131;

  private View view2131493153;

  private View view2131493144;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is absent from the
    // layout or the view has another class, so a layout change fails here rather than later as a
    // null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerProject = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerProject'", RecyclerView.class);
    target.mRecyclerSetting = Utils.findRequiredViewAsType(source, R.id.recycler_setting, "field 'mRecyclerSetting'", RecyclerView.class);
    target.mRecyclerService = Utils.findRequiredViewAsType(source, R.id.recycler_service, "field 'mRecyclerService'", RecyclerView.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImageUser'", ImageView.class);
    target.mImageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'mImageVip'", ImageView.class);
    target.mImageRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImageRight'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collectCount, "field 'mTvCollectCount'", TextView.class);
    target.mTvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_itemCount, "field 'mTvItemCount'", TextView.class);
    target.mTvSysMesCount = Utils.findRequiredViewAsType(source, R.id.tv_sysMesCount, "field 'mTvSysMesCount'", TextView.class);
    target.mTvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'mTvVipDate'", TextView.class);
    target.mTvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'mTvPreferential'", TextView.class);
    target.mTv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTv_vip'", TextView.class);
    // lin_vip is both a bound field and a click target, so it is found once, then cast for the
    // field and given the goMember listener.
    view = Utils.findRequiredView(source, R.id.lin_vip, "field 'mLinVip' and method 'goMember'");
    target.mLinVip = Utils.castView(view, R.id.lin_vip, "field 'mLinVip'", LinearLayout.class);
    view2131493152 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one is being
    // handled, so a quick double tap calls goMember once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMember();
      }
    });
    target.mLinFuWu = Utils.findRequiredViewAsType(source, R.id.lin_fuwu, "field 'mLinFuWu'", LinearLayout.class);
    target.mTvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    // The remaining containers are click targets only: each view is kept for unbind and wired to
    // its fragment method.
    view = Utils.findRequiredView(source, R.id.lin_mine, "method 'goMineDetail'");
    view2131493140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMineDetail();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_collect, "method 'goCollect'");
    view2131493131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_want, "method 'goWantTest'");
    view2131493153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goWantTest();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_order, "method 'goOrder'");
    view2131493144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goOrder();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Calling unbind twice throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding itself no longer references the fragment.
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerProject = null;
    target.mRecyclerSetting = null;
    target.mRecyclerService = null;
    target.mImageUser = null;
    target.mImageVip = null;
    target.mImageRight = null;
    target.mTvNickName = null;
    target.mTvCollectCount = null;
    target.mTvItemCount = null;
    target.mTvSysMesCount = null;
    target.mTvVipDate = null;
    target.mTvPreferential = null;
    target.mTv_vip = null;
    target.mLinVip = null;
    target.mLinFuWu = null;
    target.mTvCompany = null;

    // Listeners are removed so the retained views stop calling into the fragment after unbind.
    view2131493152.setOnClickListener(null);
    view2131493152 = null;
    view2131493140.setOnClickListener(null);
    view2131493140 = null;
    view2131493131.setOnClickListener(null);
    view2131493131 = null;
    view2131493153.setOnClickListener(null);
    view2131493153 = null;
    view2131493144.setOnClickListener(null);
    view2131493144 = null;
  }
}
