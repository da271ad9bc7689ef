/*
 * Search screen for order items: the top bar hosts a search field, and the body switches between a
 * flow of label chips and a list of matching items. Each text change goes to onSearch, which sends
 * non-empty text to the presenter and shows the labels again for empty text. The presenter then
 * calls back updateListView or updateLabel to switch panes. The adapter displays the presenter's
 * item list. Tapping a label opens the label screen with request code 1, and a RESULT_OK return
 * reloads the labels. Tapping an item opens the create dialog, and closing that dialog repeats the
 * last search.
 */
package com.raldaren.module_order.mainorder.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.ScreenUtil;
import com.raldaren.module_common.View.SearchView;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_order.R;
import com.raldaren.module_order.R2;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;
import com.raldaren.module_order.mainorder.order_create.OrderCreateDialog;
import com.raldaren.module_order.mainorder.search.adapter.OrderSearchAdapter;

@Route(path = "/order/activity/search")
public class OrderSearchActivity extends MyBaseActivity<OrderSearchContract.SearchView, OrderSearchContract.SearchPresenter>
        implements OrderSearchContract.SearchView, SearchView.onSearchClickImpl {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.rel_top)
    RelativeLayout mRelTop;
    @BindView(R2.id.qmui_float)
    QMUIFloatLayout mFloatLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * These three are built in initView rather than bound from the layout; mEditText is the field
     * returned by mSearchView.init.
     */
    SearchView mSearchView;
    EditText mEditText;
    Button mRightButton;

    OrderSearchAdapter searchAdapter;

    @Override
    protected OrderSearchContract.SearchPresenter createPresenter() {
        return new OrderSearchPresenterImpl();
    }

    /**
     * Offsets the top container by the status bar height and the content root by the navigation
     * bar height, so neither bar covers the screen's views.
     */
    @Override
    protected void fitsystemWindow() {
        mRelTop.setPadding(0, ScreenUtil.getStatusBarHeight(mContext), 0, 0);
        ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
        contentView.getChildAt(0).setPadding(0, 0, 0, ScreenUtil.getNavigationBarHeight(mContext));
    }

    @Override
    protected boolean fitWindow() {
        return true;
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    /**
     * Uses the bound views and mPresenter, so it is called only after super.onCreate has returned.
     */
    private void initView() {
        mSearchView = new SearchView(mContext, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, ScreenUtil.dip2px(mContext, 20), 0);
        mSearchView.setGravity(Gravity.START);
        mSearchView.setLayoutParams(layoutParams);
        mSearchView.setBackground(R.drawable.search_bg_white);
        mSearchView.setPadding(ScreenUtil.dip2px(mContext, 10), 0, ScreenUtil.dip2px(mContext, 45), 0);
        mTopBar.setCenterView(mSearchView);
        // The right text button does nothing but close the screen through onBackPressed.
        mRightButton = mTopBar.addRightTextButton("取消", R.id.qmui_right_img);
        mRightButton.setOnClickListener(v -> onBackPressed());
        mRightButton.setTextColor(ContextCompat.getColor(mContext, R.color._989898));
        mRightButton.setTextSize(14);
        mTopBar.setBackgroundAlpha(0);
        mEditText = mSearchView.init(this);
        mEditText.setHint("搜索事项关键字");
        // The adapter is handed the presenter's own item list, which the presenter clears and
        // refills in place; updateListView relies on this when it only calls notifyDataSetChanged.
        searchAdapter = new OrderSearchAdapter(mContext, R.layout.item_search_order, mPresenter.getOrderItems(), new OrderSearchAdapter.Impl() {
            @Override
            public void boxCheck(OrderItemBean item) {
                // A completion request is sent only for an item with empty content, a type other
                // than 5, and a repeatMode that is null or "1". For example, an item with
                // repeatMode "2" returns here with no request.
                if (!TextUtils.isEmpty(item.getContent())) {
                    return;
                }
                if (item.getType() == 5) {
                    return;
                }
                // 只有非重复事项（repeatMode 为空或 "1"）可以直接完成
                if (item.getRepeatMode() != null && !TextUtils.equals(item.getRepeatMode(), "1")) {
                    return;
                }
                mPresenter.newClickComplete(String.valueOf(item.getId()));
            }

            @Override
            public void ItemClick(int position) {
                // The position indexes the presenter's list, so it must line up with the rows the
                // adapter shows.
                createOrder(mPresenter.getOrderItems().get(position));
            }

            @Override
            public void footShow() {

            }
        });
        // Shown by the adapter when a search returns no items.
        searchAdapter.setEmptyView(R.layout.item_search_empty);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(searchAdapter);

        // Every edit, including deleting back to empty text, reaches onSearch, so each keystroke
        // can start a request.
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                onSearch(s.toString());
            }
        });
        // 获取标签组
        mPresenter.getOrderLabel();
    }

    @Override
    public void onSearch(String str) {
        // Empty text switches back to the labels without calling the presenter, so its stored
        // keyword and old results stay as they were.
        if (TextUtils.isEmpty(str)) {
            showFloatLayout();
        } else {
            mPresenter.searchOrder(str);
        }
    }

    @Override
    public void updateLabel() {
        // Showing the labels hides the result list, so any label reload, including the one after
        // returning from the label screen, switches back to the label pane.
        showFloatLayout();
        // Chips are rebuilt from scratch so that a reload does not add duplicates.
        mFloatLayout.removeAllViews();
        for (OrderLabel label : mPresenter.getOrderLabels()) {
            addItemToFloatLayout(mFloatLayout, label);
        }
    }

    private void showFloatLayout() {
        mFloatLayout.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void updateListView() {
        mFloatLayout.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        searchAdapter.notifyDataSetChanged();
    }

    /**
     * Marks this activity's result as RESULT_OK for the screen that started it; the presenter
     * calls this after an item is completed.
     */
    @Override
    public void setResult() {
        this.setResult(RESULT_OK);
    }

    /**
     * Each label becomes a chip with 15dp horizontal and 5dp vertical padding, 12sp grey text, and
     * a "# " prefix before the name; tapping the chip opens that label's screen.
     */
    private void addItemToFloatLayout(final QMUIFloatLayout layout, final OrderLabel label) {
        TextView labelBtn = new TextView(this);
        int horizontalPadding = ScreenUtil.dip2px(getContext(), 15);
        int verticalPadding = ScreenUtil.dip2px(getContext(), 5);
        labelBtn.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        labelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        labelBtn.setTextColor(ContextCompat.getColor(getContext(), R.color._989898));
        labelBtn.setText("# " + label.getName());
        labelBtn.setBackgroundResource(R.drawable.round_15_white);
        labelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goOrderLabel(label);
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(labelBtn, layoutParams);
    }

    private void removeItemFromFloatLayout(QMUIFloatLayout layout, int position) {
        if (layout.getChildCount() == 0) {
            return;
        }
        layout.removeView(layout.getChildAt(position));
    }

    private void goOrderLabel(OrderLabel label) {
        // Request code 1 pairs with the check in onActivityResult.
        ARouter.getInstance().build("/order/activity/label")
                .withString("labelId", label.getId())
                .withString("labelName", label.getName())
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(this))
                .navigation(this, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Labels are reloaded only when the label screen returns RESULT_OK for request code 1;
        // other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            mPresenter.getOrderLabel();
        }
    }

    /**
     * A null itemBean opens the dialog without the orderBean extra; otherwise the item is passed
     * to the dialog as a Parcelable.
     */
    public void createOrder(OrderItemBean itemBean) {
        OrderCreateDialog dialog;
        if (itemBean != null) {
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder")
                    .withParcelable("orderBean", itemBean)
                    .navigation(mContext);
        } else {
            dialog = (OrderCreateDialog) ARouter.getInstance().build("/neworder/dialog/createorder").navigation(mContext);
        }
        dialog.setImpl(new OrderCreateDialog.OrderCreateImpl() {
            @Override
            public void orderDismiss() {
                // The empty string makes the presenter reuse its stored keyword, so the current
                // results are fetched again with the same word.
                mPresenter.searchOrder("");
            }
        });
        // TAG comes from the base activity and names the dialog fragment in the manager.
        dialog.show(getSupportFragmentManager(), TAG);
    }
}
