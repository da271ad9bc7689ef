package com.raldaren.module_sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress goes from 0 to the maximum.
 */
public class QMUIRoundProgressBar extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mMaxValue = 100;
    private int mProgress;

    public QMUIRoundProgressBar(Context context) {
        this(context, null);
    }

    public QMUIRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8 * context.getResources().getDisplayMetrics().density);
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = Math.max(1, maxValue);
        invalidate();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(progress, mMaxValue));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mPaint.getStrokeWidth() / 2;
        mOval.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawArc(mOval, -90, 360f * mProgress / mMaxValue, false, mPaint);
    }
}
