/*
 * A ViewPager that lets swipes through in only one direction, chosen with setLeft. Every event
 * other than MOVE records its x position as startX and goes to ViewPager unchanged. MOVE events
 * reach ViewPager only when the finger is on the allowed side of startX.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SingleViewPager extends ViewPager {

    private boolean isLeft;
    /**
     * Updated on DOWN, UP and other non-MOVE events, so a drag is measured against where the touch
     * began.
     */
    float startX;


    public SingleViewPager(@NonNull Context context) {
        super(context);
    }

    public SingleViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With startX 300, a move to x 350 passes only when isLeft is true, and a move to x 250
        // passes only when it is false. A blocked move returns false and never reaches ViewPager.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (isLeft) {
                if (startX < event.getX()) {
                    if (super.onTouchEvent(event)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (startX > event.getX()) {
                    if (super.onTouchEvent(event)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        } else {
            // Recording before delegating gives the MOVE events that follow a fresh reference
            // point.
            startX = event.getX();
            return super.onTouchEvent(event);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Interception is left to ViewPager, so only onTouchEvent applies the direction rule.
        return super.onInterceptTouchEvent(event);
    }
}
