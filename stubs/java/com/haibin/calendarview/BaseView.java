// Stand-in for haibin CalendarView BaseView (common part of MonthView / WeekView), written from the app's calls; not the library's code.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a grid of days, 7 per row, through the subclass hooks (onDrawSelected / onDrawScheme /
 * onDrawText) with the shared paints below, and reports taps on a day to its CalendarView.
 */
public abstract class BaseView extends View {

    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected Paint mSchemeTextPaint = new Paint();
    protected Paint mSelectTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSelectedLunarTextPaint = new Paint();
    protected Paint mSchemeLunarTextPaint = new Paint();

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected List<Calendar> mItems = new ArrayList<>();
    CalendarView mCalendarView;
    private boolean mPrepared;

    public BaseView(Context context) {
        super(context);
    }

    /** Colours, sizes and styles can be changed here; called once the view is set up. */
    protected void onPreviewHook() {
    }

    void setup(CalendarView calendarView) {
        mCalendarView = calendarView;
        // The text sizes are fixed here at 14sp and 8sp; the library takes them from the
        // CalendarView's day and lunar text-size attributes.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        float lunarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8,
                getResources().getDisplayMetrics());
        Paint[] textPaints = {mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint,
                mCurDayTextPaint};
        for (Paint p : textPaints) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(textSize);
            p.setFakeBoldText(true);
        }
        Paint[] lunarPaints = {mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mCurDayLunarTextPaint,
                mSelectedLunarTextPaint, mSchemeLunarTextPaint};
        for (Paint p : lunarPaints) {
            p.setAntiAlias(true);
            p.setTextAlign(Paint.Align.CENTER);
            p.setTextSize(lunarSize);
        }
        mCurMonthTextPaint.setColor(calendarView.mCurrentMonthTextColor);
        mOtherMonthTextPaint.setColor(calendarView.mOtherMonthTextColor);
        mSchemeTextPaint.setColor(calendarView.mSchemeTextColor);
        mSelectTextPaint.setColor(calendarView.mSelectedTextColor);
        mCurDayTextPaint.setColor(calendarView.mCurrentDayTextColor);
        mCurMonthLunarTextPaint.setColor(calendarView.mCurrentMonthTextColor);
        mOtherMonthLunarTextPaint.setColor(calendarView.mOtherMonthTextColor);
        mCurDayLunarTextPaint.setColor(calendarView.mCurrentDayTextColor);
        mSelectedLunarTextPaint.setColor(calendarView.mSelectedTextColor);
        mSchemeLunarTextPaint.setColor(calendarView.mSchemeTextColor);

        mSchemePaint.setAntiAlias(true);
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2);
        mSchemePaint.setColor(calendarView.mSchemeThemeColor);
        mSelectedPaint.setAntiAlias(true);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setStrokeWidth(2);
        mSelectedPaint.setColor(calendarView.mSelectedThemeColor);

        mItemHeight = calendarView.mCalendarItemHeight;
        updateBaseLine();
        mPrepared = true;
        onPreviewHook();
    }

    private void updateBaseLine() {
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
    }

    void setItems(List<Calendar> items) {
        mItems = items;
        requestLayout();
        invalidate();
    }

    List<Calendar> getItems() {
        return mItems;
    }

    int rows() {
        return (mItems.size() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = Math.max(1, rows()) * mItemHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mPrepared || mItems.isEmpty()) {
            return;
        }
        mItemWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / 7;
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = getPaddingLeft() + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            drawDay(canvas, calendar, x, y);
        }
    }

    private void drawDay(Canvas canvas, Calendar calendar, int x, int y) {
        Calendar selected = mCalendarView.getSelectedForDrawing();
        boolean isSelected = calendar.equals(selected);
        Calendar scheme = mCalendarView.getSchemeFor(calendar);
        boolean hasScheme = scheme != null;
        if (hasScheme) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        } else {
            calendar.setScheme(null);
        }
        if (isSelected) {
            boolean drawScheme = drawSelected(canvas, calendar, x, y, hasScheme);
            // Unlike the library's MonthView, which sets mSchemePaint to the day's scheme colour
            // before drawing the scheme (or to the scheme theme colour when that colour is 0),
            // this stub leaves mSchemePaint at the theme colour set in setup.
            if (drawScheme && hasScheme) {
                drawScheme(canvas, calendar, x, y);
            }
        } else if (hasScheme) {
            drawScheme(canvas, calendar, x, y);
        }
        drawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    abstract boolean drawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void drawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void drawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0) {
            int column = (int) ((event.getX() - getPaddingLeft()) / mItemWidth);
            int row = (int) (event.getY() / mItemHeight);
            int index = row * 7 + column;
            if (column >= 0 && column < 7 && index >= 0 && index < mItems.size()) {
                mCalendarView.onDayClicked(mItems.get(index));
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
