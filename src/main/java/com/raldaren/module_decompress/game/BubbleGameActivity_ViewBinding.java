/*
 * Binds the views of a BubbleGameActivity layout to the activity's fields and routes clicks on
 * four views to its handler methods, using ButterKnife's Utils lookups. The constructor finds each
 * required view under the source view and assigns it to the target's field. It also keeps the
 * clickable views in its own fields so that unbind can later detach their listeners. unbind clears
 * every field it set on the target and every listener it installed, and may run only once per
 * binding.
 */
package com.raldaren.module_decompress.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldaren.module_common.View.WaveView;
import com.raldaren.module_decompress.R;

public class BubbleGameActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private BubbleGameActivity target;

    /**
     * Clickable views are kept here so that unbind can remove their listeners.
     */
    private View view6229;
    private View view6237;
    private View view217;
    private View view218;

    @UiThread
    public BubbleGameActivity_ViewBinding(BubbleGameActivity target) {
        // Binds against the window's decor view, so every id is searched across the activity's
        // whole view tree; the content view must already be set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BubbleGameActivity_ViewBinding(final BubbleGameActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent from the source tree, or if the view is
        // of a different class; the quoted text names the field or method in that error.
        target.mRelConnect = Utils.findRequiredViewAsType(source, R.id.rel_connect, "field 'mRelConnect'", RelativeLayout.class);
        target.mRelPaoPao = Utils.findRequiredViewAsType(source, R.id.rel_paopao, "field 'mRelPaoPao'", RelativeLayout.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
        target.mRelTop = Utils.findRequiredViewAsType(source, R.id.rel_top, "field 'mRelTop'", RelativeLayout.class);
        // img_shou is both a field and a click target, so it is found once as a plain View, cast
        // for the field, then kept in view6229 for listener removal.
        view = Utils.findRequiredView(source, R.id.img_shou, "field 'mImageShou' and method 'clickImgShou'");
        target.mImageShou = Utils.castView(view, R.id.img_shou, "field 'mImageShou'", ImageView.class);
        view6229 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // rapid double tap calls clickImgShou once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImgShou();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_beizi, "field 'mImageBeizi' and method 'clickbeizi'");
        target.mImageBeizi = Utils.castView(view, R.id.img_beizi, "field 'mImageBeizi'", ImageView.class);
        view6237 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickbeizi();
            }
        });
        target.mImagePaoPaoType5 = Utils.findRequiredViewAsType(source, R.id.img_paopao_type5, "field 'mImagePaoPaoType5'", ImageView.class);
        target.mImagePaoPaoType4 = Utils.findRequiredViewAsType(source, R.id.img_paopao_type4, "field 'mImagePaoPaoType4'", ImageView.class);
        target.mImagePaoPaoType3 = Utils.findRequiredViewAsType(source, R.id.img_paopao_type3, "field 'mImagePaoPaoType3'", ImageView.class);
        target.mImagePaoPaoType2 = Utils.findRequiredViewAsType(source, R.id.img_paopao_type2, "field 'mImagePaoPaoType2'", ImageView.class);
        target.mImagePaoPaoType1 = Utils.findRequiredViewAsType(source, R.id.img_paopao_type1, "field 'mImagePaoPaoType1'", ImageView.class);
        target.mImgSound = Utils.findRequiredViewAsType(source, R.id.img_sound, "field 'mImgSound'", ImageView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mWaveView = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'mWaveView'", WaveView.class);
        // rel_back and rel_sound have no field on the target; only their click handlers are wired,
        // so view217 and view218 are their only references here.
        view = Utils.findRequiredView(source, R.id.rel_back, "method 'goBack'");
        view217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_sound, "method 'clickSound'");
        view218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSound();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before the field is nulled, so the steps below can still
        // clear the activity's fields.
        BubbleGameActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these references keeps the activity from holding views after unbinding.
        target.mRelConnect = null;
        target.mRelPaoPao = null;
        target.mRecycleView = null;
        target.mRelTop = null;
        target.mImageShou = null;
        target.mImageBeizi = null;
        target.mImagePaoPaoType5 = null;
        target.mImagePaoPaoType4 = null;
        target.mImagePaoPaoType3 = null;
        target.mImagePaoPaoType2 = null;
        target.mImagePaoPaoType1 = null;
        target.mImgSound = null;
        target.mTvNumber = null;
        target.mWaveView = null;

        // Each anonymous listener holds the target, so removing them drops the views' links back
        // to the activity.
        view6229.setOnClickListener(null);
        view6229 = null;
        view6237.setOnClickListener(null);
        view6237 = null;
        view217.setOnClickListener(null);
        view217 = null;
        view218.setOnClickListener(null);
        view218 = null;
    }
}
