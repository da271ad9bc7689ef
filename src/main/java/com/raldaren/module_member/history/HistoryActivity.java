/*
 * Purchase-history screen. It sets up the top bar with a back button, attaches a HistoryAdapter to
 * the presenter's list, and configures the adapter's empty-state placeholder with an image and a
 * message. It then asks the presenter to fetch records. When the fetch succeeds, the presenter
 * fills that same list and calls update, which redraws the rows.
 */
package com.raldaren.module_member.history;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_member.R;
import com.raldaren.module_member.R2;
import com.raldaren.module_member.adapter.HistoryAdapter;

@Route(path = "/member/activity/memberhistory")
public class HistoryActivity extends MyBaseActivity<HistoryContract.HistoryView, HistoryContract.HistoryPresenter>
        implements HistoryContract.HistoryView{

    @BindView(R2.id.top_bar)
    QMUITopBar mTopBar;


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
        return R.layout.activity_member_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView dereferences mTopBar, mRecyclerView and mPresenter, so it must run after
        // super.onCreate.
        initView();
    }

    private void initView(){

        mTopBar.setTitle("购买记录");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter holds the presenter's own list object, not a copy, so whatever the
        // presenter's clear and addAll leave in it is what the adapter renders after update.
        historyAdapter = new HistoryAdapter(mContext, R.layout.item_member_history, mPresenter.getHistoryList());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setEmptyView(R.layout.recycle_empty_view);
        // getEmptyView is called after setEmptyView, which supplies the placeholder whose image
        // and text are filled in below.
        View emptyView=historyAdapter.getEmptyView();
        ImageView emptyImage = (ImageView) emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty,emptyImage);
        TextView tv_detail=(TextView) emptyView.findViewById(R.id.tv_detail);
        tv_detail.setText("暂时没有数据");

        // The fetch is started last, after the adapter is attached, so update always finds
        // historyAdapter set.
        mPresenter.getVipProduct();
    }

    @BindView(R2.id.rcy_list)
    RecyclerView mRecyclerView;

    HistoryAdapter historyAdapter;

    @Override
    public void update() {
        historyAdapter.notifyDataSetChanged();
    }
}
