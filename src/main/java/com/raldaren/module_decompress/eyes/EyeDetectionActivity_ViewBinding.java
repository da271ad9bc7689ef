/*
 * Binds the eye detection screen's views to the activity's fields and routes taps on rel_no_see to
 * onNoSeeClick through a DebouncingOnClickListener. The constructor looks up each view by id under
 * the given root, and unbind releases the fields and the listener; it can succeed only once per
 * binding.
 */
package com.raldaren.module_decompress.eyes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_decompress.R;

public class EyeDetectionActivity_ViewBinding implements Unbinder {
    private EyeDetectionActivity target;

    /**
     * Kept so unbind can detach the click listener from the rel_no_see view.
     */
    private View view2131493297;

    @UiThread
    public EyeDetectionActivity_ViewBinding(EyeDetectionActivity target) {
        // Searches for every id under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EyeDetectionActivity_ViewBinding(final EyeDetectionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or its view
        // has another type.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'", QMUITopBar.class);
        target.mLinResult = Utils.findRequiredViewAsType(source, R.id.lin_result, "field 'mLinResult'", LinearLayout.class);
        target.mConsComment = Utils.findRequiredViewAsType(source, R.id.cons_comment, "field 'mConsComment'", ConstraintLayout.class);
        target.mImageMain = Utils.findRequiredViewAsType(source, R.id.img_main, "field 'mImageMain'", ImageView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_no_see, "method 'onNoSeeClick'");
        view2131493297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoSeeClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EyeDetectionActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mLinResult = null;
        target.mConsComment = null;
        target.mImageMain = null;
        target.mTvNum = null;

        view2131493297.setOnClickListener(null);
        view2131493297 = null;
    }
}
