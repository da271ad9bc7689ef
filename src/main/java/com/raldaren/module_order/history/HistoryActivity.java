/*
 * Shows a refreshable list of unfinished items grouped under date headers, where rows are selected
 * one by one or all at once and the selection is then deleted, completed or moved to a chosen date
 * through the presenter. The activity keeps only UI state: isCheckAll mirrors the select-all
 * checkbox and isCanClick gates the three bottom buttons, written by setCheckBox and changeBottom.
 * Each row tap runs changeBottomText so both can be recomputed. Loading starts in initView with
 * the spinner on, and notifyAdapter or setRefreshFinsh turns it off.
 */
package com.raldaren.module_order.history;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;

import java.util.Calendar;
import java.util.Date;

@Route(path = "/order/activity/history")
public class HistoryActivity extends MyBaseActivity<HistoryContract.HistoryView, HistoryContract.HistoryPresenter> implements HistoryContract.HistoryView{
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.checkbox)
    CheckBox mCheckBox;
    @BindView(R2.id.tv_done)
    TextView mTvDone;
    @BindView(R2.id.tv_delay)
    TextView mTvDelay;
    @BindView(R2.id.tv_del)
    TextView mTvDel;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;


    /**
     * Last value passed to setCheckBox; changeCheckAll asks for the opposite of it.
     */
    boolean isCheckAll = false;
    /**
     * While false, onDel, onDelay and onDone do nothing; only changeBottom sets it.
     */
    boolean isCanClick = false;
    HistoryAdapter historyAdapter;
    @Override
    protected HistoryContract.HistoryPresenter createPresenter() {
        return new HistoryPresenterImpl();
    }


    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("\u5386\u53f2\u672a\u5b8c\u6210\u4e8b\u9879");
        // It is set up front, so every exit reports OK to the caller.
        setResult(RESULT_OK);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The adapter holds the list object returned by getDateList, and notifyAdapter redraws
        // from that same object, so loaded rows must appear in it. Each row tap comes back here
        // through ItemClick.
        historyAdapter = new HistoryAdapter(mContext, R.layout.adapter_item_order_edit, R.layout.adapter_item_order_type_edit, mPresenter.getDateList(), new BaseAdapterImpl() {
            @Override
            public void footShow() {

            }

            @Override
            public void ItemClick(int pos) {
                changeBottomText();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(historyAdapter);

        //刷新
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.getCompleteList();
            }
        });
        // setRefreshing does not fire onRefresh, so the spinner is shown by hand and the first
        // load is started explicitly on the next line.
        mSwipeRefresh.setRefreshing(true);
        mPresenter.getCompleteList();
    }

    /**
     * 方法名称：changeCheckAll
     * 功能描述：更改所有全选
     */
    @OnClick(R2.id.lin_select_all)
    public void changeCheckAll(){
        // Requests the opposite of the current state; for example, with isCheckAll false this asks
        // for every row to be checked.
        mPresenter.changeCheckedAll(!isCheckAll);
        // isCheckAll is read after the presenter call, so it reflects any update setCheckBox made
        // during that call, and the buttons follow that value.
        changeBottom(isCheckAll);
        historyAdapter.notifyDataSetChanged();
    }
    /**
     * 方法名称：changeBottomText
     * 功能描述：检查全选状态和底部按钮
     */
    public void changeBottomText(){
        mPresenter.checkSelectAll();
        mPresenter.checkBottom();
    }

    /**
     * 方法名称：setCheckBox
     * 功能描述：设置全选状态
     */
    @Override
    public void setCheckBox(boolean isCheckAll) {
        mCheckBox.setChecked(isCheckAll);
        this.isCheckAll = isCheckAll;
    }

    @Override
    public void notifyAdapter() {
        // Stops the spinner started in initView or by a pull, then redraws from the adapter's
        // list.
        mSwipeRefresh.setRefreshing(false);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 方法名称：changeBottom
     * 功能描述：改变底部颜色
     */
    @Override
    public void changeBottom(boolean isCanClick) {
        // Stored so the three click handlers can ignore taps while the buttons are disabled; the
        // red, blue and gray styles only display that state.
        this.isCanClick = isCanClick;
        if(isCanClick){
            mTvDel.setBackgroundResource(R.drawable.red_bg_stroke);
            mTvDel.setTextColor(ContextCompat.getColor(mContext,R.color._FF5F5F));
            mTvDelay.setBackgroundResource(R.drawable.blue_bg_stroke);
            mTvDelay.setTextColor(ContextCompat.getColor(mContext,R.color._00A9FF));
            mTvDone.setBackgroundResource(R.drawable.blue_bg_stroke);
            mTvDone.setTextColor(ContextCompat.getColor(mContext,R.color._00A9FF));
        }else{
            mTvDel.setBackgroundResource(R.drawable.gray_bg_stroke);
            mTvDel.setTextColor(ContextCompat.getColor(mContext,R.color._EDEDED));
            mTvDelay.setBackgroundResource(R.drawable.gray_bg_stroke);
            mTvDelay.setTextColor(ContextCompat.getColor(mContext,R.color._EDEDED));
            mTvDone.setBackgroundResource(R.drawable.gray_bg_stroke);
            mTvDone.setTextColor(ContextCompat.getColor(mContext,R.color._EDEDED));
        }
    }

    /**
     * 方法名称：setRefreshFinsh
     * 功能描述：结束刷新
     */
    @Override
    public void setRefreshFinsh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @OnClick(R2.id.tv_del)
    public void onDel(){
        if(isCanClick){
            mPresenter.delete();
        }
    }

    @OnClick(R2.id.tv_delay)
    public void onDelay(){
        if(isCanClick){
            showePicker();
        }
    }

    @OnClick(R2.id.tv_done)
    public void onDone(){
        if(isCanClick){
           mPresenter.complete();
        }
    }
    /**
     * Opens a month-and-day picker preset to today. On submit, the chosen day in the current year
     * is passed to the presenter's delay as a string from DateUtil.dateToSring3, and cancel only
     * closes the dialog.
     */
    public void showePicker() {
        Date date = new Date();
        // mode 2: month and day
        final DatePicker dateTimePicker = new DatePicker(this, 2);
        dateTimePicker.setCycleDisable(false);
        dateTimePicker.setOffset(3);
        dateTimePicker.setLabel("", "\u6708", "");
        dateTimePicker.setDividerVisible(false);
        dateTimePicker.setTopLineVisible(false);
        dateTimePicker.setSelectedItem(Integer.valueOf(DateUtil.getMonth(date)), Integer.valueOf(DateUtil.getDay(date)));
        dateTimePicker.setTextColor(ContextCompat.getColor(mContext,R.color._656565));
        dateTimePicker.setUseWeight(true);
        dateTimePicker.setLabelTextColor(ContextCompat.getColor(mContext,R.color._656565));
        dateTimePicker.setSubmitTextColor(ContextCompat.getColor(mContext,R.color._282828));
        dateTimePicker.setCancelTextColor(ContextCompat.getColor(mContext,R.color._282828));
        dateTimePicker.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        dateTimePicker.getContentView().setBackgroundColor(Color.WHITE);
        View footerVIew = View.inflate(mContext,R.layout.date_time_dialog_bottom,null);
        TextView tvCancel = (TextView) footerVIew.findViewById(R.id.tv_cancel);
        TextView tvSubmit = (TextView) footerVIew.findViewById(R.id.tv_submit);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateTimePicker.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar selectCalendar = Calendar.getInstance();
                // Calendar months start at 0, hence the minus one: picker month 3 and day 15
                // become set(year, 2, 15), the fifteenth of March, with the time of day taken from
                // now. The year is always the current one, so choosing a month earlier than
                // today's gives a date earlier this year.
                selectCalendar.set(DateUtil.getCurrentYear(), Integer.valueOf(dateTimePicker.getSelectedMonth())-1, Integer.valueOf(dateTimePicker.getSelectedDay()));
                mPresenter.delay(DateUtil.dateToSring3(new java.util.Date(selectCalendar.getTimeInMillis())));
                dateTimePicker.dismiss();
            }
        });
        dateTimePicker.setFooterView(footerVIew);
        View headerView = View.inflate(mContext,R.layout.date_time_dialog_header,null);
        TextView tvDateType = (TextView) headerView.findViewById(R.id.tv_date_type);
        TextView tvDate = (TextView) headerView.findViewById(R.id.tv_date);
        tvDateType.setText("\u8bf7\u9009\u62e9\u65e5\u671f");
        tvDateType.setPadding(0,ScreenUtil.dip2px(mContext,15),0,ScreenUtil.dip2px(mContext,15));
        tvDate.setVisibility(View.GONE);
        dateTimePicker.setHeaderView(headerView);
        dateTimePicker.setAnimationStyle(R.style.dialog_bottom_in);
        dateTimePicker.show();
    }
}
