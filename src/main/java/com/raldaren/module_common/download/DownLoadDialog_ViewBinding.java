/*
 * Links DownLoadDialog's mLoadingView field to circle_loading_view in the inflated layout and
 * clears the link again on unbind.
 */
package com.raldaren.module_common.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.raldaren.module_common.R;

public class DownLoadDialog_ViewBinding implements Unbinder {
    private DownLoadDialog target;

    @UiThread
    public DownLoadDialog_ViewBinding(DownLoadDialog target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an AnimatedCircleLoadingView, so a layout
        // mismatch shows up at bind time.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.circle_loading_view, "field 'mLoadingView'", AnimatedCircleLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DownLoadDialog target = this.target;
        // A second unbind call throws, because the first one nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLoadingView = null;
        }
    }
}
