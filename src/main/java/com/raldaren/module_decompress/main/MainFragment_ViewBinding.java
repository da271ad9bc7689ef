/*
 * Connects MainFragment's annotated fields and click handlers to its inflated layout, and undoes
 * both in unbind. The constructor looks up each view by id and casts it to the field's type. It
 * attaches debouncing listeners that call goBubble, goShare, goAudio and goScan. The clicked views
 * are kept in fields so that unbind can detach their listeners. A second unbind throws
 * IllegalStateException, because the first one clears target.
 */
package com.raldaren.module_decompress.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.View.BubbleViewSingle;
import com.raldaren.module_decompress.R;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MainFragment target;

    /**
     * These views received click listeners and are held only so that unbind can remove them.
     */
    private View view2131493461;
    private View view2131493125;
    private View view2131493126;
    private View view2131493295;

    @UiThread
    public MainFragment_ViewBinding(final MainFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with a message naming the field if the id is missing from the
        // layout or has the wrong type.
        target.mSingleBubble = Utils.findRequiredViewAsType(source, R.id.bubbleview, "field 'mSingleBubble'", BubbleViewSingle.class);
        target.mConstrain = Utils.findRequiredViewAsType(source, R.id.constrain, "field 'mConstrain'", ConstraintLayout.class);
        // tv_paopao is both a field and a click target, so it is fetched once, cast for the field
        // and then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_paopao, "field 'mTvPaoPao' and method 'goBubble'");
        target.mTvPaoPao = Utils.castView(view, R.id.tv_paopao, "field 'mTvPaoPao'", TextView.class);
        view2131493461 = view;
        // The debouncing listener drops rapid repeat taps, so a double tap triggers navigation
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBubble();
            }
        });
        target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
        target.mTvGreet = Utils.findRequiredViewAsType(source, R.id.tv_greet, "field 'mTvGreet'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_share, "field 'mImageShare' and method 'goShare'");
        target.mImageShare = Utils.castView(view, R.id.img_share, "field 'mImageShare'", ImageView.class);
        view2131493126 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goShare();
            }
        });
        target.mImageJianya = Utils.findRequiredViewAsType(source, R.id.img_jianya, "field 'mImageJianya'", ImageView.class);
        // rel_jianya is not stored on the fragment; only its click handler is wired.
        view = Utils.findRequiredView(source, R.id.rel_jianya, "method 'goAudio'");
        view2131493295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goAudio();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_scan, "method 'goScan'");
        view2131493125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goScan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainFragment target = this.target;
        // Calling unbind twice is a usage error, so it throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSingleBubble = null;
        target.mConstrain = null;
        target.mTvPaoPao = null;
        target.mTvDetail = null;
        target.mTvGreet = null;
        target.mImageShare = null;
        target.mImageJianya = null;

        // Removing the listeners stops these views from keeping the fragment reachable through
        // their click callbacks after unbinding.
        view2131493461.setOnClickListener(null);
        view2131493461 = null;
        view2131493126.setOnClickListener(null);
        view2131493126 = null;
        view2131493295.setOnClickListener(null);
        view2131493295 = null;
        view2131493125.setOnClickListener(null);
        view2131493125 = null;
    }
}
