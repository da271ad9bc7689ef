/*
 * Binds the player screen's layout to MultiplePlayerActivity with ButterKnife helpers. The
 * constructor looks up each required view by id under the given root and stores ten of them in the
 * activity's fields. It attaches seven debounced click listeners, each of which forwards to one
 * activity handler. The clicked views are also kept in this object's own fields, so that unbind
 * can detach those listeners later. Binding needs the layout to be set already, and unbind may run
 * only once.
 */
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
 * Holds the bound activity until unbind; a null target marks the bindings as cleared.
 */
public class MultiplePlayerActivity_ViewBinding implements Unbinder {
    private MultiplePlayerActivity target;
    /**
     * The view behind each click listener is kept so unbind can detach the listener, since three
     * of them (clock, more, sound) have no field in the activity.
     */
    private View imagePlayClickView;
    private View imagePlay1ClickView;
    private View imagePlay2ClickView;
    private View imagePlay3ClickView;
    private View linClockClickView;
    private View imageMoreClickView;
    private View soundClickView;

    @UiThread
    public MultiplePlayerActivity_ViewBinding(MultiplePlayerActivity target) {
        // With only the activity given, lookups search the window's decor view, so they find any
        // view in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MultiplePlayerActivity_ViewBinding(MultiplePlayerActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is of
        // another type; the quoted text names the field in that error.
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'mImageBack'", ImageView.class);
        View view;
        // Here one lookup both fills a field and registers a click, so the view is found once and
        // then cast separately; the description names both uses for the error message.
        view = Utils.findRequiredView(source, R.id.img_play, "field 'mImagePlay' and method 'onPlayClick'");
        target.mImagePlay = Utils.castView(view, R.id.img_play, "field 'mImagePlay'", ImageView.class);
        imagePlayClickView = view;
        // DebouncingOnClickListener drops a click that arrives while an earlier click is still
        // being handled, so a quick double tap runs onPlayClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onPlayClick();
            }
        });
        target.mLinBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'mLinBottom'", LinearLayout.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvClock = Utils.findRequiredViewAsType(source, R.id.tv_clock, "field 'mTvClock'", TextView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'topBar'", QMUITopBar.class);
        view = Utils.findRequiredView(source, R.id.img_play1, "field 'mImagePlay1' and method 'playMusic1'");
        target.mImagePlay1 = Utils.castView(view, R.id.img_play1, "field 'mImagePlay1'", ImageView.class);
        imagePlay1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.playMusic1();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play2, "field 'mImagePlay2' and method 'playMusic2'");
        target.mImagePlay2 = Utils.castView(view, R.id.img_play2, "field 'mImagePlay2'", ImageView.class);
        imagePlay2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.playMusic2();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_play3, "field 'mImagePlay3' and method 'playMusic3'");
        target.mImagePlay3 = Utils.castView(view, R.id.img_play3, "field 'mImagePlay3'", ImageView.class);
        imagePlay3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.playMusic3();
            }
        });
        // The clock, more and sound views are only click targets, so they get a listener but no
        // activity field.
        view = Utils.findRequiredView(source, R.id.lin_clock, "method 'onClock'");
        linClockClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Unlike the other handlers, onClock receives the clicked view.
                target.onClock(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onMoreClick'");
        imageMoreClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMoreClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sound, "method 'soundClick'");
        soundClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.soundClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiplePlayerActivity target = this.target;
        // A second unbind fails at once rather than clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a call made after this point sees the
        // bindings as cleared.
        this.target = null;

        // Nulling the activity's view fields lets the views be freed while the activity object
        // itself still exists.
        target.mImageBack = null;
        target.mImagePlay = null;
        target.mLinBottom = null;
        target.mWaveView = null;
        target.mTvTitle = null;
        target.mTvClock = null;
        target.topBar = null;
        target.mImagePlay1 = null;
        target.mImagePlay2 = null;
        target.mImagePlay3 = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // anonymous listener.
        imagePlayClickView.setOnClickListener(null);
        imagePlayClickView = null;
        imagePlay1ClickView.setOnClickListener(null);
        imagePlay1ClickView = null;
        imagePlay2ClickView.setOnClickListener(null);
        imagePlay2ClickView = null;
        imagePlay3ClickView.setOnClickListener(null);
        imagePlay3ClickView = null;
        linClockClickView.setOnClickListener(null);
        linClockClickView = null;
        imageMoreClickView.setOnClickListener(null);
        imageMoreClickView = null;
        soundClickView.setOnClickListener(null);
        soundClickView = null;
    }
}
