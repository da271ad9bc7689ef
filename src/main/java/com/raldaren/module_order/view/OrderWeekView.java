/*
 * Draws each day cell of a one-row week calendar for the haibin CalendarView library, with the
 * same look as the month view. onPreviewHook sets paints and sizes, onDrawSelected paints a circle
 * behind the selected day, onDrawScheme draws a dot under days with a scheme, and onDrawText draws
 * the day number. There is no row offset, so vertical positions come only from mItemHeight and
 * mTextBaseLine. mPointPaint is shared: onDrawSelected can turn it white for today and
 * onDrawScheme resets it to gray after use.
 */
package com.raldaren.module_order.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_order.R;

/**
 * 自定义周视图
 */
public class OrderWeekView extends WeekView {
    private int mRadius;
    protected Paint mCurDayPaint = new Paint();
    protected   Paint mCurDayNoSelectPaint = new Paint();

    private Paint mPointPaint = new Paint();
    private boolean isSelect = false;
    private int mPadding;
    private float mPointRadius;

    public OrderWeekView(Context context) {
        super(context);
        // SOLID blur keeps the selection circle opaque while adding a 25-pixel soft halo around
        // it.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));
    }

    /**
     * Runs before drawing; every cell uses the paints set here, and the circle radius is 20dp.
     */
    @Override
    protected void onPreviewHook() {
        // 在此方法中初始化颜色、尺寸、样式等相关
        mRadius = ScreenUtil.dip2px(getContext(),20);
        mSchemePaint.setStyle(Paint.Style.STROKE);
        mCurMonthTextPaint.setFakeBoldText(false);
        mOtherMonthTextPaint.setFakeBoldText(false);
        mSchemeTextPaint.setFakeBoldText(false);
        mSelectTextPaint.setFakeBoldText(false);
        mCurDayTextPaint.setFakeBoldText(false);
        // White text is for selected today, drawn over the filled blue circle.
        mCurDayTextPaint.setColor(Color.parseColor("#FFFFFF"));
        mCurDayLunarTextPaint.setFakeBoldText(false);

        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(Color.parseColor("#E2E6E9"));

        mCurDayNoSelectPaint.setAntiAlias(true);
        mCurDayNoSelectPaint.setTextAlign(Paint.Align.CENTER);
        // Unselected today has no circle behind it, so its bold 14dp number uses the circle's blue
        // instead.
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

        // The dot is centered 3dp above the cell bottom with a 2dp radius.
        mPadding = ScreenUtil.dip2px(getContext(), 3);
        mPointRadius = ScreenUtil.dip2px(getContext(), 2);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        if (calendar.isCurrentDay()) {
            // The single row starts at the top, so the center y is just mItemHeight / 2; for a
            // 60-wide cell at x=180 the center x is 210.
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mCurDayPaint);
            // For today with a scheme, the dot is set white so it shows on the blue circle;
            // otherwise it is gray.
            if (hasScheme && calendar.isCurrentDay()) {
                mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));

            }
            // Returning true in both cases lets the library go on to draw the scheme dot for the
            // selected day.
            return true;
        } else {
            canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
            return true;
        }
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Only today keeps the color chosen in onDrawSelected; every other day gets a gray dot.
        if(!calendar.isCurrentDay()){
            mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));
        }
        // The dot is centered at mItemHeight - mPadding, so it ends about 1dp above the bottom
        // edge.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding, mPointRadius, mPointPaint);
        // Restores gray so a white dot for today does not affect later cells.
        mPointPaint.setColor(ContextCompat.getColor(getContext(), R.color._C3C3C3));

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // No row offset is added because the week view has a single row.
        float baseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        String day =String.valueOf(calendar.getDay());
        // Unlike the month view, there is no isCurrentMonth check, so a selected or scheme day
        // from a neighbouring month still uses mSelectTextPaint.
        if (isSelected&&!calendar.isCurrentDay()) {
            canvas.drawText(day, cx, baseLine, mSelectTextPaint);
        } else if (hasScheme&&!calendar.isCurrentDay()) {
            canvas.drawText(day, cx, baseLine, mSelectTextPaint);
        } else {
            // The fallback picks white for selected today, bold blue for unselected today, and
            // otherwise the current-month or other-month paint.
            canvas.drawText(day, cx, baseLine, calendar.isCurrentDay()&&isSelected  ? mCurDayTextPaint :
                    calendar.isCurrentDay()?mCurDayNoSelectPaint:
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);

        }
    }

}
