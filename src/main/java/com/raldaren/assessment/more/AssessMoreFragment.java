/*
 * Shows one category's assessments in a vertical list. initView builds the adapter over the
 * presenter's test list, sets an empty-state view and asks the presenter to load the list for
 * typeId. The presenter fills that list and calls updateAdapter to redraw it. Tapping an item
 * opens the detail route with a shared-element transition from the tapped view.
 */
package com.raldaren.assessment.more;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.raldaren.assessment.Impl.AdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.main.adapter.TestDetailRecylerAdapter;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.util.OptionsCompatUtil;

@Route(path = "/assess/fragment/more")
public class AssessMoreFragment extends MyBaseFragment<AssessMoreFragmentControl.MoreFragmnetView, AssessMoreFragmentControl.MoreFragmentPresenter> implements AssessMoreFragmentControl.MoreFragmnetView {
    @BindView(R2.id.recy_view)
    RecyclerView mRecyclerView;

    TestDetailRecylerAdapter hotAdapter;

    /**
     * Category id for this page, taken from the fragment arguments.
     */
    @Autowired
    String typeId;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_assess_list;
    }

    @Override
    protected AssessMoreFragmentControl.MoreFragmentPresenter createPresenter() {
        return new AssessMoreFragmentPresenterImpl();
    }

    @Override
    protected void onFragmentVisible() {

    }

    @Override
    protected void initView() {
        hotAdapter = new TestDetailRecylerAdapter(mContext, R.layout.item_main_test_detail, mPresenter.getTestList(), new AdapterImpl() {
            @Override
            public void footShow() {
            }

            @Override
            public void ItemClick(int parpor) {

            }

            // Only this overload navigates; the position indexes the same list the adapter
            // displays.
            @Override
            public void ItemClick(int parpor, View view) {
                goDetail(parpor, view);
            }
        });
        //设置空布局
        hotAdapter.setEmptyView(R.layout.recycle_empty_view);
        View view = hotAdapter.getEmptyView();
        ImageView emptyView = view.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty, emptyView);
        TextView emptyViewHit = view.findViewById(R.id.tv_detail);
        emptyViewHit.setText("暂时没有数据");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(hotAdapter);
        // Loading starts last, after the adapter is attached, so updateAdapter has hotAdapter to
        // refresh.
        mPresenter.getTypeList(typeId);
    }


    private void goDetail(int parpor, View view) {
        ARouter.getInstance().build("/assess/activity/detail")
                .withString("assessmentId", mPresenter.getTestList().get(parpor).getId())
                .withString("image", mPresenter.getTestList().get(parpor).getImg())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, "assessDetailImage"))
                .navigation(mContext);
    }

    @Override
    public void updateAdapter() {
        hotAdapter.notifyDataSetChanged();
    }
}
