package com.raldaren.module_audio.play;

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
import com.raldaren.module_audio.R;
import com.raldaren.module_common.View.WaveView;

/**
 * Binds the play screen's layout views into its fields and turns clicks on the repeat, play, more
 * and clock views into calls to the matching handlers. The constructor must run before any handler
 * touches a view. unbind clears every field and listener, after which the activity's null checks
 * on views take effect.
 */
public class AudioPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private AudioPlayActivity target;

  /**
   * The four clicked views are kept only so unbind can remove their listeners.
   */
  private View view2131493111;

  private View view2131493090;

  private View view2131493087;

  private View view2131493122;

  @UiThread
  public AudioPlayActivity_ViewBinding(AudioPlayActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioPlayActivity_ViewBinding(final AudioPlayActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has the wrong type.
    target.mImageBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImageBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'mImageRepeat' and method 'onClickModel'");
    target.mImageRepeat = Utils.castView(view, R.id.iv_repeat, "field 'mImageRepeat'", ImageView.class);
    view2131493111 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_play, "field 'mImagePlay' and method 'onPlayClick'");
    target.mImagePlay = Utils.castView(view, R.id.img_play, "field 'mImagePlay'", ImageView.class);
    view2131493090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayClick();
      }
    });
    target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mTvClock'", TextView.class);
    target.mImgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'mImgClock'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
    // img_more and lin_clock have no field, only a click handler; onMoreClick and onClock receive
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onMoreClick'");
    view2131493087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_clock, "method 'onClock'");
    view2131493122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClock(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioPlayActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageBack = null;
    target.mImageRepeat = null;
    target.mImagePlay = null;
    target.mLinBottom = null;
    target.mWaveView = null;
    target.mTvTitle = null;
    target.mTvProgress = null;
    target.mTvClock = null;
    target.mImgClock = null;
    target.topBar = null;

    // Removing the listeners means these views no longer reach the activity through its handlers.
    view2131493111.setOnClickListener(null);
    view2131493111 = null;
    view2131493090.setOnClickListener(null);
    view2131493090 = null;
    view2131493087.setOnClickListener(null);
    view2131493087 = null;
    view2131493122.setOnClickListener(null);
    view2131493122 = null;
  }
}
