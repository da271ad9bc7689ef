/*
 * Shows one tab of the user's assessments; the status from the route argument selects unfinished
 * (0), finished (1) or unpaid (2). initView builds the row adapter over the presenter's own list.
 * Each time the fragment becomes visible, initDate sets the empty-state message and asks the
 * presenter to reload, and the presenter then changes that list and calls update or updateRemove
 * here. Row taps open the assessment detail. Label and button taps are routed by tab and item
 * status to a report fetch, a delete confirmation or the detail screen.
 */
package com.raldaren.assessment.manage.fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.raldaren.assessment.Impl.ManagerAdapterImpl;
import com.raldaren.assessment.R;
import com.raldaren.assessment.R2;
import com.raldaren.assessment.manage.adapter.ManagerTestAdapter;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.RecycleUtil;

@Route(path = "/assess/fragment/manage")
public class ManageFragment extends MyBaseFragment<ManageControl.ManageView, ManageControl.ManagePresenter> implements ManageControl.ManageView {
    /**
     * Injected from the "status" route argument; any value other than 0, 1 or 2 makes initDate
     * load nothing and leaves the empty text unset.
     */
    @Autowired
    int status;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.empty_view)
    QMUIEmptyView mEmptyView;
    ManagerTestAdapter testAdapter;
    /**
     * Detail line of the adapter's empty view, assigned in initView. initDate writes to it, so
     * initView must have run before the first visibility callback.
     */
    TextView textView;

    @Override
    protected void onFragmentVisible() {
        initDate();
    }

    @Override
    protected void initView() {
        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Passes the presenter's list object and this tab's status into the adapter. The presenter
        // later changes that same object and only sends notify calls through update and
        // updateRemove.
        testAdapter = new ManagerTestAdapter(mContext, R.layout.item_manager_detail, mPresenter.getManageList(), status, new ManagerAdapterImpl() {
            @Override
            public void ItemClick(int position, View view) {
                goDetail(position, view);
            }

            @Override
            public void reTextClick(final int position, View view) {
                // In the finished tab the label means view report, so the presenter fetches the
                // report and then calls goResult. In the other tabs the tap comes from the retest
                // label or from the unpaid tab's pay/delete button.
                if (status == 1){
                    //查看报告
                    mPresenter.getReports(position, view);
                }else {
                    // Item status 2 is treated as the delete-order case, and confirming the dialog
                    // deletes by position. An unpaid row with status 1, which shows go to pay,
                    // falls through to goDetail instead.
                    if (mPresenter.getManageList().get(position).getStatus() == 2){
                        //删除订单
                        showDialog("确定删除当前订单？", "提示：订单删除后将无法恢复", "取消", "确定", new DialogCallBack() {
                            @Override
                            public void onCommit(Object object) {
                                mPresenter.deleteTest(position);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }else {
                        //重新测试
                        goDetail(position, view);
                    }
                }
            }

            @Override
            public void ItemClick(int position) {
            }

            @Override
            public void footShow() {
            }
        });
        testAdapter.setEmptyView(R.layout.recycle_empty_img);
        View emptyView = testAdapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty, imageView);
        textView = emptyView.findViewById(R.id.tv_detail);
        TextView button = emptyView.findViewById(R.id.tv_button);
        button.setText("更好的了解自己");
        // Sets RESULT_OK on the host activity and backs out, leaving the caller to act on that
        // result.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().onBackPressed();
            }
        });
        RecycleUtil.addItemDecoration(mContext, mRecyclerView);
        mRecyclerView.setAdapter(testAdapter);
    }

    public void initDate() {
        switch (status){
            case 0:
                textView.setText("您暂时还没有未完成的测评!");
                mPresenter.getUnfinished();
                break;
            case 1:
                textView.setText("您暂时还没有已完成的测评!");
                mPresenter.getFinished();
                break;
            case 2:
                textView.setText("您暂时还没有待支付的测评!");
                mPresenter.getUnpaid();
                break;
        }
    }

    @Override
    protected ManageControl.ManagePresenter createPresenter() {
        return new ManagerPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager;
    }

    /**测试详情跳转*/
    private void goDetail(int position, View view){
        ARouter.getInstance()
                .build("/assess/activity/detail")
                .withString("assessmentId", mPresenter.getManageList().get(position).getId())
                .withString("image", mPresenter.getManageList().get(position).getImg())
                .withString("orderId", mPresenter.getManageList().get(position).getOrderId())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, "assessDetailImage"))
                .navigation(mContext);
    }

    @Override
    public void goResult(TextResultModel result, String img, View view) {
        // A non-null dimension list selects the new_result screen with no shared element;
        // otherwise the result screen animates from the tapped image.
        if (result.getDimensionList() != null){
            ARouter.getInstance().build("/assess/activity/new_result")
                    .withParcelable("result", result)
                    .withString("image", img)
                    .withString("lefttext", "测评管理")
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                    .navigation(getActivity());
        }else {
            ARouter.getInstance().build("/assess/activity/result")
                    .withParcelable("result", result)
                    .withString("lefttext", "测评管理")
                    .withString("image", img)
                    .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, "assessDetailImage"))
                    .navigation(getActivity());
        }
    }

    @Override
    public void update() {
        testAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRemove(int position) {
        // Only a removal notification is sent, because the presenter has already taken the row out
        // of the shared list at this same index.
        testAdapter.notifyItemRemoved(position);
    }
}
