/*
 * Shows a day's order items in two lists and lets the user switch between a today view and a month
 * calendar, where items can be refreshed, completed and opened. The presenter owns the data:
 * getDateList backs the first adapter with one leading header row, and getOrderList backs the
 * second. Both adapters are redrawn when the presenter calls back through updateAdapter or
 * updateInster. dateTime holds the selected day as text and is passed to every getOrder call, so
 * each path that changes the day updates it first. Detail, edit and history screens are opened
 * with request codes 2, 3 and 4, and their results trigger a reload, a local row removal or a new
 * completion check.
 */
package com.raldaren.module_order.mainorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.util.Pair;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.model.UserImageEvent;
import com.raldaren.module_common.util.DateUtil;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.adapter.OrderMainAdapter;
import com.raldaren.module_order.mainorder.adapter.OrderMainAdapter2;
import com.raldaren.module_order.model.OrderItemBean;

import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/order/fragment/main")
public class OrderMainFragment extends MyBaseFragment<OrderMainContract.OrderMainView, OrderMainContract.OrderMainPresenter> implements OrderMainContract.OrderMainView {

    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    @BindView(R2.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R2.id.action_button)
    FloatingActionButton mActionButton;
    @BindView(R2.id.img_user)
    ImageView mImageUser;
    @BindView(R2.id.lin_today)
    LinearLayout mLinToday;
    @BindView(R2.id.lin_dispose)
    LinearLayout mLinDispose;

    @BindView(R2.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView2;
    @BindView(R2.id.tv_count)
    TextView mTvCount;
    @BindView(R2.id.tv_total)
    TextView mTvTotal;
    @BindView(R2.id.img_total)
    ImageView mImageTotal;
    @BindView(R2.id.tv_comment)
    TextView mTvComment;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.img_close)
    ImageView mImageClose;

    /**
     * 0 shows the today panel and 1 shows the calendar; notificChange flips between them and
     * nothing else writes this field.
     */
    private int orderType = 0;
    private OrderMainAdapter orderMainAdapter;
    private OrderMainAdapter2 orderMainAdapter2;

    /**
     * Index into the presenter's order list of the item last opened for detail; delPossition
     * removes that row when the detail screen reports a deletion. Taps in the first list are
     * shifted down by one to match this index.
     */
    private int possition;

    /**
     * Last month reported by the calendar, shown in mTvTotal while the calendar is open and
     * compared with the current month when it reopens.
     */
    private int scorMonth = DateUtil.getCurrentMonth();
    /**
     * Becomes true once the presenter has answered the history check through updateDispose, after
     * which onVisible stops asking.
     */
    private boolean isShowHistory = false;
    /**
     * Selected day in the text form that DateUtil.dateToSring3 produces; starts at today.
     */
    private String dateTime = DateUtil.dateToSring3(new Date());

    @Override
    protected OrderMainContract.OrderMainPresenter createPresenter() {
        return new OrderMainPresentImp();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_main;
    }

