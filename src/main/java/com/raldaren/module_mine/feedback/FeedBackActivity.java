/*
 * Shows the list of common questions fetched by FeedBackPresenterImpl and routes to the detail and
 * feedback screens. The adapter is built on the presenter's own issue list. When the presenter
 * appends fetched items and calls update, notifyDataSetChanged redraws from that same list.
 * Tapping a row opens the detail route with that issue's id and title, and the top bar's right
 * button opens the suggestion form.
 */
package com.raldaren.module_mine.feedback;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.feedback.Model.IssueModel;
import com.raldaren.module_mine.feedback.adapter.FeedBackAdapter;

@Route(path = "/mine/activity/feedback")
public class FeedBackActivity extends MyBaseActivity<FeedBackContract.FeedBackView, FeedBackContract.FeedBackPresenter> implements FeedBackContract.FeedBackView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recyclerview)
    RecyclerView mRecyclerView;
    FeedBackAdapter adapter;
    Button mRightButton;

    @Override
    protected FeedBackContract.FeedBackPresenter createPresenter() {
        return new FeedBackPresenterImpl();
    }
    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView uses mTopBar, mRecyclerView and mPresenter, so it runs after super.onCreate.
        initView();
    }

    private void initView() {
        mTopBar.setTitle("常见问题");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightButton= mTopBar.addRightTextButton("意见反馈", R.id.qmui_right_text);
        mRightButton.setTextColor(ContextCompat.getColor(mContext,R.color._00A9FF));
        mRightButton.setTextSize(15);
        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSuggestCommit();
            }
        });

        // The adapter and the click handler both read mPresenter.getIssueList(), the list the
        // presenter later fills, so a position reported by the adapter indexes the same data.
        adapter=new FeedBackAdapter(mContext, R.layout.item_feedback, mPresenter.getIssueList(), new BaseAdapterImpl() {
            @Override
            public void footShow() {

            }

            @Override
            public void ItemClick(int position) {
               goDetail(mPresenter.getIssueList().get(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The fetch starts only after the adapter is attached, so the update callback always has
        // an adapter to notify.
        mPresenter.getProblemList();
    }

    public void goDetail(IssueModel issueBean){
        ARouter.getInstance()
                .build("/mine/activity/feedbackdetail")
                .withString("problemId",issueBean.getId()+"")
                .withString("title",issueBean.getTitle())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

    public void goSuggestCommit(){
        ARouter.getInstance()
                .build("/mine/activity/suggestcommit")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this);
    }

    /**
     * The presenter calls this after appending fetched issues. The whole list is redrawn because
     * any number of rows may have been added at the end.
     */
    @Override
    public void update() {
        adapter.notifyDataSetChanged();
    }
}
