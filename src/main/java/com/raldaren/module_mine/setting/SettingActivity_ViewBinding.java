/*
 * Binds SettingActivity's six view fields and eight click handlers, normally from the window's
 * decor view, keeping each clicked view in its own field so unbind can detach the listener.
 * tv_cancel, tv_login_out and tv_mine_detail are both fields and click targets, so each is looked
 * up once and cast, while the other clickable rows are kept only for their listeners. unbind
 * clears all of it and throws if called a second time.
 */
package com.raldaren.module_mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These view fields are matched to their rows only by where the constructor assigns them; unbind
   * must detach every one.
   */
  private View view2131493130;

  private View view2131493386;

  private View view2131493395;

  private View view2131493399;

  private View view2131493423;

  private View view2131493426;

  private View view2131493048;

  private View view2131493143;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The single-argument form binds an activity, so lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    // One lookup serves both the field and the listener; castView throws if tv_cancel is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'goCancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    view2131493395 = view;
    // Each row gets a debouncing listener that forwards to the matching SettingActivity method, so
    // a quick double tap does not launch the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCancel();
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'mTvLoginOut' and method 'loginOut'");
    target.mTvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'mTvLoginOut'", TextView.class);
    view2131493423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_detail, "field 'mTvMineDetail' and method 'goMineDetail'");
    target.mTvMineDetail = Utils.castView(view, R.id.tv_mine_detail, "field 'mTvMineDetail'", TextView.class);
    view2131493426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMineDetail();
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_about_mine, "method 'AboutMine'");
    view2131493386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.AboutMine();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'checkUpdate'");
    view2131493399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkUpdate();
      }
    });
    // lin_clear and lin_notice are only click targets; their text lives in the separately bound
    // tv_cache and tv_notice.
    view = Utils.findRequiredView(source, R.id.lin_clear, "method 'delFile'");
    view2131493130 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delFile();
      }
    });
    view = Utils.findRequiredView(source, R.id.go_mark, "method 'goMark'");
    view2131493048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_notice, "method 'changeNotice'");
    view2131493143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeNotice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A nulled target marks a finished unbind, so a second call throws instead of touching views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTvCancel = null;
    target.mTvCache = null;
    target.mTvLoginOut = null;
    target.mTvMineDetail = null;
    target.mTvNotice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    view2131493395.setOnClickListener(null);
    view2131493395 = null;
    view2131493423.setOnClickListener(null);
    view2131493423 = null;
    view2131493426.setOnClickListener(null);
    view2131493426 = null;
    view2131493386.setOnClickListener(null);
    view2131493386 = null;
    view2131493399.setOnClickListener(null);
    view2131493399 = null;
    view2131493130.setOnClickListener(null);
    view2131493130 = null;
    view2131493048.setOnClickListener(null);
    view2131493048 = null;
    view2131493143.setOnClickListener(null);
    view2131493143 = null;
  }
}
