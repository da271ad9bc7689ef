/*
 * Binds the picker dialog's two RecyclerViews to its fields from the given root view, and nulls
 * them again on unbind.
 */
package com.raldaren.module_audio.play.diaolg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldaren.module_audio.R;

public class MusicDialog_ViewBinding implements Unbinder {
    private MusicDialog target;

    @UiThread
    public MusicDialog_ViewBinding(MusicDialog target, View source) {
        this.target = target;

        // The lookup throws if either id is missing from the layout or holds another view type.
        target.mRecyBottom = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'mRecyBottom'", RecyclerView.class);
        target.mRecyHor = Utils.findRequiredViewAsType(source, R.id.recy_hor, "field 'mRecyHor'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MusicDialog target = this.target;
        // A second unbind is rejected instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyBottom = null;
        target.mRecyHor = null;
    }
}
