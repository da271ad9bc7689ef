/*
 * Lets the user switch reminders on or off and pick reminder times, then returns the choice to the
 * caller as the activity result. The incoming warnModes pre-checks matching entries in the
 * presenter's list. The adapter limits how many entries can be checked to count. Toggling the
 * switch only records warnStatus and shows or hides the list; the returned warnModes is built only
 * when leaving.
 */
package com.raldaren.module_order.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.View.SlideButton;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.detail.model.RemindTimeModel;

@Route(path = "/order/activity/remind")
public class RemindActivity extends MyBaseActivity<RemindContract.RemindView, RemindContract.RemindPresenter> implements RemindContract.RemindView {


    @BindView(R2.id.slide_button)
    SlideButton mSlideButton;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    // 选项卡状态
    @Autowired
    int warnStatus;
    // 多方式提醒方式
    @Autowired
    String warnModes;
    // 最多可以设置几个提醒，如果是日历模式，为1，其他为3
    @Autowired
    int count;
    /**
     * Shares the presenter's list objects, so the checks made through the adapter are what
     * addWarnModes later reads.
     */
    RemindAdapter remindAdapter;

    @Override
    protected RemindContract.RemindPresenter createPresenter() {
        return new RemindPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();

    }

    private void initView() {
        mTopBar.setTitle("提醒");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Marks the entries named in the incoming warnModes before the list is handed to the
        // adapter.
        setRemindList();
        remindAdapter = new RemindAdapter(mContext, R.layout.item_order_remind,
                mPresenter.getRemindList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
            }

            @Override
            public void footShow() {

            }
        });
        // Caps the number of checked entries; the adapter refuses a tap that would go past this
        // limit.
        remindAdapter.setCount(count);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(remindAdapter);


        mSlideButton.setBigCircleModel(Color.parseColor("#FFFFFFFF"), Color.parseColor("#FF00A9FF")
                , Color.parseColor("#FFECECEC"), Color.parseColor("#FFFFFFFF")
                , Color.parseColor("#FFFFFFFF"));
        mSlideButton.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
            @Override
            public void onCheckedChangeListener(boolean isChecked) {
                // Only warnStatus and the list's visibility change here. Item checks survive while
                // the list is hidden, but they are dropped from the result if the switch ends up
                // off.
                if (isChecked) {
                    warnStatus = 2;
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    warnStatus = 1;
                    warnModes = "2";
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        // Applies the incoming state to the switch. Any status other than 2 counts as off,
        // including a missing extra left at 0.
        if (warnStatus == 2) {
            mSlideButton.setChecked(true);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mSlideButton.setChecked(false);
            warnModes = "2";
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Matches by substring: an entry is checked when the text of its type occurs anywhere in
     * warnModes. For example, "2,3,7" checks types 3 and 7. A null warnModes checks nothing, and
     * entries that are already checked are never cleared here.
     */
    public void setRemindList() {
        for (RemindTimeModel model:mPresenter.getRemindList()){
            if (warnModes != null && warnModes.contains(model.getType()+"")){
                model.setChecked(true);
            }
        }
    }
    /**
     * Rebuilds warnModes as "2" followed by each checked type in list order. For example, types 4
     * and 8 checked give "2,4,8", and with none checked the result is just "2".
     */
    public void addWarnModes() {
        StringBuffer stringBuffer = new StringBuffer("2");
        for (RemindTimeModel model:mPresenter.getRemindList()){
            if (model.isChecked()){
                stringBuffer.append(","+model.getType());
            }
        }
        warnModes = stringBuffer.toString();
    }

    /**
     * The result is set before super.onBackPressed finishes the activity. The top bar's back
     * button and the system back key both come through here, so both return warnStatus and
     * warnModes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (warnStatus == 2){
            addWarnModes();
        }
        Intent intent = new Intent();
        intent.putExtra("warnStatus", warnStatus);
        intent.putExtra("warnModes", warnModes);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
