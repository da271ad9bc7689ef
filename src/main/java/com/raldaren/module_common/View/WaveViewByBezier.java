package com.raldaren.module_common.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A filled wave along the top of the view, drawn with quadratic Bezier segments and shifted
 * sideways while animating. The wave length follows the view height, so two overlapping waves of
 * different heights drift apart. Callers size the view and call startAnimation/stopAnimation.
 */
public class WaveViewByBezier extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    //translucent blue, so overlapping waves stay visible
    private int mWaveColor = 0x4000A9FF;
    private long mDuration = 2000;

    //current shift as a fraction of one wave length (0..1)
    private float mOffset;
    private ValueAnimator mAnimator;
    //true between startAnimation and stopAnimation; restarts the animator after re-attach
    private boolean mRunning;

    public WaveViewByBezier(Context context) {
        this(context, null);
    }

    public WaveViewByBezier(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveViewByBezier(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mWaveColor);
    }

    public void setWaveColor(int color) {
        mWaveColor = color;
        mPaint.setColor(color);
        invalidate();
    }

    public void setDuration(long duration) {
        mDuration = duration;
        if (mAnimator != null) {
            mAnimator.setDuration(duration);
        }
    }

    public boolean isAnimating() {
        return mRunning;
    }

    /**
     * Starts the endless sideways drift; a second call while running does nothing.
     */
    public void startAnimation() {
        mRunning = true;
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setRepeatMode(ValueAnimator.RESTART);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mOffset = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    /**
     * Stops the drift and leaves the wave where it is; safe to call more than once.
     */
    public void stopAnimation() {
        mRunning = false;
        cancelAnimator();
    }

    private void cancelAnimator() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning && mAnimator == null) {
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        //the animator must not outlive the window; mRunning is kept for a later re-attach
        cancelAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float amplitude = height / 8f;
        float waveLength = Math.max(height * 4f, 1f);
        float centerY = amplitude * 1.5f;

        mPath.reset();
        //start one wave length left of the view so the shifted wave always covers x = 0
        float x = -waveLength + mOffset * waveLength;
        float startX = x;
        mPath.moveTo(x, centerY);
        while (x < width) {
            float half = waveLength / 2f;
            mPath.quadTo(x + half / 2f, centerY - amplitude, x + half, centerY);
            mPath.quadTo(x + half * 1.5f, centerY + amplitude, x + waveLength, centerY);
            x += waveLength;
        }
        mPath.lineTo(x, height);
        mPath.lineTo(startX, height);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
