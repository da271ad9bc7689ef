/*
 * Shows the user's wanted tests, followed by recommended hot tests, in one list and opens a test's
 * detail page on tap. On create it sets up the top bar and a WantAdapter over the presenter's
 * list, then asks the presenter to load. The presenter calls update when rows change, so the
 * adapter redraws.
 */
package com.raldaren.assessment.wanttest;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.wanttest.adapter.WantAdapter;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;

/**
 * @ClassName: WantActivity
 * @Description 作用：想测页面
 */

@Route(path = "/assess/activity/want")
public class WantActivity extends MyBaseActivity<WantContract.WantView, WantContract.WantPresenter>
        implements WantContract.WantView {

    @BindView(R.id.track_topbar)
    QMUITopBar mTopBar;
    @BindView(R.id.list)
    RecyclerView mRecyclerView;

    WantAdapter wantAdapter;

    @Override
    protected WantContract.WantPresenter createPresenter() {
        return new WantPresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wanttest;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView reads the bound views and mPresenter, so it has to run after super.onCreate.
        initView();
    }

    private void initView() {

        // Reported to a caller that started this screen for a result, however the user leaves.
        setResult(Activity.RESULT_OK);

        mTopBar.setTitle("想测");
        mTopBar.setBackgroundAlpha(0);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The three layouts are for test cards, the section label and the empty-state row, in the
        // order WantAdapter's constructor takes them.
        wantAdapter = new WantAdapter(mContext, R.layout.item_main_test_detail,
                R.layout.item_want_label, R.layout.item_empty_want, mPresenter.getList(), new AdapterImpl() {
            @Override
            public void ItemClick(int position) {

            }

            @Override
            public void ItemClick(int position, View view) {
                // The card's image view is passed on so it can serve as the shared view in the
                // opening transition.
                goDetail(position, view);
            }

            @Override
            public void footShow() {

            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(wantAdapter);

        // Starts the load: the presenter fetches the want list, then fills the list and pages in
        // hot items.
        mPresenter.getTestList();
    }

    private void goDetail(int position, View view) {

        // The cast relies on card rows, which hold RecommendMode items, being the only rows that
        // WantAdapter gives a click listener.
        RecommendMode recommendMode = (RecommendMode) mPresenter.getList().get(position);
        ARouter.getInstance()
                .build("/assess/activity/detail")
                .withString("assessmentId", recommendMode.getId())
                .withString("image",recommendMode.getImg())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this,view, "assessDetailImage"))
                .navigation(this);
    }


    @Override
    public void update() {
        wantAdapter.notifyDataSetChanged();
    }
}
