/*
 * Paints each day cell of a month calendar. onPreviewHook sets up paints and pixel sizes, and then
 * the library calls onDrawSelected, onDrawScheme and onDrawText for each cell, passing the cell's
 * top-left x and y. A selected day gets a blue circle behind white text. A day with a scheme gets
 * a small dot near the bottom edge whose color depends on the scheme value. Today, when not
 * selected, is drawn in bold blue.
 */
package com.raldaren.module_sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_sleep.R;

public class OrderMonthView extends MonthView {
    private int mRadius;
    private int mPadding;
    private float mPointRadius;
    /**
     * Shared by all cells, so onDrawScheme sets its color again on every call.
     */
    private Paint mPointPaint = new Paint();
    /**
     * Used for today's number only when today is not the selected day.
     */
    protected Paint mCurDayNoSelectPaint = new Paint();

    public OrderMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onPreviewHook() {
        // The radius is 20dp, so the selection circle is 40dp across and centered in the cell.
        mRadius = ScreenUtil.dip2px(getContext(), 20);

        mSchemePaint.setStyle(Paint.Style.STROKE);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);

        mCurDayTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setColor(Color.parseColor("#FFFFFF"));

        mCurDayLunarTextPaint.setFakeBoldText(false);
        mCurDayNoSelectPaint.setAntiAlias(true);
        mCurDayNoSelectPaint.setTextAlign(Paint.Align.CENTER);
        mCurDayNoSelectPaint.setColor(Color.parseColor("#00A9FF"));
        mCurDayNoSelectPaint.setFakeBoldText(true);
        mCurDayNoSelectPaint.setTextSize(ScreenUtil.dip2px(14));
        mSelectedPaint.setColor(Color.parseColor("#00A9FF"));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._00A9FF));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);
        mPadding = ScreenUtil.dip2px(getContext(), 3);
        mPointRadius = ScreenUtil.dip2px(getContext(), 2);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The center uses integer division, so a cell 101px wide gives an offset of 50px.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // A scheme of "2" gives orange, and any other value gives blue; TextUtils.equals accepts
        // null.
        if (TextUtils.equals("2", calendar.getScheme())) {
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._FF9A27));
        } else {
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._00A9FF));
        }
        // The dot sits mPadding above the cell's bottom edge. For example, y=200 with a height of
        // 120px and padding of 9px puts it at 311.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding, mPointRadius, mPointPaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is the baseline offset inside a cell, so adding the cell top y places the
        // text.
        final float baseLine = mTextBaseLine + y;
        final int cx = x + mItemWidth / 2;
        // The paint is chosen in priority order: selected (white), then today, then the current
        // month, and otherwise the other-month paint.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, isSelected ? mCurDayTextPaint : calendar.isCurrentDay() ? mCurDayNoSelectPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
    }
}
