/*
 * Connects SleepMainActivity's view fields and click handlers to its inflated layout with
 * ButterKnife helpers, and later undoes that. The constructor looks up each id under a source
 * view, casts it and stores it on the activity. For six of the views it also attaches a debounced
 * listener that calls the matching activity method, and keeps that view here so unbind can detach
 * it. unbind can run only once; afterwards the activity's view fields are null and no listener
 * keeps the activity reachable.
 */
package com.raldaren.module_sleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_sleep.view.QMUIRoundProgressBar;

public class SleepMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private SleepMainActivity target;

  /**
   * Kept only so unbind can remove its click listener, because the anonymous listener holds a
   * reference to the activity.
   */
  private View mVoiceView;

  private View mLightView;

  private View mMoonView;

  private View mClockView;

  private View mSleepMusicView;

  private View mTvClockView;

  @UiThread
  public SleepMainActivity_ViewBinding(SleepMainActivity target) {
    // Uses the window's decor view as the search root, so the ids are found anywhere in the
    // activity's window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepMainActivity_ViewBinding(final SleepMainActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
    target.mImgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'mImgBg'", ImageView.class);
    // findRequiredView throws, with this description in the message, when the id is absent, so a
    // layout missing a bound id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.img_voice, "field 'mImgVoice' and method 'onVoiceClick'");
    // Find and cast are separate steps because the same view is needed both as the typed field and
    // as the plain View that gets the listener.
    target.mImgVoice = Utils.castView(view, R.id.img_voice, "field 'mImgVoice'", ImageView.class);
    mVoiceView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one fast double
    // tap does not run onVoiceClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light, "field 'mImgLight' and method 'onLightClick'");
    target.mImgLight = Utils.castView(view, R.id.img_light, "field 'mImgLight'", ImageView.class);
    mLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLightClick();
      }
    });
    target.mImgLiuxin = Utils.findRequiredViewAsType(source, R.id.sleep_liuxin, "field 'mImgLiuxin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_moon, "field 'mImgMoon' and method 'onMoon'");
    target.mImgMoon = Utils.castView(view, R.id.img_moon, "field 'mImgMoon'", ImageView.class);
    mMoonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoon();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clock, "field 'mImgClock' and method 'onClock'");
    target.mImgClock = Utils.castView(view, R.id.img_clock, "field 'mImgClock'", ImageView.class);
    mClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleep_music, "field 'mImgSleepMusic' and method 'goSleepMusic'");
    target.mImgSleepMusic = Utils.castView(view, R.id.sleep_music, "field 'mImgSleepMusic'", ImageView.class);
    mSleepMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSleepMusic();
      }
    });
    target.mTvMoon = Utils.findRequiredViewAsType(source, R.id.tv_moon, "field 'mTvMoon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_clock, "field 'mTvClock' and method 'onTvClock'");
    target.mTvClock = Utils.castView(view, R.id.tv_clock, "field 'mTvClock'", TextView.class);
    mTvClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClock();
      }
    });
    target.mLinProgress = Utils.findRequiredViewAsType(source, R.id.lin_progress, "field 'mLinProgress'", LinearLayout.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.qmui_progress_bar, "field 'roundProgressBar'", QMUIRoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepMainActivity target = this.target;
    // A second unbind ends up here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object stays alive.
    target.mTopBar = null;
    target.mImgBg = null;
    target.mImgVoice = null;
    target.mImgLight = null;
    target.mImgLiuxin = null;
    target.mImgMoon = null;
    target.mImgClock = null;
    target.mImgSleepMusic = null;
    target.mTvMoon = null;
    target.mTvClock = null;
    target.mLinProgress = null;
    target.roundProgressBar = null;

    // Each listener is removed before its reference is dropped, since a listener left on a view
    // would keep the captured activity reachable.
    mVoiceView.setOnClickListener(null);
    mVoiceView = null;
    mLightView.setOnClickListener(null);
    mLightView = null;
    mMoonView.setOnClickListener(null);
    mMoonView = null;
    mClockView.setOnClickListener(null);
    mClockView = null;
    mSleepMusicView.setOnClickListener(null);
    mSleepMusicView = null;
    mTvClockView.setOnClickListener(null);
    mTvClockView = null;
  }
}
