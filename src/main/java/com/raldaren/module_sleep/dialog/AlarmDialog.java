/*
 * Shows a bottom sheet where the user either picks a wake-up hour and minute on a wheel picker or
 * turns the alarm off, and reports the choice when confirmed. Each wheel move rebuilds the target
 * on today's date and pushes it to the next day if it is not in the future. It then stores the
 * target in selectTime and shows the remaining sleep time. Toggling the clock icon swaps the
 * picker for a placeholder image and zeroes selectTime, so a commit while off reports 0. The
 * settings and music buttons open other screens with request codes 5 and 6, whose results update
 * setModel in onActivityResult.
 */
package com.raldaren.module_sleep.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.util.BigDecimalUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_sleep.model.SleepSetModel;
import com.raldaren.yhxlapp.R;

import java.util.Calendar;
import java.util.Date;

/**
 * @ClassName: AlarmDialog
 * @Description: 定时器控件
 */
@Route(path = "/sleep/dialog/alarm")
public class AlarmDialog extends BaseDialogFragment {

    @BindView(R.id.rel_content)
    RelativeLayout mRelContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.img_sleep_clock)
    ImageView mImgClock;

    /**
     * Settings shown and edited by the dialog, handed in through setSetModel before showing. When
     * null, the picker starts at the current time and the settings and music buttons do nothing.
     */
    SleepSetModel setModel;

    /**
     * Optional receiver of selectTime and setModel when the commit button is tapped.
     */
    AlarmTimeSet timeSetImpl;

    /**
     * True while the time picker is shown; false while the alarm is off and the placeholder image
     * is shown.
     */
    boolean isClock = true;

    /**
     * Absolute target in epoch milliseconds as computed by updateDiffTime, already moved past now,
     * or 0 once the alarm is switched off.
     */
    long selectTime = 0;

    public void setSetModel(SleepSetModel setModel) {
        this.setModel = setModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the no-title style and theme
        // to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialog_bottom_in);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        mRelContent.addView(getDatePicker());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_alarm;
    }


    /**
     * Builds a fresh hour-and-minute picker preset to the stored alarm time, or to now when there
     * is no model or its time is 0. It wires the picker to updateDiffTime and returns the picker's
     * view for mRelContent. It runs on first show and again each time the alarm is switched back
     * on.
     */
    public View getDatePicker() {
        Date date;
        if (setModel != null && setModel.getTime() != 0) {
            date = new Date(setModel.getTime());
        } else {
            date = new Date();
        }
        // 只显示时间（24小时制），不显示日期
        final DateTimePicker dateTimePicker = new DateTimePicker(getActivity(), -1, 3);

        // Every label is blank except a single colon used as the separator.
        dateTimePicker.setLabel("", "", "", ":", "");
        dateTimePicker.setCycleDisable(false);
        dateTimePicker.setOffset(2);
        dateTimePicker.setDividerVisible(false);
        dateTimePicker.setTopLineVisible(false);
        dateTimePicker.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        dateTimePicker.setUseWeight(false);
        // Month and day are filled with today only to complete the call; only the hour and minute
        // taken from the preset date matter.
        dateTimePicker.setSelectedItem(DateUtil.getCurrentMonth(), DateUtil.getCurrentDay(), Integer.valueOf(DateUtil.getHour(date)), Integer.valueOf(DateUtil.getMinutes(date)));
        dateTimePicker.setTextSize(20);
        dateTimePicker.setLabelTextColor(ContextCompat.getColor(mContext, R.color.white));
        dateTimePicker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        dateTimePicker.getContentView().setBackgroundColor(ContextCompat.getColor(mContext, R.color._0E191F));
        // Only hour and minute moves count, and each re-reads both current selections, so the
        // label and selectTime follow the wheels.
        DateTimePicker.OnWheelListener wheelListener = new DateTimePicker.OnWheelListener() {

            @Override
            public void onYearWheeled(int index, String year) {

            }

            @Override
            public void onMonthWheeled(int index, String month) {

            }

            @Override
            public void onDayWheeled(int index, String day) {

            }

            @Override
            public void onHourWheeled(int index, String hour) {
                updateDiffTime(dateTimePicker.getSelectedHour(), dateTimePicker.getSelectedMinute());
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                updateDiffTime(dateTimePicker.getSelectedHour(), dateTimePicker.getSelectedMinute());
            }
        };
        dateTimePicker.setOnWheelListener(wheelListener);
        // Seeds selectTime and the duration label before any wheel is moved, from the preset hour
        // and minute, as the wheels do.
        updateDiffTime(DateUtil.getHour(date), DateUtil.getMinutes(date));
        return dateTimePicker.getContentView();
    }

    /**
     * Rebuilds the target on today's date with the given hour and minute. Calendar.set takes a
     * zero-based month. updateDiffTime shifts the result to tomorrow if it is not after now.
     */
    private void updateDiffTime(String hour, String minute) {
        Calendar calendar = DateUtil.getCurrent(System.currentTimeMillis());
        // E.g. 07:30 chosen at 23:00 yields today's 07:30, which the long overload then moves to
        // tomorrow. Seconds and milliseconds keep their current values, since set only touches the
        // fields given.
        calendar.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, DateUtil.getCurrentDay(),
                Integer.valueOf(hour), Integer.valueOf(minute));
        updateDiffTime(calendar.getTimeInMillis());
    }

    /**
     * 更新预计睡眠时长，已过去的时间按第二天计算
     *
     * @param time
     */
    public void updateDiffTime(long time) {
        // Example: now 23:00, target 07:00 today. The target is not later, so 24 hours are added,
        // giving 07:00 tomorrow and a difference of 8 hours. A target equal to now also takes this
        // branch.
        long cuTime = System.currentTimeMillis();
        long diffTime;
        if (time > cuTime) {
            diffTime = time - cuTime;
        } else {
            diffTime = (time + 24 * 60 * 60 * 1000 - cuTime);
            time = (time + 24 * 60 * 60 * 1000);
        }
        // Kept as the absolute moment, already shifted to the next day if needed, for onCommit to
        // report.
        selectTime = time;
        double hour = 0;
        double minutes = 0;
        // Above one hour the difference splits into whole hours and leftover minutes; below it,
        // only minutes are shown. If the hour division rounds up, the leftover turns negative and
        // one hour is borrowed back, e.g. 2 hours and -30 minutes become 1 hour 30 minutes.
        if (diffTime > 60 * 60 * 1000) {
            hour = BigDecimalUtil.div(diffTime, 60 * 60 * 1000, 0);
            minutes = BigDecimalUtil.div(diffTime - hour * (60 * 60 * 1000), 60 * 1000, 0);
            if (minutes < 0) {
                hour -= 1;
                minutes += 60;
            }
        } else {
            minutes = BigDecimalUtil.div(diffTime, 60 * 1000, 0);
        }
        // A difference of a full day would read 24 hours and is shown as 0 instead; negative
        // minutes are shown as 0.
        hour = hour >= 24 ? 0 : hour;
        minutes = minutes <= 0 ? 0 : minutes;
        mTvTime.setText("预计睡眠：" + (int) hour + "小时" + (int) minutes + "分钟");
    }

    /**
     * Off: selectTime becomes 0, the picker gives way to a placeholder image and the label invites
     * a tap to re-enable. On: the label colour is restored and a new picker is built. That resets
     * selectTime and the label to the stored or current time, not the last wheel position.
     */
    @OnClick(R.id.img_sleep_clock)
    public void onSleepClockClick() {
        if (isClock) {
            selectTime = 0;
            mImgClock.setImageResource(R.mipmap.sleep_no_clock);
            mRelContent.removeAllViews();
            ImageView imageView = new ImageView(mContext);
            GlideUtil.load(mContext, R.mipmap.sleep_no_clock_img, imageView);
            mRelContent.addView(imageView);
            mTvTime.setText("点击开启唤醒");
            mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
            isClock = false;
        } else {
            mImgClock.setImageResource(R.mipmap.sleep_clock);
            mRelContent.removeAllViews();
            mTvTime.setTextColor(ContextCompat.getColor(mContext, R.color._5D636F));
            mRelContent.addView(getDatePicker());
            isClock = true;
        }
    }

    /**
     * Tapping the label only turns the alarm back on; while the picker is shown it does nothing.
     */
    @OnClick(R.id.tv_time)
    public void onTimeClick() {
        if (!isClock) {
            onSleepClockClick();
        }
    }

    /**
     * Request code 5 is matched in onActivityResult, which replaces setModel with the returned
     * copy.
     */
    @OnClick(R.id.rel_sleep_set)
    public void onRelSleepSet() {
        if (setModel != null) {
            ARouter.getInstance().build("/sleep/activity/set").withSerializable("setModel", setModel).navigation(getActivity(), 5);
        }
    }

    /**
     * Sends the current music id and volume; request code 6 brings the chosen values back into
     * setModel.
     */
    @OnClick(R.id.rel_sleep_music)
    public void onRelSleepMusic() {
        if (setModel != null) {
            ARouter.getInstance().build("/sleep/activity/music/set").withString("musicId", setModel.getSleepManageMusicId())
                    .withInt("volume", setModel.getVolume()).navigation(getActivity(), 6);
        }
    }

    /**
     * Reports the chosen moment, or 0 if the alarm is off, and closes the dialog whether or not a
     * callback is set.
     */
    @OnClick(R.id.tv_commit)
    public void onCommit() {
        if (timeSetImpl != null) {
            timeSetImpl.setSelectTime(selectTime, setModel);
        }
        dismiss();
    }

    public void setTimeSetImpl(AlarmTimeSet timeSetImpl) {
        this.timeSetImpl = timeSetImpl;
    }

    /**
     * Results without data are ignored. Code 5 swaps in a whole new model, whose time is used the
     * next time a picker is built. Code 6 updates only music id and volume, with volume defaulting
     * to 0, and starts playback when the result asks for it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 5:
                    setModel = (SleepSetModel) data.getSerializableExtra("setModel");
                    break;
                case 6:
                    setModel.setSleepManageMusicId(data.getStringExtra("musicId"));
                    setModel.setVolume(data.getIntExtra("volume", 0));
                    boolean isMusicPlay = data.getBooleanExtra("isMusicPlay", false);
                    if (isMusicPlay) {
                        MusicManager.getInstance().playAll();
                    }
                    break;
            }
        }
    }

    @Override
    protected ExBasePresenter createPresenter() {
        return null;
    }


    /**
     * Implemented by the caller to receive the confirmed target time and the possibly updated
     * settings.
     */
    public interface AlarmTimeSet {
        /**
         * 选择定时时间
         *
         * @param selectTime
         */
        void setSelectTime(long selectTime, SleepSetModel setModel);
    }
}
