/*
 * Draws each day cell of a month calendar for the haibin CalendarView library. onPreviewHook
 * configures the paints and sizes, onDrawSelected paints a circle behind the selected day,
 * onDrawScheme places a small dot under days that have a scheme, and onDrawText draws the day
 * number. mPointPaint is shared between calls: for today with a scheme, onDrawSelected turns it
 * white and onDrawScheme uses that color and then resets it to gray. The white dot therefore only
 * appears if onDrawSelected runs before onDrawScheme for the same day.
 */
package com.raldaren.module_order.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_order.R;

/**
 * 自定义月视图
 */

public class OrderMonthView extends MonthView {

    private int mRadius;
    protected Paint mCurDayPaint = new Paint();
    protected   Paint mCurDayNoSelectPaint = new Paint();

    private Paint mPointPaint = new Paint();
    private int mPadding;
    private float mPointRadius;

    public OrderMonthView(Context context) {
        super(context);
        // SOLID blur keeps the circle opaque and adds a soft 25-pixel halo outside it.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Called by the library before drawing, so paint settings here apply to every cell; the circle
     * radius is 20dp.
     */
    @Override
    protected void onPreviewHook() {
        // 在此方法中初始化颜色、尺寸、样式等相关
        mRadius = ScreenUtil.dip2px(getContext(), 20);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        // Selected today's number sits on the filled blue circle, so it is drawn in white.
        mCurDayTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mCurDayLunarTextPaint.setFakeBoldText(false);

        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#E2E6E9"));

        mCurDayNoSelectPaint.setAntiAlias(true);
        mCurDayNoSelectPaint.setTextAlign(Paint.Align.CENTER);
        // Unselected today has no circle, so its number takes the circle's blue, bold, at 14dp to
        // stand out.
        mCurDayNoSelectPaint.setColor(Color.parseColor("#00A9FF"));
        mCurDayNoSelectPaint.setFakeBoldText(true);
        mCurDayNoSelectPaint.setTextSize(ScreenUtil.dip2px(14));

        mCurDayPaint.setAntiAlias(true);
        mCurDayPaint.setStyle(Paint.Style.FILL);
        mCurDayPaint.setStrokeWidth(ScreenUtil.dip2px(getContext(),1));
        mCurDayPaint.setColor(Color.parseColor("#00A9FF"));

        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        // The dot center sits 3dp above the cell bottom with a 2dp radius, leaving about 1dp below
        // it.
        mPadding = ScreenUtil.dip2px(getContext(), 3);
        mPointRadius = ScreenUtil.dip2px(getContext(), 2);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        if (calendar.isCurrentDay()) {
            // Center is the cell middle; e.g. x=120, y=80, a 60 by 50 cell gives (150, 105) with
            // integer division.
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mCurDayPaint);
            // A white dot shows against the blue circle; the else branch restores gray for today
            // without a scheme.
            if (hasScheme && calendar.isCurrentDay()) {
                mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));

            }
            // Both branches return true, which lets the library go on to draw the scheme dot for a
            // selected day.
            return true;
        } else {
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
            return true;
        }
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Days other than today always get a gray dot; today keeps whatever color onDrawSelected
        // set.
        if (!calendar.isCurrentDay()) {
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));
        }
        // Vertical position is y + mItemHeight - mPadding, so with 3dp padding and 2dp radius the
        // dot ends 1dp above the cell edge.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding, mPointRadius, mPointPaint);
        // Resetting to gray after each dot stops today's white from carrying over to the next cell
        // drawn.
        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // mTextBaseLine is relative to the cell top; adding y moves it into this cell's row.
        float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        String day =String.valueOf(calendar.getDay());
        // Selected or scheme days in the current month other than today share mSelectTextPaint;
        // days from other months skip both branches and use the fallback chain.
        if (isSelected&&!calendar.isCurrentDay()&&calendar.isCurrentMonth()) {
            canvas.drawText(day, cx, baseLine, mSelectTextPaint);
        } else if (hasScheme&&!calendar.isCurrentDay()&&calendar.isCurrentMonth()) {
            canvas.drawText(day, cx, baseLine, mSelectTextPaint);
        } else {
            // Fallback order: selected today in white, unselected today in bold blue, then
            // current-month or other-month paint.
            canvas.drawText(day, cx, baseLine, calendar.isCurrentDay()&&isSelected  ? mCurDayTextPaint :
                    calendar.isCurrentDay()?mCurDayNoSelectPaint:
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }

    }

}
