/*
 * Shows the list of city psychological-service partner organisations. onCreate calls initView,
 * which builds the adapter on the presenter's own list and then asks the presenter to load data.
 * When the response arrives, the presenter appends rows to that shared list and calls updateView,
 * which only tells the adapter to redraw.
 */
package com.raldaren.module_mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.adapter.PartnerAdapter;

@Route(path = "/mine/activity/partner")
public class PartnerActivity extends MyBaseActivity<PartnerContract.PartnerView, PartnerContract.PartnerPresenter> implements PartnerContract.PartnerView {
    @BindView(R2.id.mTopBar)
    QMUITopBar mTopBar;
    @BindView(R2.id.mRecyclerView)
    RecyclerView mRecyclerView;
    PartnerAdapter adapter;

    @Override
    protected PartnerContract.PartnerPresenter createPresenter() {
        return new PartnerPresenterImpl();
    }

    @Override
    protected void fitsystemWindow() {
        // Pushes the bar's content below the status bar, because fitWindow lets the layout extend
        // under it.
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0,0);
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("城市心理服务机构");
        mTopBar.setTitleGravity(Gravity.CENTER);
        // A transparent bar lets the activity background show through behind the title.
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The adapter shares the presenter's list instance, so it must be created before
        // getPartnerCity runs or the first update would notify no adapter.
        adapter=new PartnerAdapter(mContext,R.layout.item_partner,mPresenter.getList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        mPresenter.getPartnerCity();
    }

    @Override
    public void updateView() {
        // Redraws every row, because the presenter appends a whole batch at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }
}
