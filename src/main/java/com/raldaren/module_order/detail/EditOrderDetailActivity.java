/*
 * Screen for creating or editing an order item. Its fields start from defaults or from an injected
 * OrderDetialModel, are edited through time pickers and two child screens, and are then sent to
 * the presenter as a create or a modify. Start and end times are held as epoch milliseconds in
 * startTime and endTime, and setDayTime redraws them after each change. updateWarn turns the
 * reminder state (warnStatus, warnModes) into display text and previousTimes, and updateRepeatMode
 * turns repeatMode into display text and rule. Both must run before saveCreate, because the
 * calendar sync reads those derived fields. When the Important switch is on, saving writes a
 * device calendar event; turning the switch off deletes the event that was found when the item
 * loaded.
 */
package com.raldaren.module_order.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.AppUtil;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_order.CalendarReminderUtils;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.detail.model.EditOrderModel;
import com.raldaren.module_order.model.OrderDetialModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 事项详情
 */
@Route(path = "/order/activity/edit")
public class EditOrderDetailActivity extends MyBaseActivity<EditOrderDetailContract.EditView, EditOrderDetailContract.EditPresenter> implements EditOrderDetailContract.EditView {

    /**
     * Default top bar title, shown by initView.
     */
    @Autowired
    String title = "新建事项";
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    /**
     * Save text button added to the top bar at runtime rather than bound from the layout; clicking
     * it runs saveCreate.
     */
    Button mQMUIRightButton;
    @BindView(R2.id.edit_title)
    EditText editTitle;
    @BindView(R2.id.edit_remarks)
    EditText editRemarks;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.slide_button)
    SlideButton mSlideButton;
    @BindView(R2.id.tv_label)
    TextView mTvLabel;
    @BindView(R2.id.tv_repeat_edit)
    TextView mTvRepeatEdit;
    @BindView(R2.id.tv_remind)
    TextView mTvRemind;
    @BindView(R2.id.img_remind)
    ImageView mImgRemind;
    @BindView(R2.id.tv_start_day)
    TextView mTvStartDay;
    @BindView(R2.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R2.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R2.id.tv_end_day)
    TextView mTvEndDay;
    @BindView(R2.id.tv_remind_edit)
    TextView mTvRemindEdit;
    /**
     * Server id of the item being edited; it is used only by modify, when orderDetail is present.
     */
    @Autowired
    String itemId;
    /**
     * Item being edited; null means a new item, which decides the defaults in initView and the
     * choice between create and modify in saveCreate.
     */
    @Autowired
    OrderDetialModel orderDetail;
    EditOrderAdapter adapter;
    /**
     * Epoch milliseconds; the picker checks keep endTime no earlier than startTime.
     */
    long startTime, endTime;
    /**
     * 1 while the slide switch is on, 2 while it is off; 1 also makes saveCreate write a calendar
     * event.
     */
    int Important = 2;
    /**
     * Type of the chosen EditOrderModel label, sent to the presenter as a string.
     */
    int label = 1;
    /**
     * Repeat code read by updateRepeatMode, which knows 1 to 7 and treats any other value as
     * single.
     */
    int repeatMode = 1;
    /**
     * 1 means no reminders; 2 means reminders as encoded in warnModes.
     */
    int warnStatus = 2;
    /**
     * Digit codes scanned by updateWarn, where each of 3 to 8 adds one advance reminder.
     */
    String warnModes = "2";
    /**
     * Minutes before the event at which reminders fire, rebuilt by updateWarn and passed to the
     * calendar update.
     */
    ArrayList<Integer> previousTimes = new ArrayList<>();

    /**
     * Id of the calendar event found for an Important item at load time; 0 means none is known, so
     * saving a non-Important item skips deletion.
     */
    int calendarId = 0;

    /**
     * Recurrence rule in iCalendar RRULE form, set by updateRepeatMode; empty for a one-off event.
     */
    String rule = "";

    @Override
    protected EditOrderDetailContract.EditPresenter createPresenter() {
        return new EditOrderDetailPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_detial_edit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();


        // The dialog appears only while notifications are disabled and the user has not pressed
        // the never-ask-again button.
        if (!SharedPreferencesUtil.getInstance(mContext).getBoolean("isNoOpenNotifi", false) && !AppUtil.isNotificationEnabled()) {
            showDialog("通知权限未开启", "这会使您无法正常收到事项到期提醒，建议您打开优先提醒！是否开启？", "不再提醒", "确定", new DialogCallBack<String>() {
                @Override
                public void onCancel() {
                    // Storing true makes the check above fail, so the dialog is not shown again.
                    SharedPreferencesUtil.getInstance(mContext).putSP("isNoOpenNotifi", true);
                }

                @Override
                public void onCommit(String model) {
                    // Opens the system notification settings for this app, passing the package and
                    // uid under the platform extra names and also under the app_package and
                    // app_uid keys.
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                    intent.putExtra("android.provider.extra.CHANNEL_ID", getApplicationInfo().uid);
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                    startActivity(intent);
                }
            });
        }
    }

    private void initView() {
        mTopBar.setBackgroundAlpha(0);
        mTopBar.setTitle(title);
        mTopBar.addLeftBackImageButton().setOnClickListener(view -> onBack());

        mQMUIRightButton = mTopBar.addRightTextButton("保存", R.id.qmui_right_text);

        mQMUIRightButton.setTextSize(14);
        mQMUIRightButton.setTextColor(ContextCompat.getColor(mContext, R.color._282828));

        mQMUIRightButton.setOnClickListener(v -> saveCreate());

        // New item: the start is now and the end is DateUtil.addMinute(startTime, 5).
        if (orderDetail == null) {
            startTime = System.currentTimeMillis();
            endTime = DateUtil.addMinute(startTime, 5);
        } else {
            // Existing item: the times are parsed back from the strings stored on the model.
            startTime = DateUtil.string2Date4(orderDetail.getStartTime()).getTime();
            endTime = DateUtil.string2Date4(orderDetail.getEndTime()).getTime();
            // Marks the stored label in the presenter's list and updates the label text.
            setLabel(orderDetail.getLabel());
            Important = orderDetail.getImportant();
            repeatMode = orderDetail.getRepeatMode();
            // A null warn info keeps the default "2".
            warnModes = orderDetail.getWarnInfo() != null ? orderDetail.getWarnInfo() : warnModes;

            editTitle.setText(orderDetail.getTitle());
            editRemarks.setText(orderDetail.getRemarks());

            // Any warn mode text containing "不提醒" maps to warnStatus 1, no reminder.
            warnStatus = orderDetail.getWarnMode().contains("不提醒") ? 1 : 2;

            // Only Important items look up an event by title and time range; all other items keep
            // calendarId at 0.
            if (Important == 1) {
                calendarId = CalendarReminderUtils.searchCalendarEvent(mContext, orderDetail.getTitle(),
                        DateUtil.string2Date4(orderDetail.getStartTime()).getTime(),
                        DateUtil.string2Date4(orderDetail.getEndTime()).getTime());
            }

        }

        // These run after every loaded field is set, so the reminder text, previousTimes, repeat
        // text and rule all reflect the item.
        updateWarn();
        updateRepeatMode();


        mSlideButton.setBigCircleModel(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF00A9FF"), Color.parseColor("#FFECECEC"), Color.parseColor("#FFFFFFFF"), Color.parseColor("#FFFFFFFF"));

        setImageColor(mImgRemind, R.color._989898);

        // The grid shows the same presenter list that setLabel just marked, so a loaded label
        // appears checked.
        adapter = new EditOrderAdapter(mContext, R.layout.item_edit_order, mPresenter.getEditOrderList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // A tap takes label and its text from the tapped model.
                setmTvLabel(mPresenter.getEditOrderList().get(position));
            }

            @Override
            public void footShow() {

            }
        });


        // Keeps Important in step with the switch position.
        mSlideButton.setOnCheckedListener(checked -> {
            if (checked) {
                Important = 1;
            } else {
                Important = 2;
            }
        });

        // Shows the switch in the state of the loaded or default Important value.
        if (Important == 1) {
            mSlideButton.setChecked(true);
        } else {
            mSlideButton.setChecked(false);
        }


        // Five labels per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        mRecyclerView.setAdapter(adapter);


        // Fills the four date and time texts from startTime and endTime.
        setDayTime();

    }


    /**
     * Checks the model whose type equals type and unchecks all the others; if no model matches,
     * label and its text keep their previous values.
     */
    public void setLabel(int type) {
        for (EditOrderModel model : mPresenter.getEditOrderList()) {
            if (model.getType() == type) {
                model.setChecked(true);
                setmTvLabel(model);
            } else {
                model.setChecked(false);
            }
        }
    }

    /**
     * Records the model's type as label and shows its title in the model's colour.
     */
    public void setmTvLabel(EditOrderModel model) {
        label = model.getType();
        mTvLabel.setTextColor(ContextCompat.getColor(mContext, model.getColorId()));
        mTvLabel.setText(model.getTitle());
    }

    /**
     * Asks for confirmation before leaving; only the confirm button goes back, and cancel leaves
     * the screen open.
     */
    public void onBack() {
        showDialog("", "您确定放弃编辑此事项吗？", "取消", "确定", new DialogCallBack<String>() {
            @Override
            public void onCommit(String model) {
                onBackPressed();
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Opens the reminder screen with the current reminder state; its answer arrives in
     * onActivityResult under request code 2.
     */
    @OnClick(R2.id.lin_remind)
    public void goRemind() {
        ARouter.getInstance().build("/order/activity/remind")
                .withString("warnModes", warnModes)
                .withInt("warnStatus", warnStatus)
                .withInt("count", 3)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(EditOrderDetailActivity.this, 2);
    }


    /**
     * The repeat screen answers under request code 3; isWorkDay is computed from the current
     * startTime, so its value changes when the start is moved.
     */
    @OnClick(R2.id.lin_repeat)
    public void goRepeat() {
        ARouter.getInstance().build("/order/activity/repeat")
                .withInt("repeatMode", repeatMode)
                .withBoolean("isWorkDay", DateUtil.isWorkDay(new Date(startTime)))
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(EditOrderDetailActivity.this, 3);
    }


    /**
     * Shows a bottom picker for the start (type 0) or the end (any other type). Only month, day,
     * hour and minute can be picked, so on submit the year of the time being edited is kept.
     */
    public void showTimePicker(int type) {


        // Seeds the picker from the current start or end time.
        Date date = new Date(getDateStr(type));
        // month/day date mode with 24-hour time mode
        final DateTimePicker dateTimePicker = new DateTimePicker(this, 2, 3);

        dateTimePicker.setLabel("", "月", "", ":", "");
        dateTimePicker.setCycleDisable(false);
        dateTimePicker.setOffset(3);
        dateTimePicker.setDividerVisible(false);
        dateTimePicker.setTopLineVisible(false);

        dateTimePicker.setTextColor(ContextCompat.getColor(mContext, R.color._656565));

        dateTimePicker.setUseWeight(true);
        //选中日期时间

        dateTimePicker.setSelectedItem(Integer.valueOf(DateUtil.getMonth(date)), Integer.valueOf(DateUtil.getDay(date)), Integer.valueOf(DateUtil.getHour(date)), Integer.valueOf(DateUtil.getMinutes(date)));

        dateTimePicker.setLabelTextColor(ContextCompat.getColor(mContext, R.color._656565));
        dateTimePicker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color._282828));
        dateTimePicker.setCancelTextColor(ContextCompat.getColor(mContext, R.color._282828));
        dateTimePicker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        dateTimePicker.getContentView().setBackgroundColor(Color.WHITE);

//底部按钮 设置

        View footerView = View.inflate(mContext, R.layout.date_time_dialog_bottom, null);
        TextView tvCancel = footerView.findViewById(R.id.tv_cancel);
        TextView tvSubmit = footerView.findViewById(R.id.tv_submit);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dateTimePicker.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (type == 0) {

                    // The Calendar is built from the current start, so its seconds and
                    // milliseconds carry over; the picker month counts from 1, so picking 5
                    // becomes Calendar month index 4.
                    Calendar currentTime = DateUtil.getCurrent(startTime);
                    currentTime.set(Integer.valueOf(DateUtil.getYear(date)), Integer.valueOf(dateTimePicker.getSelectedMonth()) - 1, Integer.valueOf(dateTimePicker.getSelectedDay()), Integer.valueOf(dateTimePicker.getSelectedHour()), Integer.valueOf(dateTimePicker.getSelectedMinute()));
                    // A start earlier than the present moment is rejected, and the picker stays
                    // open.
                    if (currentTime.getTimeInMillis() < new Date().getTime()) {
                        showToast("开始时间不能小于当前时间");
                        return;
                    }


                    startTime = currentTime.getTimeInMillis();

                    // If the end now falls before the new start, it moves to five minutes after
                    // the start.
                    if (endTime < currentTime.getTimeInMillis()) {
                        endTime = DateUtil.addMinute(startTime, 5);
                    }
                    // A workday repeat (3) falls back to single (1) when the new start is not a
                    // workday, and a weekend repeat (4) falls back when it is one.
                    switch (repeatMode) {
                        case 3:
                            if (!DateUtil.isWorkDay(new Date(startTime))) {
                                repeatMode = 1;
                                updateRepeatMode();
                            }
                            break;
                        case 4:
                            if (DateUtil.isWorkDay(new Date(startTime))) {
                                repeatMode = 1;
                                updateRepeatMode();
                            }
                            break;
                    }
                    // Runs for every mode because the rules for 6 and 7 embed the start's day and
                    // month, which may just have changed.
                    updateRepeatMode();

                } else {
                    // End branch: built the same way from endTime and accepted unless it is before
                    // startTime, so an end equal to the start passes.
                    Calendar currentTime = DateUtil.getCurrent(endTime);
                    currentTime.set(Integer.valueOf(DateUtil.getYear(date)), Integer.valueOf(dateTimePicker.getSelectedMonth()) - 1, Integer.valueOf(dateTimePicker.getSelectedDay()), Integer.valueOf(dateTimePicker.getSelectedHour()), Integer.valueOf(dateTimePicker.getSelectedMinute()));
                    if (currentTime.getTimeInMillis() < startTime) {
                        showToast("结束时间不能小于开始时间");
                        return;
                    }
                    endTime = currentTime.getTimeInMillis();

                }
                // The time rows are redrawn and the picker closes only after a choice is accepted.
                setDayTime();
                dateTimePicker.dismiss();
            }
        });
        dateTimePicker.setFooterView(footerView);

        View headerView = View.inflate(mContext, R.layout.date_time_dialog_header, null);

        TextView tvType = headerView.findViewById(R.id.tv_date_type);
        TextView tvDate = headerView.findViewById(R.id.tv_date);

        // The header first shows the saved value for the side being edited.
        if (type == 0) {
            tvType.setText("开始时间");
            tvDate.setText(DateUtil.dateToSring2(new Date(startTime)) + DateUtil.getWeek(new Date(startTime)) + "\r\r" + DateUtil.getDayPath(new Date(startTime)) + DateUtil.dateToTime(new Date(startTime)));
        } else {
            tvType.setText("结束时间");
            tvDate.setText(DateUtil.dateToSring2(new Date(endTime)) + DateUtil.getWeek(new Date(endTime)) + "\r\r" + DateUtil.getDayPath(new Date(endTime)) + DateUtil.dateToTime(new Date(endTime)));
        }


        // The header text follows the wheels as they move, before anything is submitted.
        dateTimePicker.setOnWheelListener(new DateTimePicker.OnWheelListener() {


            // Captured when the listener is built, so they start at the initial selection; each
            // wheel callback replaces one value and rebuilds the header, while the year never
            // changes because onYearWheeled is empty.
            String mYear = dateTimePicker.getSelectedYear();
            String mMonth = dateTimePicker.getSelectedMonth();
            String mDay = dateTimePicker.getSelectedDay();
            String mHour = dateTimePicker.getSelectedHour();
            String mMinute = dateTimePicker.getSelectedMinute();

            @Override
            public void onYearWheeled(int index, String year) {

            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mMonth = month;
                // The weekday comes from DateUtil.string2Date applied to year, month and day
                // joined into one string.
                tvDate.setText(mYear + "年" + mMonth + "月" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r\r" + DateUtil.getDayPath(mHour) + mHour + ":" + mMinute);
            }

            @Override
            public void onDayWheeled(int index, String day) {
                mDay = day;
                tvDate.setText(mYear + "年" + mMonth + "月" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r\r" + DateUtil.getDayPath(mHour) + mHour + ":" + mMinute);
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                mHour = hour;
                tvDate.setText(mYear + "年" + mMonth + "月" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r\r" + DateUtil.getDayPath(mHour) + mHour + ":" + mMinute);
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                mMinute = minute;
                tvDate.setText(mYear + "年" + mMonth + "月" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r\r" + DateUtil.getDayPath(mHour) + mHour + ":" + mMinute);

            }
        });
        dateTimePicker.setHeaderView(headerView);

        dateTimePicker.setAnimationStyle(R.style.dialog_bottom_in);
        dateTimePicker.show();
    }


    /**
     * Returns startTime for type 0 and endTime for any other value, matching the split in
     * showTimePicker.
     */
    public long getDateStr(int type) {
        if (type == 0) {
            return startTime;
        } else {
            return endTime;
        }
    }

    /**
     * The start and the end each get a day line (date and weekday) and a time line
     * (DateUtil.getDayPath prefix and clock time).
     */
    public void setDayTime() {
        mTvStartDay.setText(DateUtil.dateToSring2(new Date(startTime)) + DateUtil.getWeek(new Date(startTime)));

        mTvStartTime.setText(DateUtil.getDayPath(new Date(startTime)) + " " + DateUtil.dateToTime(new Date(startTime)));


        mTvEndDay.setText(DateUtil.dateToSring2(new Date(endTime)) + DateUtil.getWeek(new Date(endTime)));

        mTvEndTime.setText(DateUtil.getDayPath(new Date(endTime)) + " " + DateUtil.dateToTime(new Date(endTime)));

    }

    @OnClick(R2.id.lin_start)
    public void onStartDay() {
        showTimePicker(0);
    }

    @OnClick(R2.id.lin_end)
    public void onEndDay() {
        showTimePicker(1);
    }

    /**
     * The title is required; an empty or blank title stops the save before any calendar change or
     * presenter call.
     */
    public void saveCreate() {
        String title = editTitle.getText().toString().trim();
        String content = editRemarks.getText().toString().trim();
        // The times go to the presenter as strings formatted by DateUtil.dateToSring4.
        String start = DateUtil.dateToSring4(new Date(startTime));
        String end = DateUtil.dateToSring4(new Date(endTime));


        if (TextUtils.isEmpty(title)) {
            showToast("请输入标题");
            return;
        }


        // Important items write the calendar event using previousTimes and rule as last rebuilt;
        // calendarId is 0 for a new item or when no event was found.
        if (Important == 1) {
            CalendarReminderUtils.updateCalendarEvent(mContext, calendarId, title, content, startTime, endTime, previousTimes, rule);
        } else {
            // Unflagging an item that had an event removes that event; with an id of 0, nothing is
            // deleted.
            if (calendarId > 0)
                CalendarReminderUtils.deleteCalendarEventForId(mContext, calendarId);
        }


        // An injected item is modified by itemId, and otherwise a new item is created; the numeric
        // fields are sent as strings.
        if (orderDetail != null) {
            mPresenter.modify(itemId, start, end, "" + label, content, title, "" + repeatMode, warnModes, "" + warnStatus, "" + Important);

        } else {
            mPresenter.create(start, end, "" + label, content, title, "" + repeatMode, warnModes, "" + warnStatus, "" + Important);

        }
    }

    /**
     * Rebuilds the reminder text and previousTimes from warnStatus and warnModes; clearing the
     * list first stops repeated calls from piling up entries.
     */
    public void updateWarn() {
        previousTimes.clear();
        if (warnStatus == 1) {
            mTvRemindEdit.setText("不提醒");
        } else {
            // When reminders are on, the list always includes an on-time entry of 0. Each digit
            // from 3 to 8 found anywhere in warnModes adds one advance reminder, so "2,3,7" gives
            // 准时提醒、提前5分钟、提前1小时 and previousTimes [0, 5, 60].
            StringBuffer buffer = new StringBuffer("准时提醒");
            previousTimes.add(0);
            if (warnModes.contains("3")) {

                buffer.append("、提前5分钟");
                previousTimes.add(5);

            }
            if (warnModes.contains("4")) {
                buffer.append("、提前10分钟");
                previousTimes.add(10);
            }
            if (warnModes.contains("5")) {
                buffer.append("、提前15分钟");
                previousTimes.add(15);
            }
            if (warnModes.contains("6")) {
                buffer.append("、提前30分钟");
                previousTimes.add(30);
            }
            if (warnModes.contains("7")) {
                buffer.append("、提前1小时");
                previousTimes.add(60);
            }
            if (warnModes.contains("8")) {
                buffer.append("、提前1天");
                // One day is 1440 minutes.
                previousTimes.add(60 * 24);
            }
            mTvRemindEdit.setText(buffer.toString());

        }
    }

    /**
     * Maps repeatMode to the shown text and the calendar rule; mode 1 and any unknown value give a
     * one-off event with an empty rule.
     */
    public void updateRepeatMode() {
        String repeatStr = "";
        switch (repeatMode) {
            case 1:
                repeatStr = "单次";
                rule = "";
                break;
            case 2:
                repeatStr = "每天";
                rule = "FREQ=DAILY";
                break;
            case 3:
                repeatStr = "工作日";
                rule = "FREQ=WEEKLY;WKST=SU;BYDAY=MO,TU,WE,TH,FR";
                break;
            case 4:
                repeatStr = "每周末（周六、日）";
                rule = "FREQ=WEEKLY;WKST=SU;BYDAY=SA,SU";
                break;
            case 5:
                repeatStr = "每月(每月的第三个周日)";
                rule = "FREQ=MONTHLY;BYDAY=3SU";
                break;
            case 6:
                repeatStr = "每月(当前日)";
                // The day of the month comes from startTime; Integer.valueOf turns a string such
                // as "09" into 9, so the rule ends in BYMONTHDAY=9.
                rule = "FREQ=MONTHLY;BYMONTHDAY=" + Integer.valueOf(DateUtil.getDay(new Date(startTime)));
                break;
            case 7:
                repeatStr = "每年";
                // The yearly rule pins both the month and the day of the start; a start on the 9th
                // of month 3 gives FREQ=YEARLY;BYMONTH=3;BYMONTHDAY=9.
                rule = "FREQ=YEARLY;BYMONTH=" + Integer.valueOf(DateUtil.getMonth(new Date(startTime))) + ";BYMONTHDAY=" + Integer.valueOf(DateUtil.getDay(new Date(startTime)));
                break;
            default:
                repeatStr = "单次";
                rule = "";
                break;
        }
        mTvRepeatEdit.setText(repeatStr);
    }

    /**
     * Contract callback once the presenter has finished; it returns RESULT_OK with the start,
     * formatted by DateUtil.dateToSring3, under "time", and then closes.
     */
    @Override
    public void modifyFinsh() {
        Intent intent = new Intent();
        intent.putExtra("time", DateUtil.dateToSring3(new Date(startTime)));
        setResult(Activity.RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that was cancelled leaves the reminder and repeat state unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Reminder result: warnStatus keeps its old value if the extra is absent, and
                // updateWarn then rebuilds the text and previousTimes.
                case 2:
                    //刷新提醒
                    if (data != null) {
                        warnStatus = data.getIntExtra("warnStatus", warnStatus);
                        warnModes = data.getStringExtra("warnModes");
                        updateWarn();
                    }
                    break;
                // Repeat result: updateRepeatMode recomputes the text and rule from the new mode.
                case 3:
                    //刷新重复
                    if (data != null) {
                        repeatMode = data.getIntExtra("repeatMode", repeatMode);
                        updateRepeatMode();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
