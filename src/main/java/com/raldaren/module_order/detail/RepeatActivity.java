/*
 * Lets the user pick a repeat mode from a list and returns it as the activity result when leaving.
 * The presenter's list is set up from isWorkDay. setRepeatMode then checks the entries whose type
 * equals the incoming repeatMode. Each item tap overwrites repeatMode with the tapped entry's
 * type.
 */
package com.raldaren.module_order.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.detail.model.RepeatModel;

@Route(path = "/order/activity/repeat")
public class RepeatActivity extends MyBaseActivity<RepeatContract.RepeatView, RepeatContract.RepeatPresenter> implements RepeatContract.RepeatView{



    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    // 重复模式
    @Autowired
    int repeatMode;
    RepeatAdapter repeatAdapter;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    // 是否为工作日循环
    @Autowired
    boolean isWorkDay;

    @Override
    protected RepeatContract.RepeatPresenter createPresenter() {
        return new RepeatPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("重复");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Runs first because setRepeatMode and the adapter both read getRepeatList afterwards.
        mPresenter.setList(isWorkDay);
        setRepeatMode();
        repeatAdapter =new  RepeatAdapter(mContext,R.layout.item_order_repeat, mPresenter.getRepeatList(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Records the tapped entry's type. The result sent back is this value, not the
                // entries' checked flags.
                repeatMode=mPresenter.getRepeatList().get(position).getType();
            }

            @Override
            public void footShow() {

            }
        } );
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(repeatAdapter);
    }

    /**
     * Checks the entries whose type equals repeatMode and clears all the others. If no type
     * matches, for example when repeatMode was left at 0, nothing is checked.
     */
    public void setRepeatMode() {
        for (RepeatModel model : mPresenter.getRepeatList()) {
            if (repeatMode == model.getType()) {
                model.setChecked(true);
            } else {
                model.setChecked(false);
            }
        }
    }
    /**
     * The result is set before super.onBackPressed finishes the activity, so the top bar button
     * and the system back key both deliver repeatMode with RESULT_OK. isWorkDay is not sent back.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("repeatMode", repeatMode);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
