/*
 * Shows the user's audio orders in a refreshable list: purchased items, or unfinished unpaid ones
 * when type is 1. The adapter is built on the presenter's own list, so the presenter fills or
 * trims that list and then calls updateAdapter or updateRemove to redraw. Row callbacks start or
 * toggle playback, open the player screen, start the member or paid purchase dialogs, or confirm
 * deleting an order. EventBus subscribers, registered in onCreate and unregistered in onDestroy,
 * apply a finished payment to its row and redraw play state.
 */
package com.raldaren.module_mine.mymusic.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.IsPlayEvent;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_common.util.RecycleUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.mymusic.adapter.MyMusicAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的音频
 */
@Route(path = "/mine/fragment/mymusic")
public class MyMusicFragment extends MyBaseFragment<MyMusicContract.MyMusicView, MyMusicContract.MyMusicPresenter>
        implements MyMusicContract.MyMusicView {

    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    @BindView(R2.id.recycleView)
    RecyclerView mRecyclerView;

    /**
     * A value of 1 loads the unpaid list; any other value, including the default 0, loads
     * purchased items with the refresh spinner shown.
     */
    @Autowired
    int type; //1.未完成

    MyMusicAdapter myMusicAdapter;

    /**
     * Kept in a field so that onDestroy can clear it from the shared connection singleton, because
     * this listener captures the fragment and a row view.
     */
    MediaSessionConnection.OnConnectListener onConnectListener;

    @Override
    protected MyMusicContract.MyMusicPresenter createPresenter() {
        return new MyMusicPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_mange;
    }

    @Override
    protected void onFragmentVisible() {
        // The list is fetched again every time the fragment becomes visible.
        initDate();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscribers receive events for the
        // fragment's whole lifetime and not only while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // The adapter receives the presenter's list object itself, and the presenter only clears,
        // refills or removes from that one list, so the adapter always draws its current contents.
        myMusicAdapter = new MyMusicAdapter(mContext, R.layout.item_my_music, mPresenter.getMusicList(), new MyMusicAdapter.ImplClick() {
            @Override
            public void ItemClick(int postion) {
            }

            @Override
            public void ItemClick(int postion, View view) {
                // Other players are stopped first. A row that is not the current track is stopped,
                // then fetched again through the presenter, which starts it and opens the player.
                // The current track skips the fetch and only opens the player.
                MusicManager.getInstance().stopAllMuiplePlayer();
                if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getMusicList().get(postion).getMusicId())) {
                    MusicManager.getInstance().stopMusic();
                    mPresenter.getPlayAudio(postion, view);
                } else {
                    // goPlay needs a connected media session. The listener covers a connection
                    // that completes later, and the isConnected check below covers one that is
                    // already up.
                    onConnectListener = new MediaSessionConnection.OnConnectListener() {
                        @Override
                        public void onConnected() {
                            goPlay(mPresenter.getMusicList().get(postion).getMusicId(), view);
                        }
                    };
                    MediaSessionConnection.getInstance().setConnectListener(onConnectListener);
                    MediaSessionConnection.getInstance().connect();
                    if (MediaSessionConnection.getInstance().isConnected()) {
                        goPlay(mPresenter.getMusicList().get(postion).getMusicId(), view);
                    }
                }
            }

            @Override
            public void ItemPlay(int postion) {
                // Uses the same current-track test as a row tap but never changes screen. A new
                // track is fetched and started, while the current one toggles between pause and
                // play, and the app-wide timer task is paused or started to match.
                MusicManager.getInstance().stopAllMuiplePlayer();
                if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getMusicList().get(postion).getMusicId())) {
                    MusicManager.getInstance().stopMusic();
                    mPresenter.getAudioPlay(postion);
                    ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();

                } else {
                    if (MusicManager.getInstance().isPlaying()) {
                        MusicManager.getInstance().pauseMusic();
                        ((CommBaseApplication) ExApplication.getInstance()).pauseTimerTask();
                    } else {
                        MusicManager.getInstance().playMusic();
                        ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
                    }
                }
            }

            @Override
            public void pay(int postion) {
                // Status 1 offers a purchase: condition 2 opens the member page, condition 3 opens
                // the paid dialog for this row, and other conditions do nothing. Any other status
                // offers to delete the order after confirmation.
                if (mPresenter.getMusicList().get(postion).getStatus() == 1) {
                    if (mPresenter.getMusicList().get(postion).getCondition() == 2) {
                        goMember();
                    } else if (mPresenter.getMusicList().get(postion).getCondition() == 3) {
                        // Remembered so that onPayFinsh knows which row the later payment event
                        // belongs to.
                        payItem = postion;
                        showMember(mPresenter.getMusicList().get(postion).getPrice(),
                                mPresenter.getMusicList().get(postion).getName(),
                                mPresenter.getMusicList().get(postion).getImg(),
                                mPresenter.getMusicList().get(postion).getMusicId(),
                                mPresenter.getMusicList().get(postion).getOrderId());
                    }
                } else {
                    showDialog("确定删除当前订单？", "提示：订单删除后将无法恢复", "取消", "确定", new DialogCallBack() {
                        @Override
                        public void onCommit(Object data) {
                            mPresenter.deleteMusic(postion);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            }

            @Override
            public void footShow() {

            }
        });
        // Shown when the list is empty, with a placeholder image and text.
        myMusicAdapter.setEmptyView(R.layout.recycle_empty_view);
        View emptyView = myMusicAdapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty, imageView);
        TextView textView = emptyView.findViewById(R.id.tv_detail);
        textView.setText("暂时没有数据");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(myMusicAdapter);
        RecycleUtil.addItemDecoration(mContext, mRecyclerView);
        // Pull-to-refresh runs the same load as becoming visible.
        mSwipeRefresh.setOnRefreshListener(this::initDate);
        // Scales the spinner in and moves it from -50 to 100 pixels down.
        mSwipeRefresh.setProgressViewOffset(true, -50, 100);
    }


    public void initDate() {
        if (type != 1) {
            // Only the purchased list shows the spinner. The presenter calls updateAdapter on both
            // success and failure of this request, which hides it again.
            mSwipeRefresh.setRefreshing(true);
            mPresenter.hasListen();
        } else {
            /**获取未完成的音频**/
            mPresenter.unpayApi();
        }

    }

    /**
     * Row index captured in pay(); it stays 0 until a paid purchase is started.
     */
    int payItem;


    /**
     * Runs on the main thread because it touches the adapter. On the purchased list, the row at
     * payItem gets condition 4 and is redrawn. On the unpaid list, the row is removed: for
     * example, paying row 2 of 5 leaves 4 rows, with old rows 3 and 4 shifted up.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent event) {
        if (type != 1) {
            mPresenter.getMusicList().get(payItem).setCondition(4);
            myMusicAdapter.notifyItemChanged(payItem);
        } else {
            mPresenter.getMusicList().remove(payItem);
            myMusicAdapter.notifyItemRemoved(payItem);
        }
        showToast("支付成功");
    }


    /**
     * Opens the member dialog with price, title and cover. Its payFinsh callback then opens the
     * payment dialog for the same order, product and price.
     */
    public void showMember(double price, String name, String imgUrl, String productId, String orderId) {
        MemberDialog memberDialog = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("title", name);
        bundle.putString("imageUrl", imgUrl);
        memberDialog.setArguments(bundle);
        memberDialog.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                goPay(orderId, productId, price);
            }
        });
        memberDialog.show(getChildFragmentManager(), TAG);
    }

    /**
     * The product type is fixed at "1"; the order id, product id and price go into the dialog's
     * arguments.
     */
    private void goPay(String orderId, String productId, double price) {
        //购买
        PayDialog payDialog = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("productType", "1");
        bundle.putString("productId", productId);
        bundle.putString("orderId", orderId);
        payDialog.setArguments(bundle);
        payDialog.show(getChildFragmentManager(), TAG);
    }


    /**
     * Opens the member page through the router, using the activity's transition options.
     */
    private void goMember() {
        ARouter.getInstance()
                .build("/member/activity/member")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(getActivity());
    }

    @Override
    public void updateAdapter() {
        // Stops the refresh spinner and redraws all rows after the presenter has replaced the list
        // contents.
        mSwipeRefresh.setRefreshing(false);
        myMusicAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears the listener on the singleton so it no longer calls goPlay on this destroyed
        // fragment.
        onConnectListener = null;
        MediaSessionConnection.getInstance().setConnectListener(null);
        super.onDestroy();
    }


    @Override
    public void goPlay(String id, View view) {
        // The same transition name is passed to the router options, so the tapped row view can
        // animate as a shared element into the opened screen.
        view.setTransitionName(getString(R.string.playimageback));
        ARouter.getInstance()
                .build("/audio/activity/play")
                .withString("musicId", id)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, getString(R.string.playimageback)))
                .navigation(getActivity());
    }

    /**
     * 控制adapter播放状态变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(IsPlayEvent playEvent) {
        // Redraws every row rather than a single one.
        myMusicAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRemove(int postion) {
        // Only notifies the adapter; the presenter has already removed the item at this index from
        // the shared list.
        myMusicAdapter.notifyItemRemoved(postion);
    }
}
