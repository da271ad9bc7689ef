package com.raldaren.module_common.interfaces;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Rotates each page by 30 degrees per page of offset about its bottom centre, so position 0.5
 * tilts 15 degrees; pages one page or further away lose their rotation.
 */
public class CardTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        if (position <= -1F || position >= 1F) {
            page.setRotation(0F);
        } else {
            page.setRotation(30 * position);
            page.setPivotX(page.getWidth() * 0.5F);
            page.setPivotY(page.getHeight() * 1F);
        }
    }
}
