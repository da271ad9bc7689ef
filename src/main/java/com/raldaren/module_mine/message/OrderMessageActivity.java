/*
 * Shows one message category as a list, chosen by the title and type values injected from the
 * intent. initView titles the top bar, wires OrderMessageAdapter to the presenter's list and
 * prepares an empty-state view that names the category. It then calls one of four presenter
 * fetches picked by type, and the presenter refills its list and calls update to redraw.
 */
package com.raldaren.module_mine.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.message.adapter.OrderMessageAdapter;

/**
 * Target of MessageActivity.goMessage, which supplies the title and type extras.
 */
@Route(path = "/mine/activity/ordermessage")
public class OrderMessageActivity extends MyBaseActivity<OrderMessageContract.OrderMessageView,OrderMessageContract.OrderMessagePresenter> implements OrderMessageContract.OrderMessageView {

    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.emptyView)
    QMUIEmptyView mEmptyView;

    OrderMessageAdapter messageAdapter;

    TextView emptyTextView;

    /**
     * Filled from the title extra and used both as the top bar title and in the empty-state text.
     */
    @Autowired
    String title;
    /**
     * Filled from the type extra, 0 when it is absent; initView uses it to select the fetch.
     */
    @Autowired
    int type;

    @Override
    protected OrderMessageContract.OrderMessagePresenter createPresenter() {
        return new OrderMessagePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView() {
        mTopBar.setTitle(title);
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The adapter shares the presenter's list instance, so refilling that list and calling
        // update is enough to redraw.
        messageAdapter = new OrderMessageAdapter(mContext,R.layout.item_message_detail,mPresenter.getMessages());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(messageAdapter);
        // The empty layout is set on the adapter and then fetched back so that its image, text and
        // button can be adjusted.
        messageAdapter.setEmptyView(R.layout.recycle_empty_img);
        View emptyView = messageAdapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext,R.mipmap.message_empty,imageView);

        emptyTextView = (emptyView.findViewById(R.id.tv_detail));
        // For example, with the title 系统通知 the text reads 暂时还没有系统通知.
        emptyTextView.setText("暂时还没有" + title);

        ((TextView)(emptyView.findViewById(R.id.tv_button))).setVisibility(View.GONE);

        // Types 0 to 3 map to the order, event, system and notice lists; any other value fetches
        // nothing and leaves the list empty.
        switch (type) {

            case 0 :
                mPresenter.getOrderList();
                break;
            case 1 :
                mPresenter.getEventList();
                break;
            case 2 :
                mPresenter.getSysList();
                break;
            case 3 : mPresenter.getNoticeList();
                break;
        }
    }

    @Override
    public void update() {
        messageAdapter.notifyDataSetChanged();
    }
}
