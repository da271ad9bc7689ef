/*
 * Shows a calendar with marked dates and, below it, the orders for the selected day. On create,
 * the adapter is bound to the presenter's own item list, the presenter is asked for the dates to
 * mark, and the calendar jumps to today. Picking a day sets the title and asks the presenter for
 * that day's orders; the presenter answers through updateListView and setSchemeDate. The img_jin
 * image is shown only when a day other than today is selected, and tapping it returns the calendar
 * to today.
 */
package com.raldaren.module_order.mainorder;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.SoundPoolUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.order_create.OrderCreateDialog;
import com.raldaren.module_order.mainorder.search.adapter.OrderSearchAdapter;

import java.util.Date;
import java.util.Map;

@Route(path = "/order/activity/orderDate")
public class OrderDateActivity
        extends MyBaseActivity<OrderDateContract.OrderDateView, OrderDateContract.OrderDatePresenter>
        implements OrderDateContract.OrderDateView {

    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.img_jin)
    ImageView mImgJin;
    @BindView(R2.id.coor_comment)
    CoordinatorLayout mCoorComment;

    /**
     * The adapter wraps the list returned by getOrderItems, so updateListView only needs to notify
     * it.
     */
    OrderSearchAdapter searchAdapter;

    @Override
    protected OrderDateContract.OrderDatePresenter createPresenter() {
        return new OrderDatePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Stops sounds started through SoundPoolUtil before the screen is torn down.
        SoundPoolUtil.soundCancel();
        super.onDestroy();
    }

    @Override
    protected void fitsystemWindow() {
        // Pads the top bar by the status bar height and the coordinator by the navigation bar
        // height, so content clears the system bars.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        mCoorComment.setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    private void initView() {

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Starts with today's date as the title, in the same format that is sent to the presenter.
        mTopBar.setTitle(DateUtil.dateToSring3(new Date()));
        mTopBar.setTitleGravity(Gravity.CENTER);
        mTopBar.setBackgroundDividerEnabled(false);
        // An alpha of 0 makes the top bar background fully transparent over the calendar.
        mTopBar.setBackgroundAlpha(0);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // The same formatted string is shown and sent; the presenter keeps it as the
                // current date for later reloads that pass "".
                mTopBar.setTitle(DateUtil.dateToSring3(new Date(calendar.getTimeInMillis())));
                mPresenter.getOrderforDate(DateUtil.dateToSring3(new Date(calendar.getTimeInMillis())));
                // The back-to-today image is pointless on today itself, so it is hidden there.
                if (calendar.isCurrentDay()) {
                    mImgJin.setVisibility(View.GONE);
                } else {
                    mImgJin.setVisibility(View.VISIBLE);
                }
            }
        });

        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // Changing month moves the calendar to the 1st of that month, unless a day of
                // that month is already selected.
                Calendar selected = mCalendarView.getSelectedCalendar();
                if (selected == null || selected.getYear() != year || selected.getMonth() != month) {
                    mCalendarView.scrollToCalendar(year, month, 1);
                }
            }
        });

        // The callbacks are empty, so taps and checkbox changes in the list do nothing on this
        // screen. The final false is passed through to the adapter as given.
        searchAdapter = new OrderSearchAdapter
                (mContext, R.layout.item_search_order, mPresenter.getOrderItems(), new OrderSearchAdapter.Impl() {
                    @Override
                    public void footShow() {
                    }

                    @Override
                    public void ItemClick(int orderId) {

                    }

                    @Override
                    public void boxCheck(OrderItemBean orderItemBean) {

                    }
                },false);
        // The empty view replaces the list when there are no items; its picture, text and
        // background are set below.
        searchAdapter.setEmptyView(R.layout.recycle_empty_view);
        View emptyView = searchAdapter.getEmptyView();
        ImageView image = emptyView.findViewById(R.id.image_view);
        ConstraintLayout con = emptyView.findViewById(R.id.con_content);
        GlideUtil.load(mContext, R.mipmap.order_empty, image);
        TextView textView = emptyView.findViewById(R.id.tv_detail);
        textView.setText("这里空空如也~");
        // A transparent background lets the screen behind show through the empty view.
        con.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(searchAdapter);

        // The response arrives later through setSchemeDate, which also scrolls to today.
        mPresenter.getTimeList();

        // Called directly so the first screen starts with no selection and today in view, the same
        // as tapping the image.
        onImageClick();
    }

    @Override
    public void updateListView() {
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSchemeDate(Map<String, Calendar> map) {
        mCalendarView.setSchemeDate(map);
        // Scrolls to today once the marks are applied, with animation.
        mCalendarView.scrollToCurrent(true);
    }

    @Override
    public void setResult() {
        // Marks the screen's result as RESULT_OK for the caller; the presenter calls this after
        // newClickComplete succeeds.
        setResult(RESULT_OK);
    }

    /**
     * Opens the create-order dialog through ARouter, adding the item as the "orderBean" parcelable
     * when one is given. The cast expects that route to resolve to an OrderCreateDialog.
     */
    public void createOrder(OrderItemBean item) {
        OrderCreateDialog dialog;
        if (item != null) {
            dialog = (OrderCreateDialog) ARouter
                    .getInstance()
                    .build("/neworder/dialog/createorder")
                    .withParcelable("orderBean",item)
                    .navigation(mContext);
        } else {
            dialog = (OrderCreateDialog) ARouter
                    .getInstance()
                    .build("/neworder/dialog/createorder")
                    .navigation(mContext);
        }
        dialog.setImpl(new OrderCreateDialog.OrderCreateImpl() {
            @Override
            public void orderDismiss() {
                // Passing "" makes the presenter reload the date it last requested.
                mPresenter.getOrderforDate("");
            }
        });
        dialog.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R2.id.img_jin)
    public void onImageClick() {
        // Clears the selected day and scrolls back to today.
        mCalendarView.clearSingleSelect();
        mCalendarView.scrollToCurrent(true);
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
