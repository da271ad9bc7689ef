/*
 * Bottom sheet that creates a new item or edits an existing one, chosen by whether orderBean was
 * injected. initView fills the title, tag, reminder and remark rows, and puts the rows in
 * itemBeanList, which the adapter shares. onSendClick reads the rows back from the visible views
 * and hands everything to the presenter. The presenter later calls createSuccess, or
 * updateOnEditClick once labels are loaded. Reminder time and repeat are picked in a date-time
 * picker: a pending repeat is only committed when a valid time is submitted.
 */
package com.raldaren.module_order.mainorder.order_create;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.raldaren.module_basic.mvpbase.BaseDialogFragment;
import com.raldaren.module_common.interfaces.SuccessCanelCallback;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.SoftKeyBoardListener;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.detail.model.RepeatModel;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.RemarkItemBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 新建订单
 */

@Route(path = "/neworder/dialog/createorder")
public class OrderCreateDialog extends BaseDialogFragment<OrderCreateContract.orderCreateView, OrderCreateContract.orderCreatePresenter> implements OrderCreateContract.orderCreateView {

    @BindView(R2.id.const_content)
    ConstraintLayout mConstContent;
    @BindView(R2.id.img_close)
    ImageView mImgeClose;
    @BindView(R2.id.img_del)
    ImageView mImgeDel;
    @BindView(R2.id.img_commit)
    ImageView mImgeCommit;

    @BindView(R2.id.img_send)
    ImageView mImgeSend;

