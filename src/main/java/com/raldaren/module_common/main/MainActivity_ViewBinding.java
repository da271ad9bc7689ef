/*
 * Butter Knife binding that fills MainActivity's four view fields by looking up their ids under a
 * root view, and clears them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument constructor does the lookups, each of which fails if the
 * view is missing or has another type. unbind works once: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.raldaren.module_common.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.raldaren.module_common.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The decor view must already contain the content layout, so binding has to wait until the
        // layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mRecyBottom = Utils.findRequiredViewAsType(source, R.id.recy_bottom, "field 'mRecyBottom'", RecyclerView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", QMUIViewPager.class);
        target.mImageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'mImageBack'", ImageView.class);
        target.mLinViewBg = Utils.findRequiredViewAsType(source, R.id.lin_recy_bg, "field 'mLinViewBg'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyBottom = null;
        target.mViewPager = null;
        target.mImageBack = null;
        target.mLinViewBg = null;
    }
}
