/*
 * Scales a view up to 1.2 times or back to its normal size with a 200 ms animation of both axes
 * together; big and restore share one helper, and each call builds and starts a new animation.
 */
package com.raldaren.module_common.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 选中 / 取消选中的缩放动画
 */
public class ObjectAnimatorUtil {

    private static final float BIG_SCALE = 1.2f;
    private static final long DURATION = 200;

    private ObjectAnimatorUtil() {
    }

    /**
     * 放大（选中）
     */
    public static void big(View view) {
        scaleTo(view, BIG_SCALE);
    }

    /**
     * 恢复原大小
     */
    public static void restore(View view) {
        scaleTo(view, 1f);
    }

    /**
     * A null view is ignored; each animator starts from the view's current scale, so restore after
     * big runs from 1.2 down to 1.
     */
    private static void scaleTo(View view, float scale) {
        if (view == null) {
            return;
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), scale),
                ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), scale));
        set.setDuration(DURATION);
        set.start();
    }
}
