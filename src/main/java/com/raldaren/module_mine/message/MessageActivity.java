/*
 * Shows the message center: a top bar with a back button over a vertical list of message
 * categories. The list instance belongs to MessagePresenterImpl and is shared with
 * MessageCenterAdapter. initView wires the adapter to that list and then asks the presenter to
 * fetch counts; the presenter calls update to redraw once it has written them. Tapping a row
 * clears its count and opens the detail screen with that row's name and type.
 */
package com.raldaren.module_mine.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.raldaren.module_basic.BaseAdapterImpl;
import com.raldaren.module_common.base.MyBaseActivity;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.message.adapter.MessageCenterAdapter;
import com.raldaren.module_mine.message.model.MessageCenterModel;

@Route(path = "/mine/activity/message")
public class MessageActivity extends MyBaseActivity<MessageContract.MessageView,MessageContract.MessagePresenter> implements MessageContract.MessageView {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.qmui_top_bar)
    QMUITopBar mTopBar;

    MessageCenterAdapter messageAdapter;

    @Override
    protected MessageContract.MessagePresenter createPresenter() {
        return new MessagePresenterImpl();
    }

    @Override
    protected Boolean isDark() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mTopBar.setTitle("消息中心");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter gets the presenter's own list instance, not a copy, because getMessages
        // returns the field itself, so counts the presenter writes later appear after
        // notifyDataSetChanged.
        messageAdapter = new MessageCenterAdapter(mContext,R.layout.item_message_center,mPresenter.getMessages(), new BaseAdapterImpl() {
            @Override
            public void ItemClick(int position) {
                // Clears the unread count on the shared model before leaving, using the tapped
                // position as the index into the same list the adapter draws.
                mPresenter.getMessages().get(position).setNum(0);

                goMessage(mPresenter.getMessages().get(position).getName(),mPresenter.getMessages().get(position).getType());
            }

            @Override
            public void footShow() {

            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(messageAdapter);

        mPresenter.getMessageDate();
    }

    public void goMessage(String name,int type) {

        // name travels as the title extra and type as the type extra; OrderMessageActivity reads
        // these to set its top bar and to pick which list to load.
        ARouter.getInstance().build("/mine/activity/ordermessage")
                .withString("title",name)
                .withInt("type",type)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(MessageActivity.this))
                .navigation(MessageActivity.this);

    }


    @Override
    public void update() {
        messageAdapter.notifyDataSetChanged();
    }
}
