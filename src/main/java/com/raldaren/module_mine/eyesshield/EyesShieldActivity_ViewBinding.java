package com.raldaren.module_mine.eyesshield;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_mine.R;

public class EyesShieldActivity_ViewBinding implements Unbinder {
    private EyesShieldActivity target;

    @UiThread
    public EyesShieldActivity_ViewBinding(EyesShieldActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EyesShieldActivity_ViewBinding(EyesShieldActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.qmui_top_bar, "field 'mTopBar'",
                QMUITopBar.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_b, "field 'mSeekBar'",
                SeekBar.class);
        // These six are bound without a type check because the fields are declared as plain View.
        target.mCvDefault = Utils.findRequiredView(source, R.id.cv_default, "field 'mCvDefault'");
        target.mCvYellow = Utils.findRequiredView(source, R.id.cv_yellow, "field 'mCvYellow'");
        target.mCvGreen = Utils.findRequiredView(source, R.id.cv_green, "field 'mCvGreen'");
        target.mCvRed = Utils.findRequiredView(source, R.id.cv_red, "field 'mCvRed'");
        target.mCvBlack = Utils.findRequiredView(source, R.id.cv_black, "field 'mCvBlack'");
        target.mCvDis = Utils.findRequiredView(source, R.id.cv_dis, "field 'mCvDis'");
        target.mTvChange = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'mTvChange'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EyesShieldActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a later unbind call sees null and throws instead
        // of clearing twice.
        this.target = null;

        target.mTopBar = null;
        target.mSeekBar = null;
        target.mCvDefault = null;
        target.mCvYellow = null;
        target.mCvGreen = null;
        target.mCvRed = null;
        target.mCvBlack = null;
        target.mCvDis = null;
        target.mTvChange = null;
    }
}
