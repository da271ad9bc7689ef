/*
 * A seek bar that ignores all touches, so its progress can only be changed from code.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NotouchSeekBar extends AppCompatSeekBar {
    public NotouchSeekBar(Context context) {
        super(context);
    }

    public NotouchSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NotouchSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false consumes no touch event, so the user cannot drag the thumb.
        return false;
    }
}