    @Override
    protected void onFragmentVisible() {
        onVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onUserImgEvent is delivered for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    private void onVisible() {
        // The spinner is shown before loading; updateAdapter or setRefreshFinsh turns it off when
        // the presenter answers.
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setProgressViewOffset(true, -50, 100);
        mPresenter.getOrder(dateTime);
        // The count of earlier unfinished items is fetched only until the first answer arrives;
        // later checks come from the history screen's result.
        if (!isShowHistory) {
            mPresenter.getCompleteInfo();
        }
    }

    @Override
    protected void initView() {
        // Starts in the today view, which matches orderType 0.
        mLinToday.setVisibility(View.VISIBLE);
        mCalendarLayout.setVisibility(View.GONE);
        mActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goEdit();
            }
        });
        setImageColor(mImageClose, R.color._FBA52B);
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first adapter shows the date list, whose item 0 is a header, so item taps subtract
        // one to reach the order list index: tapping adapter position 3 completes or opens order
        // item 2.
        orderMainAdapter = new OrderMainAdapter(mContext, R.layout.adapter_item_order, R.layout.adapter_item_order_type, mPresenter.getDateList(), new OrderMainAdapter.Impl() {
            @Override
            public void ItemClick(int position) {
                mPresenter.clickComplete(dateTime, position - 1);
            }

            @Override
            public void scrollToCurrent() {
                scrollCurrent();
            }

            @Override
            public String getTypeItemText() {
                // Header text is finished over total; for example, 2 of 5 items complete gives
                // "2/5".
                return getFinshItem() + "/" + mPresenter.getOrderList().size();
            }

            @Override
            public void ItemClick(int position, Pair... pairs) {
                possition = position - 1;
                goDetail(possition, pairs);
            }

            @Override
            public void footShow() {

            }
        });
        mCalendarView.getSelectedCalendar().getTimeInMillis();
        mRecyclerView.setAdapter(orderMainAdapter);
        // The second adapter shows the order list directly, so its positions need no shift.
        orderMainAdapter2 = new OrderMainAdapter2(mContext, R.layout.adapter_item_order, mPresenter.getOrderList(), new OrderMainAdapter2.Impl() {
            @Override
            public void ItemClick(int position, Pair... pairs) {
                possition = position;
                goDetail(possition, pairs);
            }

            @Override
            public void ItemClick(int position) {
                mPresenter.clickComplete(dateTime, position);
            }

            @Override
            public void footShow() {

            }
        });
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView2.setAdapter(orderMainAdapter2);
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Writes the chosen time into the presenter's type bean date in place, then
                // reloads orders for that day.
                mPresenter.getTypeBean().getDate().setTime(calendar.getTimeInMillis());
                dateTime = DateUtil.dateToSring3(new Date(calendar.getTimeInMillis()));
                mPresenter.getOrder(dateTime);
            }
        });
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                scorMonth = month;
                mTvTotal.setText(scorMonth + "");
            }
        });
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads only the current day; the history count is not checked
                // again.
                mPresenter.getOrder(dateTime);
            }
        });
    }

    @Override
    public void updateAdapter() {
        // mTvCount shows finished over total in the same form as the first list's header.
        mTvCount.setText(getFinshItem() + "/" + mPresenter.getOrderList().size());
        orderMainAdapter.notifyDataSetChanged();
        orderMainAdapter2.notifyDataSetChanged();
        // Ends any spinner that onVisible or a pull to refresh started.
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setRefreshFinsh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void setSchemeDate(Map<String, Calendar> schemes) {
        mCalendarView.setSchemeDate(schemes);
    }

    /**
     * Counts the items of the presenter's order list that are marked complete; an empty list gives
     * 0.
     */
    public int getFinshItem() {
        int finsh = 0;
        for (OrderItemBean itemBean : mPresenter.getOrderList()) {
            if (itemBean.isComplete()) {
                finsh++;
            }
        }
        return finsh;
    }

    public void updateInfo() {
        mPresenter.getOrder(dateTime);
    }

    @OnClick(R2.id.rel_total)
    public void notificChange() {
        switch (orderType) {
            case 0:
                orderType = 1;
                // Opening the calendar asks the presenter for its time list.
                mPresenter.getTimeList();
                mImageTotal.setImageResource(R.mipmap.total2);

                mLinToday.setVisibility(View.GONE);
                mCalendarLayout.setVisibility(View.VISIBLE);
                mTvTotal.setText(scorMonth + "");
                // Scrolls back to today only if the calendar's current day, month or year, or the
                // last month it showed, differs from today according to DateUtil; the selection is
                // cleared either way.
                if (mCalendarView.getCurDay() != DateUtil.getCurrentDay() || scorMonth != DateUtil.getCurrentMonth() || mCalendarView.getCurMonth() != DateUtil.getCurrentMonth() || mCalendarView.getCurYear() != DateUtil.getCurrentYear()) {
                    mCalendarView.scrollToCurrent(true);
                }
                mCalendarView.clearSingleSelect();

                break;
            case 1:
                orderType = 0;
                mTvTotal.setText("");
                mImageTotal.setImageResource(R.mipmap.total);
                mLinToday.setVisibility(View.VISIBLE);
                mCalendarLayout.setVisibility(View.GONE);
                // Leaving the calendar resets the day to today, both in dateTime and in the
                // presenter's type bean, and reloads that day's orders.
                dateTime = DateUtil.dateToSring3(new Date());
                mPresenter.getTypeBean().setDate(new Date());
                mPresenter.getOrder(dateTime);

                break;
        }
    }

    @OnClick(R2.id.tv_dispose)
    public void onDispose() {
        goHistory();
    }

    @OnClick(R2.id.img_close)
    public void onClose() {
        mLinDispose.setVisibility(View.GONE);
    }

    @Override
    public void updateDispose(int plan) {
        // A plan count of 0 hides the banner; any other value shows it with the count of
        // unfinished earlier items.
        if (plan == 0) {
            mLinDispose.setVisibility(View.GONE);
        } else {
            mTvComment.setText("您有" + plan + "条历史未完成事项");
            mLinDispose.setVisibility(View.VISIBLE);
        }
        // Set for every value, including 0, so onVisible skips the check from now on.
        isShowHistory = true;
    }

    @Override
    public void updateInster() {
        mTvCount.setText(getFinshItem() + "/" + mPresenter.getOrderList().size());
        orderMainAdapter.notifyDataSetChanged();
        orderMainAdapter2.notifyDataSetChanged();
    }

    /***
     * 历史事项
     */
    public void goHistory() {
        // Request code 4; an OK result runs getCompleteInfo again to refresh the banner.
        ARouter.getInstance().build("/order/activity/history").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 4);
    }

    /***
     * 详情
     */
    public void goDetail(int index, Pair... pairs) {
        // Items whose id is "1" or empty open the edit screen instead of the detail screen.
        if (TextUtils.equals("1", mPresenter.getOrderList().get(index).getId()) || TextUtils.isEmpty(mPresenter.getOrderList().get(index).getId())) {
            goEdit();
        } else {
            // Request code 2, sent with backPosition, itemId and the selected day; possition
            // already holds index here, so delPossition can remove the row when the screen
            // returns.
            ARouter.getInstance().build("/order/activity/detail")
                    .withInt("backPosition", index)
                    .withString("itemId", mPresenter.getOrderList().get(index).getId())
                    .withString("time", dateTime)
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), pairs))
                    .navigation(getActivity(), 2);
        }
    }

    /***
     * 显示当天
     */
    public void scrollCurrent() {
        // Resets to today and scrolls the calendar there without calling getOrder; only the first
        // adapter is redrawn.
        dateTime = DateUtil.dateToSring3(new Date());
        mCalendarView.scrollToCurrent(true);
        mCalendarView.clearSingleSelect();
        mPresenter.getTypeBean().setDate(new Date());
        orderMainAdapter.notifyDataSetChanged();
    }

    /***
     * 删除相关行
     */
    private void delPossition() {
        // The two lists are offset by one, so order index 2 is date list row 3. Each removal is
        // followed by its own notifyItemRemoved so the animation matches the data.
        if (possition > -1) {
            mPresenter.getDateList().remove(possition + 1);
            orderMainAdapter.notifyItemRemoved(possition + 1);

            mPresenter.getOrderList().remove(possition);
            orderMainAdapter2.notifyItemRemoved(possition);

            mTvCount.setText(getFinshItem() + "/" + mPresenter.getOrderList().size());
            // Row 0 is the header that shows finished over total, so it is redrawn after the count
            // changes.
            orderMainAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        // Type 0 from the detail screen means the day is reloaded; any other type
                        // means the item was deleted, so only its row is removed locally. Without
                        // an intent nothing happens.
                        if (data.getIntExtra("type", 0) == 0) {
                            updateInfo();
                        } else {
                            delPossition();
                        }
                    }
                    break;
                case 3:
                    // After an item is created in the edit screen, the day is reloaded.
                    updateInfo();
                    break;
                case 4:
                    mPresenter.getCompleteInfo();
                    break;
            }
        }
    }

    /***
     * 新建事项
     */
    public void goEdit() {
        // Request code 3, titled as a new item.
        ARouter.getInstance().build("/order/activity/edit").withString("title", "新建事项").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity(), 3);
    }

    @OnClick(R2.id.img_user)
    public void goMine() {
        // Started without a request code, so no result comes back to onActivityResult.
        ARouter.getInstance().build("/mine/activity/MainMine").withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity())).navigation(getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在主线程接收
    public void onUserImgEvent(UserImageEvent event) {
        // Reloads the avatar with a circular crop whenever a UserImageEvent is posted.
        GlideUtil.load(mContext, UserInfoUtil.getUserImage(), R.mipmap.mine_user, mImageUser, RequestOptions.circleCropTransform());
    }

    //取消订阅
    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy to pair with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
