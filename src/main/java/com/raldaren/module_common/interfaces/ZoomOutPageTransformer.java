package com.raldaren.module_common.interfaces;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager page transformer that scales pages between MIN_SCALE and MAX_SCALE by their distance
 * from the centre and nudges neighbouring pages slightly inward.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private float MAX_SCALE = 1.0f;
    private float MIN_SCALE = 0.9f;

    public ZoomOutPageTransformer() {
    }

    /**
     * Lets callers replace the default 1.0 and 0.9 scale bounds.
     */
    public ZoomOutPageTransformer(float MAX_SCALE, float MIN_SCALE) {
        this.MAX_SCALE = MAX_SCALE;
        this.MIN_SCALE = MIN_SCALE;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position <= 1) {
            // With the defaults, position 0.5 gives 0.9 + 0.5 * 0.1 = 0.95, and the centre page
            // gets 1.0.
            float scale = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            page.setScaleX(scale);
            // 相邻页面向中间略微偏移
            if (position > 0){
                // Shift is twice the scale in pixels, about 2 px, towards the centre page.
                page.setTranslationX(-scale*2);
            }else if ( position < 0){
                page.setTranslationX(scale*2);
            }

            page.setScaleY(scale);
        } else { // (1,+Infinity]
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
