/*
 * Draws rings that grow from mInitialRadius to the largest centred circle that fits the view,
 * fading as they grow. A ring is only its creation time in mCircles, and onDraw derives its radius
 * and alpha from its age on each frame. The mCreate runnable adds a timestamp and reposts itself
 * every SPEED ms while mRunning holds. Each ring lives DURATION ms, so about four are visible at
 * once.
 */
package com.raldaren.module_common.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Ripple: circles spread from the initial radius to the view's edge and fade out. start() adds a
 * circle every {@link #SPEED} ms while running; stop() lets the circles on screen finish,
 * stopImmediately() clears them.
 */
public class WaveView extends View {
    private static final long DURATION = 2000;
    private static final long SPEED = 500;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Creation times in ms, oldest first.
     */
    private final List<Long> mCircles = new ArrayList<>();
    private Interpolator mInterpolator = new LinearInterpolator();
    private float mInitialRadius;
    private boolean mRunning;
    /**
     * Starts at 0, so the first newCircle always passes the throttle.
     */
    private long mLastCreate;

    private final Runnable mCreate = new Runnable() {
        @Override
        public void run() {
            // Checked on each run, so a post queued before stop() adds nothing.
            if (mRunning) {
                newCircle();
                postDelayed(this, SPEED);
            }
        }
    };

    public WaveView(Context context) {
        super(context);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(Paint.Style style) {
        mPaint.setStyle(style);
    }

    /** The style and, for strokes, the line width in px. */
    public void setStyle(Paint.Style style, int strokeWidth) {
        mPaint.setStyle(style);
        mPaint.setStrokeWidth(strokeWidth);
    }

    public void setInitialRadius(int radius, Context context) {
        // Radius in px where each ring starts. The default 0 means rings grow from the centre.
        mInitialRadius = radius;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    public boolean isRunning() {
        return mRunning;
    }

    public void start() {
        // Without this guard a second start() would run a second mCreate loop and double the rate.
        if (!mRunning) {
            mRunning = true;
            mCreate.run();
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mCreate);
    }

    public void stopImmediately() {
        stop();
        mCircles.clear();
        invalidate();
    }

    private void newCircle() {
        long now = System.currentTimeMillis();
        // Throttle: a restart soon after stop() cannot add a ring within SPEED ms of the last one.
        if (now - mLastCreate < SPEED) {
            return;
        }
        mLastCreate = now;
        mCircles.add(now);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 200 × 300 px view gives rings that end at 100 px.
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        long now = System.currentTimeMillis();
        // This is the alpha from setColor. Each ring scales it, and it is restored after the loop
        // so the next frame starts from the same base.
        int alpha = mPaint.getAlpha();
        Iterator<Long> it = mCircles.iterator();
        while (it.hasNext()) {
            // Example: a ring 1000 ms old under the linear interpolator has spread 0.5, so alpha
            // 255 becomes 127 and the radius is halfway out.
            float fraction = (now - it.next()) / (float) DURATION;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            float spread = mInterpolator.getInterpolation(fraction);
            mPaint.setAlpha((int) (alpha * (1f - spread)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, mInitialRadius + (maxRadius - mInitialRadius) * spread, mPaint);
        }
        mPaint.setAlpha(alpha);
        if (!mCircles.isEmpty()) {
            // Repaints at about 60 fps while rings remain. Once all have expired, drawing stops
            // until newCircle invalidates again.
            postInvalidateDelayed(16);
        }
    }
}
