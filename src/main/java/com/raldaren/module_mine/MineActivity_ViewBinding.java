/*
 * Binds MineActivity's annotated view fields and click handlers to views found in a source view,
 * then releases them in unbind. Each view is looked up by id and cast to the field's type. The
 * four header rows get listeners that call goMineDetail, goCollect, goWantTest and goOrder. Those
 * row views are kept in fields so unbind can clear their listeners. unbind may run only once per
 * binding.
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

/**
 * Holds the target activity and the clickable views until unbind sets them to null.
 */
public class MineActivity_ViewBinding implements Unbinder {
  private MineActivity target;

  private View view2131493140;

  private View view2131493131;

  private View view2131493153;

  private View view2131493144;

  @UiThread
  public MineActivity_ViewBinding(MineActivity target) {
    // With no source given, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineActivity_ViewBinding(final MineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mRecyclerProject = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerProject'", RecyclerView.class);
    target.mRecyclerSetting = Utils.findRequiredViewAsType(source, R.id.recycler_setting, "field 'mRecyclerSetting'", RecyclerView.class);
    target.mImageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'mImageUser'", ImageView.class);
    target.mImageVip = Utils.findRequiredViewAsType(source, R.id.image_vip, "field 'mImageVip'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickName'", TextView.class);
    target.mTvCollectCount = Utils.findRequiredViewAsType(source, R.id.tv_collectCount, "field 'mTvCollectCount'", TextView.class);
    target.mTvItemCount = Utils.findRequiredViewAsType(source, R.id.tv_itemCount, "field 'mTvItemCount'", TextView.class);
    target.mTvSysMesCount = Utils.findRequiredViewAsType(source, R.id.tv_sysMesCount, "field 'mTvSysMesCount'", TextView.class);
    target.mTvVipDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_date, "field 'mTvVipDate'", TextView.class);
    target.mTvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'mTvPreferential'", TextView.class);
    target.mLinVip = Utils.findRequiredViewAsType(source, R.id.lin_vip, "field 'mLinVip'", LinearLayout.class);
    // The lin_mine row view is kept in view2131493140 so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lin_mine, "method 'goMineDetail'");
    view2131493140 = view;
    // A DebouncingOnClickListener ignores extra taps until the first has been handled, so one
    // quick double tap starts only one navigation.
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
    MineActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views go with the layout; later use of them in MineActivity
    // would find null.
    target.mTopBar = null;
    target.mRecyclerProject = null;
    target.mRecyclerSetting = null;
    target.mImageUser = null;
    target.mImageVip = null;
    target.mTvNickName = null;
    target.mTvCollectCount = null;
    target.mTvItemCount = null;
    target.mTvSysMesCount = null;
    target.mTvVipDate = null;
    target.mTvPreferential = null;
    target.mLinVip = null;

    // Removing the listeners drops their references to the old target before each view field is
    // cleared.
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
