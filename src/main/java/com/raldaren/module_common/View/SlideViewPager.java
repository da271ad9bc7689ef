/*
 * A ViewPager whose swiping can be switched off: while the slide flag is false, both touch
 * handling and interception return false without reaching the ViewPager logic, so the user cannot
 * drag between pages.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * description: 是否可以滑动ViewPager
 */
public class SlideViewPager extends ViewPager {

    /**
     * Starts as false, so swiping stays disabled until setSlide(true) is called.
     */
    private boolean isSlide;


    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSlide && super.onTouchEvent(ev);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSlide && super.onInterceptTouchEvent(ev);
    }
}
