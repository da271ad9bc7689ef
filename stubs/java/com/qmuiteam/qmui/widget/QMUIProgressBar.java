// Stand-in for QMUI 1.x QMUIProgressBar, written from the app's calls; not the library's code.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Progress drawn as a ring (qmui_type="type_circle") or a bar (default): value/max of the ring or
 * bar is painted in the progress colour over the background colour.
 * XML attributes read (declared in stubs/res): qmui_type, qmui_max_value, qmui_value,
 * qmui_background_color, qmui_progress_color, qmui_stroke_width.
 */
public class QMUIProgressBar extends View {

    public static final int TYPE_RECT = 0;
    public static final int TYPE_CIRCLE = 1;

    private int mType = TYPE_RECT;
    private int mMaxValue = 100;
    private int mValue = 0;
    private int mBackgroundColor = 0xFFE2E6E9;
    private int mProgressColor = 0xFF00A9FF;
    private int mStrokeWidth;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        TypedArray a;
        if ((a = obtain(context, attrs, "qmui_type")) != null) {
            mType = a.getInt(0, mType);
            a.recycle();
        }
        if ((a = obtain(context, attrs, "qmui_max_value")) != null) {
            mMaxValue = a.getInt(0, mMaxValue);
            a.recycle();
        }
        if ((a = obtain(context, attrs, "qmui_value")) != null) {
            mValue = a.getInt(0, mValue);
            a.recycle();
        }
        if ((a = obtain(context, attrs, "qmui_background_color")) != null) {
            mBackgroundColor = a.getColor(0, mBackgroundColor);
            a.recycle();
        }
        if ((a = obtain(context, attrs, "qmui_progress_color")) != null) {
            mProgressColor = a.getColor(0, mProgressColor);
            a.recycle();
        }
        if ((a = obtain(context, attrs, "qmui_stroke_width")) != null) {
            mStrokeWidth = a.getDimensionPixelSize(0, mStrokeWidth);
            a.recycle();
        }
    }

    private static TypedArray obtain(Context context, AttributeSet attrs, String name) {
        if (attrs == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
        return id == 0 ? null : context.obtainStyledAttributes(attrs, new int[]{id});
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                mType == TYPE_CIRCLE ? 48 : 4, getResources().getDisplayMetrics());
        int preferredWidth = mType == TYPE_CIRCLE ? preferred : getSuggestedMinimumWidth();
        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec), resolveSize(preferred, heightMeasureSpec));
    }

    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * The animated flag is ignored, so the value always jumps straight to the clamped progress and
     * redraws at once, whereas the library's bar animates toward the new value when the flag is
     * set.
     */
    public void setProgress(int progress, boolean animated) {
        mValue = Math.max(0, Math.min(progress, mMaxValue));
        invalidate();
    }

    public int getProgress() {
        return mValue;
    }

    public void setType(int type) {
        mType = type;
        invalidate();
    }

    public void setBarColor(int backgroundColor, int progressColor) {
        mBackgroundColor = backgroundColor;
        mProgressColor = progressColor;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        invalidate();
    }

    /**
     * Only the ring or the plain filled bar is drawn here. The library's view can also draw a
     * round-rect bar and a text label supplied by its text generator, and neither exists in this
     * stub.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float fraction = mMaxValue <= 0 ? 0f : (float) mValue / mMaxValue;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        mBackgroundPaint.setColor(mBackgroundColor);
        mProgressPaint.setColor(mProgressColor);
        if (mType == TYPE_CIRCLE) {
            float half = mStrokeWidth / 2f;
            float size = Math.min(right - left, bottom - top) - mStrokeWidth;
            float cx = (left + right) / 2f;
            float cy = (top + bottom) / 2f;
            mRect.set(cx - size / 2f, cy - size / 2f, cx + size / 2f, cy + size / 2f);
            mBackgroundPaint.setStyle(Paint.Style.STROKE);
            mBackgroundPaint.setStrokeWidth(mStrokeWidth);
            mProgressPaint.setStyle(Paint.Style.STROKE);
            mProgressPaint.setStrokeWidth(mStrokeWidth);
            mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
            if (half >= 0) {
                canvas.drawArc(mRect, 0, 360, false, mBackgroundPaint);
                canvas.drawArc(mRect, 270, 360 * fraction, false, mProgressPaint);
            }
        } else {
            mBackgroundPaint.setStyle(Paint.Style.FILL);
            mProgressPaint.setStyle(Paint.Style.FILL);
            mRect.set(left, top, right, bottom);
            canvas.drawRect(mRect, mBackgroundPaint);
            mRect.set(left, top, left + (right - left) * fraction, bottom);
            canvas.drawRect(mRect, mProgressPaint);
        }
    }
}
