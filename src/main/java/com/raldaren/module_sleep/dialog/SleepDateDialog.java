/*
 * Shows a month calendar that marks days carrying a sleep report or an alarm and reports a tap on
 * a marked day. Marked dates arrive as two string lists in the arguments and become scheme entries
 * in mSchemeDates. The time field, filled from the arguments, picks the month shown first. A
 * header shows the visible year and month, and left and right buttons page the month pager.
 */
package com.raldaren.module_sleep.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.yhxlapp.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

@Route(path = "/sleep/dialog/date")
public class SleepDateDialog extends BaseDialogFragment {

    /**
     * Date strings of days with an alarm, from the "sonreTimeList" argument; each must begin with
     * a yyyy-MM-dd shaped date.
     */
    private ArrayList<String> sonreTimeList = new ArrayList<>();
    private ArrayList<String> reportList = new ArrayList<>();

    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    ClickImpl mClickImpl;

    /**
     * Marks handed to the calendar, keyed by each Calendar's toString.
     */
    Map<String, Calendar> mSchemeDates;

    /**
     * Epoch milliseconds whose day is scrolled to on open, filled from the "time" argument.
     */
    @Autowired
    long time;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_date;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            // E.g. a display 1080 pixels wide gives a dialog 918 pixels wide.
            int width = (int) (ScreenUtil.getDisplayWidth(mContext) * 0.85);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }

        // When arguments exist, both lists must be present, because addAll throws on a null list.
        if (getArguments() != null) {
            reportList.addAll(getArguments().getStringArrayList("reportList"));
            sonreTimeList.addAll(getArguments().getStringArrayList("sonreTimeList"));
        }
        getDialog().setCanceledOnTouchOutside(true);

        mSchemeDates = new HashMap<>();

        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps on marked days reach the callback; taps on plain days and
                // programmatic selections are ignored.
                if (isClick && mClickImpl != null && calendar.hasScheme()) {
                    mClickImpl.onDataClick(calendar.getTimeInMillis());
                }
            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Pads single-digit months, so month 3 shows as year-03.
                if (month < 10) {
                    mTvDate.setText(year + "-" + "0" + month);
                } else mTvDate.setText(year + "-" + month);
            }
        });

        // Year, month and day are read from time as strings and parsed back to numbers for the
        // jump.
        mCalendarView.scrollToCalendar(Integer.parseInt(DateUtil.getYear(new Date(time))), Integer.parseInt(DateUtil.getMonth(new Date(time)))
                , Integer.parseInt(DateUtil.getDay(new Date(time))));
        mTvDate.setText(DateUtil.getDateToYearHour(new Date(time)));

        // 有睡眠报告
        for (String time : reportList) {
            mSchemeDates.put(getSchemeCalendar(time, false).toString(), getSchemeCalendar(time, false));
        }
        // 有闹钟
        for (String time : sonreTimeList) {
            mSchemeDates.put(getSchemeCalendar(time, true).toString(), getSchemeCalendar(time, true));
        }
        mCalendarView.setSchemeDate(mSchemeDates);
    }

    @OnClick(R.id.img_left)
    public void onLeftClick() {
        // ViewPager clamps the index, so on the first page this stays where it is; onRightClick
        // likewise stops at the last page.
        int currentItem = mCalendarView.getMonthViewPager().getCurrentItem();
        mCalendarView.getMonthViewPager().setCurrentItem(currentItem - 1);
    }

    @OnClick(R.id.img_right)
    public void onRightClick() {
        int currentItem = mCalendarView.getMonthViewPager().getCurrentItem();
        mCalendarView.getMonthViewPager().setCurrentItem(currentItem + 1);
    }

    /**
     * Reads fixed offsets: characters 0-3 as year, 5-6 as month and 8-9 as day, skipping whatever
     * sits at 4 and 7. Strings shorter than ten characters throw. Scheme "2" marks an alarm day
     * and "1" a report day.
     */
    private Calendar getSchemeCalendar(String time, boolean isWake) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(time.substring(0, 4)));
        calendar.setMonth(Integer.parseInt(time.substring(5, 7)));
        calendar.setDay(Integer.parseInt(time.substring(8, 10)));
        if (isWake) {
            calendar.setScheme("2");
        } else {
            calendar.setScheme("1");
        }
        return calendar;
    }


    public void setClickImpl(ClickImpl clickImpl) {
        this.mClickImpl = clickImpl;
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Implemented by the caller to receive the epoch milliseconds of a tapped marked day.
     */
    public interface ClickImpl {

        void onDataClick(long time);
    }
}