    @BindView(R2.id.title)
    EditText mEditTitle;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.edit_tag)
    EditText mEditTag;
    @BindView(R2.id.tv_clock)
    TextView mTvClock;
    @BindView(R2.id.view_line)
    View mViewLine;


    /**
     * Told through orderDismiss when a save succeeds, before the dialog closes; may be null.
     */
    OrderCreateImpl impl;

    OrderCreateAdapter orderCreateAdapter;

    /**
     * Non-null means edit mode: fields are prefilled and saving calls editItem instead of
     * createItem.
     */
    @Autowired
    OrderItemBean orderBean;

    /**
     * Only used in create mode, to prefill the tag field.
     */
    @Autowired
    String labelName;

    /**
     * Committed repeat choice; null means none, and getRepeat() then reports type 1.
     */
    RepeatModel repeat;
    /**
     * Pending repeat while the picker is open; copied into repeat only on a valid submit.
     */
    RepeatModel mTmpRepeat;
    /**
     * Reminder time in epoch milliseconds; 0 means no reminder is set.
     */
    long startTime;


    /**
     * Remark rows, the same list the adapter displays, so changes here need a notify call.
     * initView leaves at least one row in it.
     */
    List<RemarkItemBean> itemBeanList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment style must be set in onCreate, before the dialog is built, for the
        // no-title style to apply.
        setStyle(STYLE_NO_TITLE, R.style.dialog_style_gray);
    }

    @Override
    protected void initView() {
        Window win;
        // Full-screen window anchored at the bottom, so const_content covers the screen and a tap
        // on it dismisses the dialog.
        win = getDialog().getWindow();
        if (win != null) {
            win.setWindowAnimations(com.raldaren.module_common.R.style.dialog_bottom_in);
            ViewGroup.LayoutParams params = win.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            win.setLayout(params.width, params.height);
            win.setGravity(Gravity.BOTTOM);
        }

        // Without a user id the login screen opens and the dialog is dismissed; the setup below
        // still runs in this call.
        if (TextUtils.isEmpty(UserInfoUtil.getUserId())){
            ARouter.getInstance().build("/login/activity/newmain").navigation();
            dismiss();
        }



        if (orderBean != null) {
            itemBeanList.clear();
            // Existing remarks are copied; with none, one empty row is added so there is always an
            // input row.
            if (orderBean.getRemarksList() != null && orderBean.getRemarksList().size() > 0) {
                itemBeanList.addAll(orderBean.getRemarksList());
            } else {
                itemBeanList.add(new RemarkItemBean());
            }
            //设置事项信息

            mEditTitle.setText(orderBean.getTitle());
            if (!TextUtils.isEmpty(orderBean.getLabel())) {
                // The tag is shown with a "# " prefix; onSendClick removes every "#" and trims, so
                // "# work" is sent as "work".
                mEditTag.setText("# " + orderBean.getLabel());
            }
            // A warmTime of 0 means no reminder, so the clock text, line and close icon stay in
            // their layout state.
            if (orderBean.getWarmTime() != 0) {
                repeat = getRepeat(orderBean.getRepeatMode());
                startTime = orderBean.getWarmTime();
                mTvClock.setText(DateUtil.getDataStr(new Date(startTime)));
                mViewLine.setVisibility(View.VISIBLE);
                mImgeClose.setVisibility(View.VISIBLE);

            }
            // Edit mode shows commit and delete in place of send; both commit and send end in
            // onSendClick.
            mImgeSend.setVisibility(View.GONE);
            mImgeCommit.setVisibility(View.VISIBLE);
            mImgeDel.setVisibility(View.VISIBLE);

        } else {
            if (!TextUtils.isEmpty(labelName)) {
                mEditTag.setText("# " + labelName);
            }
            mImgeSend.setVisibility(View.VISIBLE);
            mImgeCommit.setVisibility(View.GONE);
            mImgeDel.setVisibility(View.GONE);
            itemBeanList.clear();
            itemBeanList.add(new RemarkItemBean());
        }

        // The callbacks change the shared list and refresh the whole adapter. itemAdd ignores
        // index and always appends an empty row.
        orderCreateAdapter = new OrderCreateAdapter(mContext, R.layout.item_dialog_oreder, itemBeanList, new Impl() {
            @Override
            public void itemAdd(int index) {
                itemBeanList.add(new RemarkItemBean());
                orderCreateAdapter.notifyDataSetChanged();
            }

            @Override
            public void itemDel(int index) {
                itemBeanList.remove(index);
                orderCreateAdapter.notifyDataSetChanged();
            }

            @Override
            public void ItemClick(int index) {

            }

            @Override
            public void footShow() {

            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(orderCreateAdapter);
        // Not focusable by default, so a tap runs onEditClick instead of opening the keyboard. It
        // becomes editable only through the first choice in the label list, and loses focusability
        // again when it loses focus.
        mEditTag.setFocusable(false);

        mEditTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    mEditTag.setFocusable(false);
                }
            }
        });


        // Bottom padding equal to the keyboard height keeps the content above the keyboard; it
        // goes back to 0 when the keyboard hides.
        SoftKeyBoardListener.setListener(getDialog().getWindow().getDecorView(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mConstContent.setPadding(0, 0, 0, height);
            }

            @Override
            public void keyBoardHide(int height) {
                mConstContent.setPadding(0, 0, 0, 0);
            }
        });

        // Opens the keyboard on the title after a 200 ms delay.
        QMUIKeyboardHelper.showKeyboard(mEditTitle, 200);
    }

    @Override
    public void updateOnEditClick() {
        onEditClick();
    }

    @Override
    public void createSuccess() {
        if (impl != null) {
            impl.orderDismiss();
        }
        dismiss();
    }

    @OnClick(R2.id.edit_tag)
    public void onEditClick() {
        // With no labels loaded yet, a fetch is started and the dialog is shown later through
        // updateOnEditClick.
        String[] items = mPresenter.getLabItems();
        if (mPresenter.getLabItems() == null) {
            mPresenter.getOrderLabList();
        } else {
            new QMUIDialog.CheckableDialogBuilder(mContext)
                    .addItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Choice 0 is free text: the tag becomes editable, is set to "# ", the
                            // cursor goes to the end, and the keyboard opens after 500 ms. Any
                            // other choice puts that label's text in the field as it is.
                            if (which == 0) {
                                mEditTag.setFocusable(true);
                                mEditTag.setFocusableInTouchMode(true);
                                mEditTag.setText("# ");
                                mEditTag.setSelection(mEditTag.getText().toString().length());
                                QMUIKeyboardHelper.showKeyboard(mEditTag, 500);
                            } else {
                                mEditTag.setFocusable(false);
                                mEditTag.setText(items[which]);
                            }

                            dialog.dismiss();
                        }
                    })
                    .create(com.qmuiteam.qmui.R.style.QMUI_Dialog).show();

        }


    }

    /**
     * Binding a listener makes this view take its own taps, even though the handler does nothing.
     */
    @OnClick(R2.id.lin_bottom)
    public void onBottomClick() {
    }


    @OnClick(R2.id.const_content)
    public void onContentClick() {
        // A tap on the outer container closes the dialog without saving.
        dismiss();
    }

    @OnClick(R2.id.img_close)
    public void onCloseClick() {
        // Clears the reminder: with startTime 0 and repeat null, a save sends an empty warmTime
        // and repeat mode "1".
        startTime = 0;
        repeat = null;
        mTvClock.setText("设置提醒");
        mViewLine.setVisibility(View.GONE);
        mImgeClose.setVisibility(View.GONE);
    }


    @OnClick(R2.id.img_del)
    public void onImgDel() {

        // Only closes the dialog; no presenter call is made here.
        dismiss();

    }

    @OnClick(R2.id.img_commit)
    public void onImgCommit() {
        // Shares the send path; orderBean decides between edit and create.
        onSendClick();
    }

    @OnClick(R2.id.img_send)
    public void onSendClick() {
        // Walks backward so removing row i does not shift the rows still to be visited. Only
        // attached child views are read, each matched to its item by adapter position. Items
        // without a child keep their stored content.
        for (int i = mRecyclerView.getChildCount() - 1; i >= 0; i--) {
            View child = mRecyclerView.getChildAt(i);
            int pos = mRecyclerView.getChildAdapterPosition(child);
            if (pos >= 0 && pos < itemBeanList.size()){
                // Text in the row's EditText overwrites the stored content, trimmed. A row left
                // empty is removed.
                itemBeanList.get(pos).setContent(((EditText) child.findViewById(R.id.edit_text)).getText().toString().trim());
                String content = itemBeanList.get(pos).getContent().trim();
                if (TextUtils.isEmpty(content)) {
                    itemBeanList.remove(pos);
                }
            }
        }
        // Joins non-empty contents with "," and then adds "#", so ",#" marks the trailing comma
        // for removal. For rows "a" and "b": "a,b,#" becomes "a,b". With no content the buffer
        // stays empty and no "#" is added.
        StringBuffer buffer = new StringBuffer();
        for (RemarkItemBean itemBean : itemBeanList) {
            if (!TextUtils.isEmpty(itemBean.getContent())) {
                buffer.append(itemBean.getContent() + ",");
            }
        }
        if (!TextUtils.isEmpty(buffer.toString())) {
            buffer.append("#");
        }
        String title = mEditTitle.getText().toString();
        String tag = mEditTag.getText().toString().replace("#", "").trim();

        String content = buffer.toString().replace(",#", "");
        // The committed repeat type as a string, "1" when none is set.
        String repeatMode = String.valueOf(getRepeat());
        String warmTime = "";
        // warmTime stays empty when no reminder is set; otherwise it is formatted by
        // DateUtil.dateToSring4.
        if (startTime != 0) {
            warmTime = DateUtil.dateToSring4(new Date(startTime));
        }
        // The blank check uses the trimmed title, but the title is sent untrimmed.
        if (TextUtils.isEmpty(title.trim())) {
            showToast("事项标题不能为空");
        } else {
            // Edit sends the item id and the whole row list as JSON; create sends only the joined
            // content string.
            if (orderBean != null) {
                Gson gson = new Gson();
                mPresenter.editItem(String.valueOf(orderBean.getId()), title, tag, gson.toJson(itemBeanList), repeatMode,warmTime);
            } else {
                mPresenter.createItem(title, tag, content, repeatMode,warmTime);
            }
        }

    }


    /**
     * The caller sets this to learn when a save has succeeded.
     */
    public void setImpl(OrderCreateImpl impl) {
        this.impl = impl;
    }

    public interface OrderCreateImpl {
        void orderDismiss();
    }

    /**
     * Reads the committed repeat only, not the pending choice held in mTmpRepeat.
     */
    public int getRepeat() {
        if (repeat != null) {
            return repeat.getType();
        }
        return 1;
    }

    /**
     * Working time of the open picker. Date wheels, the submit check and the workday flag passed
     * to the repeat dialog all read it.
     */
    long tempTime;
    @OnClick(R2.id.tv_clock)
    public void onClockClick() {
        showTimePicker();
    }




    public void showTimePicker() {
        // The picker starts at the current reminder, or at now when none is set.
        if (startTime == 0) {
            tempTime = System.currentTimeMillis();
        } else {
            tempTime = startTime;
        }
        final Date date = new Date(tempTime);
        // Resetting the pending repeat each time means a cancel discards any repeat chosen inside
        // the picker.
        mTmpRepeat = repeat;
        DateTimePicker picker = new DateTimePicker(getActivity(), DateTimePicker.YEAR_MONTH_DAY, DateTimePicker.HOUR_24);
        picker.setLabel("年", "月", "", ":", "");
        picker.setCycleDisable(false);
        picker.setOffset(3);
        picker.setDividerVisible(false);
        picker.setTopLineVisible(false);
        picker.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        picker.setUseWeight(false);
        // Dates run from 1 January of the start year to 31 December twenty years later; a start
        // year Y allows Y to Y+20.
        picker.setDateRangeStart(Integer.valueOf(DateUtil.getYear(date)), 1, 1);
        picker.setDateRangeEnd(Integer.valueOf(DateUtil.getYear(date)) + 20, 12, 31);
        // Preselects every wheel from tempTime.
        picker.setSelectedItem(Integer.valueOf(DateUtil.getYear(date)), Integer.valueOf(DateUtil.getMonth(date)), Integer.valueOf(DateUtil.getDay(date)), Integer.valueOf(DateUtil.getHour(date)), Integer.valueOf(DateUtil.getMinutes(date)));
        picker.setLabelTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        picker.setSubmitTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        picker.setCancelTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
        picker.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
        picker.getContentView().setBackgroundColor(Color.WHITE);
        View footerView = View.inflate(mContext, R.layout.date_time_dialog_new_bottom, null);
        TextView tvCancel = footerView.findViewById(R.id.tv_cancel);


        final TextView mTvRepeat = footerView.findViewById(R.id.tv_repeat);


        // Shows the committed repeat.
        if (repeat != null) {
            mTvRepeat.setText(repeat.getName());
        } else {
            mTvRepeat.setText("无重复");
        }
        LinearLayout linRepeat = footerView.findViewById(R.id.lin_repeat);
        linRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The repeat dialog gets the committed repeat type and whether the day in tempTime
                // is a workday.
                RepeatDialog dialog2 = (RepeatDialog) ARouter.getInstance().build("/neworder/dialog/repeatorder")
                        .withInt("repeatMode", getRepeat())
                        .withBoolean("isWorkDay", DateUtil.isWorkDay(new Date(tempTime)))
                        .navigation();

                dialog2.setCallback(new SuccessCanelCallback<RepeatModel>() {
                    @Override
                    public void successCallback(RepeatModel param) {
                        // The choice is stored as pending and shown in the footer; repeat is
                        // updated only when the time is submitted.
                        if (param != null) {
                            mTmpRepeat = param;
                            mTvRepeat.setText(mTmpRepeat.getName());
                        } else {
                            showToast("选择失败");
                        }
                    }

                    @Override
                    public void cancelCallback(String msg) {

                    }
                });
                dialog2.show(getFragmentManager(), getTag());
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves startTime and repeat as they were.
                picker.dismiss();
            }
        });
        TextView tvSubmit = footerView.findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar calendar = DateUtil.getCurrent(tempTime);
                // Calendar months start at 0, so the wheel month is reduced by 1, e.g. wheel "03"
                // becomes 2. Seconds and milliseconds are not set here and keep the values in the
                // calendar from getCurrent.
                calendar.set(Integer.valueOf(picker.getSelectedYear()), Integer.valueOf(picker.getSelectedMonth()) - 1, Integer.valueOf(picker.getSelectedDay()), Integer.valueOf(picker.getSelectedHour()), Integer.valueOf(picker.getSelectedMinute()));

                        /*时间筛选*/
                if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                    showToast("提醒时间不能小于当前时间");
                } else{
                    // A valid time commits the reminder, shows its text and the close icon, then
                    // closes the picker.
                    startTime = calendar.getTimeInMillis();
                    mTvClock.setText(DateUtil.getDataStr(new Date(startTime)));
                    mViewLine.setVisibility(View.VISIBLE);
                    mImgeClose.setVisibility(View.VISIBLE);
                    // mTmpRepeat starts as the committed repeat each time the picker opens.
                    repeat = mTmpRepeat;
                    picker.dismiss();
                }


            }
        });
        picker.setFooterView(footerView);


        View headerView = View.inflate(mContext, R.layout.date_time_dialog_header, null);

        TextView tvName = headerView.findViewById(R.id.tv_date_type);
        final TextView dateText = headerView.findViewById(R.id.tv_date);
        tvName.setText("提醒时间");
        // The header starts from tempTime; the wheel listener below rewrites it as wheels move.
        dateText.setText(DateUtil.dateToSring1(new Date(tempTime)) + "日" + " " + DateUtil.getWeek(new Date(tempTime)) + "\r" + "\r" + DateUtil.dateToTime(new Date(tempTime)));

        picker.setOnWheelListener(new DateTimePicker.OnWheelListener() {
            // The listener keeps its own copies of the wheel values. mYear starts at the selected
            // year.
            String mYear = picker.getSelectedYear();
            String mMonth = picker.getSelectedMonth();
            String mDay = picker.getSelectedDay();
            String mHour = picker.getSelectedHour();
            String mMinute = picker.getSelectedMinute();

            @Override
            public void onYearWheeled(int index, String year) {
                // Year, month and day wheels rebuild tempTime so that the workday flag follows the
                // shown day. Hour and minute wheels update only the header; submit reads the time
                // straight from the picker.
                mYear = year;
                Calendar calendar = DateUtil.getCurrent(tempTime);
                calendar.set(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay), Integer.valueOf(mHour), Integer.valueOf(mMinute));

                tempTime = calendar.getTimeInMillis();

                dateText.setText(mYear + "/" + mMonth + "/" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r" + "\r" + mHour + ":" + mMinute);

            }

            @Override
            public void onMonthWheeled(int index, String month) {
                mMonth = month;
                Calendar calendar = DateUtil.getCurrent(tempTime);
                calendar.set(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay), Integer.valueOf(mHour), Integer.valueOf(mMinute));

                tempTime = calendar.getTimeInMillis();
                dateText.setText(mYear + "/" + mMonth + "/" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r" + "\r" + mHour + ":" + mMinute);

            }

            @Override
            public void onDayWheeled(int index, String day) {
                mDay = day;
                Calendar calendar = DateUtil.getCurrent(tempTime);
                calendar.set(Integer.valueOf(mYear), Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay), Integer.valueOf(mHour), Integer.valueOf(mMinute));

                tempTime = calendar.getTimeInMillis();
                dateText.setText(mYear + "/" + mMonth + "/" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r" + "\r" + mHour + ":" + mMinute);
            }

            @Override
            public void onHourWheeled(int index, String hour) {
                mHour = hour;
                dateText.setText(mYear + "/" + mMonth + "/" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r" + "\r" + mHour + ":" + mMinute);
            }

            @Override
            public void onMinuteWheeled(int index, String minute) {
                mMinute = minute;
                dateText.setText(mYear + "/" + mMonth + "/" + mDay + "日" + DateUtil.getWeek(DateUtil.string2Date(mYear + mMonth + mDay)) + "\r" + "\r" + mHour + ":" + mMinute);
            }


        });
        picker.setHeaderView(headerView);
        picker.setAnimationStyle(R.style.dialog_bottom_in);

        picker.show();

    }


    /**
     * Turns a stored repeat code into a model; any code other than "2" to "4" gives the no-repeat
     * model with type 1.
     */
    private RepeatModel getRepeat(String type) {
        switch (type) {
            case "1":
                return new RepeatModel("不重复", 1, true);
            case "2":
                return new RepeatModel("每天", 2, true);
            case "3":
                return new RepeatModel("工作日", 3, true);
            case "4":
                return new RepeatModel("周末", 4, true);
            default:
                return new RepeatModel("不重复", 1, true);
        }
    }




    @Override
    protected OrderCreateContract.orderCreatePresenter createPresenter() {
        // The base class builds its presenter from this.
        return new OrderCreatePresenter();
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base class, holding the views bound above.
        return R.layout.dialog_order_create;
    }
}
