/*
 * Shows a recycle-bin list of orders handed over in the Intent, lets the user tick items one at a
 * time or all at once, and sends the ticked ids to the presenter to delete them or recover them.
 * initView fills delList from the "list" extra, pre-ticks the entry whose id equals the routed id,
 * and then attaches the adapter. After each tap, checkSelect recomputes isAllCheck and hasCheck
 * from the beans, and updateBottom restyles the two action buttons from hasCheck. When the
 * presenter reports success through updateResult, the screen returns RESULT_OK and closes.
 */
package com.raldaren.module_order.mainorder.del_order;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.del_order.adapter.OrderDelAdapter;
import com.raldaren.module_order.mainorder.model.OrderItemBean;

import java.util.ArrayList;

@Route(path = "/neworder/activity/del")
public class OrderDelActivity extends MyBaseActivity<OrderDelContract.OrderDelView, OrderDelContract.OrderDelPresenter> implements OrderDelContract.OrderDelView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecycleView;
    @BindView(R2.id.tv_del)
    TextView mTvDel;
    @BindView(R2.id.tv_recover)
    TextView mTvRecover;
    @BindView(R2.id.lin_bottom)
    LinearLayout mLinbottom;
    @BindView(R2.id.img_check)
    ImageView mImgCheck;

    /**
     * Set from the "id" Intent extra by the ARouter injector; it stays 0 when no such extra is
     * sent.
     */
    @Autowired
    long id;

    ArrayList<OrderItemBean> delList = new ArrayList<>();
    OrderDelAdapter adapter;
    /**
     * isAllCheck means every bean is ticked, and hasCheck means at least one is; the delete and
     * recover handlers act only while hasCheck is true.
     */
    boolean isAllCheck = false, hasCheck = false;

    @Override
    protected OrderDelContract.OrderDelPresenter createPresenter() {
        return new OrderDelPresenterImpl();
    }

    @Override
    protected void fitsystemWindow() {
        mTopBar.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_del;
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("回收站");
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        ArrayList<OrderItemBean> list = getIntent().getParcelableArrayListExtra("list");
        delList.addAll(list);
        // Makes the top bar's background fully transparent.
        mTopBar.setBackgroundAlpha(0);
        // Pre-ticks the order the screen was opened for: with id 42, only the bean whose getId()
        // is 42 starts checked.
        for (OrderItemBean bean : delList) {
            if (id == bean.getId()) {
                bean.setCheck(true);
            }
        }
        adapter = new OrderDelAdapter(mContext, R.layout.item_order_del, delList, new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Toggles the tapped row, recomputes both flags and the select-all icon, and then
                // redraws every row.
                delList.get(position).setCheck(!delList.get(position).isCheck());
                checkSelect();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void footShow() {

            }
        });
        mRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecycleView.setAdapter(adapter);
        // Runs once after setup so that the buttons and the icon already reflect the pre-ticked
        // item.
        checkSelect();
    }

    /**
     * With three beans of which two are ticked, flag ends false and hasCheck true. With none
     * ticked, both are false. With an empty list, the loop never runs, so isAllCheck ends true and
     * hasCheck false.
     */
    private void checkSelect() {
        hasCheck = false;
        boolean flag = true;
        for (OrderItemBean bean : delList) {
            if (!bean.isCheck()) {
                flag = false;
                continue;
            }
            hasCheck = true;
        }
        isAllCheck = flag;
        if (isAllCheck) {
            mImgCheck.setImageResource(R.mipmap.check_blue);
        } else {
            mImgCheck.setImageResource(R.mipmap.check_gray);
        }
        updateBottom();
    }

    /**
     * Sets both flags straight from check instead of rescanning the beans, and leaves the
     * select-all icon for the caller to update.
     */
    private void checkAll(boolean check) {
        for (OrderItemBean bean : delList) {
            bean.setCheck(check);
        }
        isAllCheck = check;
        hasCheck = check;
        updateBottom();
        adapter.notifyDataSetChanged();
    }

    /**
     * Blue and red outlines and text while something is ticked; both buttons turn gray otherwise.
     */
    private void updateBottom() {
        if (hasCheck) {
            mTvRecover.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_blue_store));
            mTvDel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_fe6270_store));
            mTvRecover.setTextColor(ContextCompat.getColor(mContext, R.color._00A9FF));
            mTvDel.setTextColor(ContextCompat.getColor(mContext, R.color._FE6270));
        } else {
            mTvDel.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_gray_store));
            mTvRecover.setBackground(ContextCompat.getDrawable(mContext, R.drawable.round_gray_store));
            mTvDel.setTextColor(ContextCompat.getColor(mContext, R.color._EDEDED));
            mTvRecover.setTextColor(ContextCompat.getColor(mContext, R.color._EDEDED));
        }
    }

    /**
     * Acts as a toggle: when everything is ticked it clears all items, otherwise it ticks all of
     * them.
     */
    @OnClick(R2.id.img_check)
    public void onCheckClick() {
        if (isAllCheck) {
            checkAll(false);
            mImgCheck.setImageResource(R.mipmap.check_gray);
        } else {
            checkAll(true);
            mImgCheck.setImageResource(R.mipmap.check_blue);
        }
    }

    /**
     * Ticked ids 3 and 7 give "3,7,$", which becomes "3,7". With nothing ticked the result is just
     * "$", which is why both action handlers check hasCheck first.
     */
    public String getCheckList() {
        StringBuffer itemIds = new StringBuffer();
        for (OrderItemBean bean : delList) {
            if (bean.isCheck()) {
                itemIds.append(bean.getId() + ",");
            }
        }
        // the "$" marker lets the trailing comma be stripped
        return itemIds.append("$").toString().replace(",$", "");
    }

    @OnClick(R2.id.tv_del)
    public void onDelClick() {
        if (!hasCheck) {
            return;
        }
        mPresenter.deleteItem(getCheckList());
    }

    @OnClick(R2.id.tv_recover)
    public void onRecover() {
        if (!hasCheck) {
            return;
        }
        mPresenter.recover(getCheckList());
    }

    /**
     * RESULT_OK tells the launching screen that the list changed, and onBackPressed then closes
     * this one.
     */
    @Override
    public void updateResult() {
        setResult(RESULT_OK);
        onBackPressed();
    }
}
