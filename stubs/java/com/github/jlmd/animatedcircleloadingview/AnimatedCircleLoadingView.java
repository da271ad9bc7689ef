// Stand-in for AnimatedCircleLoadingView, written from the app's calls; not the library's code.
package com.github.jlmd.animatedcircleloadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A ring that fills with the percentage (determinate mode) or spins (indeterminate mode), then
 * ends with a check mark (stopOk) or a cross (stopFailure). The current state and percent can be
 * read back.
 */
public class AnimatedCircleLoadingView extends View {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DETERMINATE = 1;
    public static final int STATE_INDETERMINATE = 2;
    public static final int STATE_OK = 3;
    public static final int STATE_FAILURE = 4;

    private static final int MAIN_COLOR = 0xFF00A9FF;
    private static final int SECONDARY_COLOR = 0xFFE2E6E9;
    private static final int FAILURE_COLOR = 0xFFFF5A5A;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_IDLE;
    private int mPercent = 0;
    private float mSpinAngle = 0;

    public AnimatedCircleLoadingView(Context context) {
        this(context, null);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedCircleLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(MAIN_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
                getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(preferred, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    public void startDeterminate() {
        mState = STATE_DETERMINATE;
        mPercent = 0;
        invalidate();
    }

    public void startIndeterminate() {
        mState = STATE_INDETERMINATE;
        invalidate();
    }

    /** 0..100; only used while determinate. */
    public void setPercent(int percent) {
        mPercent = Math.max(0, Math.min(100, percent));
        if (mPercent == 100 && mState == STATE_DETERMINATE) {
            mState = STATE_OK;
        }
        invalidate();
    }

    public void stopOk() {
        mState = STATE_OK;
        mPercent = 100;
        invalidate();
    }

    public void stopFailure() {
        mState = STATE_FAILURE;
        invalidate();
    }

    public void resetLoading() {
        mState = STATE_IDLE;
        mPercent = 0;
        invalidate();
    }

    public int getState() {
        return mState;
    }

    public int getPercent() {
        return mPercent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = mRingPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        mRect.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);

        mRingPaint.setColor(SECONDARY_COLOR);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        switch (mState) {
            case STATE_DETERMINATE:
                mRingPaint.setColor(MAIN_COLOR);
                canvas.drawArc(mRect, -90, 360f * mPercent / 100f, false, mRingPaint);
                float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                canvas.drawText(mPercent + "%", cx, baseline, mTextPaint);
                break;
            case STATE_INDETERMINATE:
                mRingPaint.setColor(MAIN_COLOR);
                canvas.drawArc(mRect, mSpinAngle, 90, false, mRingPaint);
                mSpinAngle = (mSpinAngle + 8) % 360;
                postInvalidateOnAnimation();
                break;
            // The check mark is drawn at once in this stub, while the library's view plays an
            // animation before showing it.
            case STATE_OK:
                mRingPaint.setColor(MAIN_COLOR);
                canvas.drawArc(mRect, 0, 360, false, mRingPaint);
                float u = size / 6;
                canvas.drawLine(cx - 1.5f * u, cy, cx - 0.3f * u, cy + 1.2f * u, mRingPaint);
                canvas.drawLine(cx - 0.3f * u, cy + 1.2f * u, cx + 1.6f * u, cy - 1.0f * u, mRingPaint);
                break;
            case STATE_FAILURE:
                mRingPaint.setColor(FAILURE_COLOR);
                canvas.drawArc(mRect, 0, 360, false, mRingPaint);
                float v = size / 6;
                canvas.drawLine(cx - v, cy - v, cx + v, cy + v, mRingPaint);
                canvas.drawLine(cx + v, cy - v, cx - v, cy + v, mRingPaint);
                break;
            default:
                break;
        }
    }
}
