/*
 * Shows the user's collected music in a list and starts playback, navigation and payment from it.
 * initView builds the adapter over the presenter's own list and then calls collectList; the
 * presenter refills that list in place and calls update, or removes a row through del after a
 * delete succeeds. Single tracks are played through the presenter's audio request and the
 * MusicManager singleton, while group items fetch a track list that playMultiple starts on the
 * multi-track player. The application's timer task is started or paused alongside playback.
 * Registering on EventBus in onCreate and unregistering in onDestroy lets play and payment events
 * rebind rows.
 */
package com.raldaren.module_mine.collect;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_basic.util.GlideUtil;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.DialogCallBack;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.IsMultiplePlayEvent;
import com.raldaren.module_common.model.IsPlayEvent;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;
import com.raldaren.module_mine.R;
import com.raldaren.module_mine.R2;
import com.raldaren.module_mine.collect.adapter.CollectMusicAdapter;
import com.raldaren.module_mine.collect.model.CollectMusicModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/mine/fragment/collectmusic")
public class CollectMusicFragment extends MyBaseFragment<CollectMusicContract.CollectView, CollectMusicContract.CollectPresenter> implements CollectMusicContract.CollectView {
    @BindView(R2.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Built over the presenter's list instance, so rows follow the presenter's in-place changes as
     * long as that list is never replaced.
     */
    CollectMusicAdapter musicAdapter;
    /**
     * Row index that onPayFinsh marks as paid when a PayFinshEvent arrives; -1 while no payment
     * was started here.
     */
    int payItem = -1;

    /**
     * Kept in a field so onDestroy can clear it from the MediaSessionConnection singleton.
     */
    MediaSessionConnection.OnConnectListener onConnectListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the three @Subscribe methods only receive
        // events between the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        musicAdapter = new CollectMusicAdapter(mContext, R.layout.item_collect_music, mPresenter.getMusicList(), new CollectMusicAdapter.LongClick() {
            @Override
            public void onLongClick(int position) {
                // Confirming sends the delete request; the row leaves the list only when the
                // server call succeeds and the presenter calls del.
                showDialog("", "您确定删除这条收藏么?", "取消", "确定", new DialogCallBack() {
                    @Override
                    public void onCommit(Object item) {
                        mPresenter.delBubble(position);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }

            @Override
            public void ItemClick(int position, View v) {
                // A value of 1 marks a group entry; any other value is handled as a single track.
                if (mPresenter.getMusicList().get(position).getIsGroupMusic() == 1) {
                    goMultipleMusic(position, v);
                } else {
                    goPlayMusic(position, v);
                }
            }

            @Override
            public void ItemPlay(int position) {
                if (mPresenter.getMusicList().get(position).getIsGroupMusic() == 1) {
                    itemClickPlayMultipleMusic(position);
                } else {
                    itemClickPlayMusic(position);
                }
            }

            @Override
            public void ItemClick(int i) {

            }

            @Override
            public void footShow() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.decoration_bg_gray));
        mRecyclerView.addItemDecoration(itemDecoration);
        // setEmptyView must run before getEmptyView, which returns the inflated empty layout whose
        // image and text are filled in below.
        musicAdapter.setEmptyView(R.layout.recycle_empty_view);
        View emptyView = musicAdapter.getEmptyView();
        ImageView imageView = emptyView.findViewById(R.id.image_view);
        GlideUtil.load(mContext, R.mipmap.empty, imageView);
        TextView textView = emptyView.findViewById(R.id.tv_detail);
        textView.setText("您还没有收藏音乐");

        mRecyclerView.setAdapter(musicAdapter);
        // Runs after the adapter is attached, so the update call from the presenter has something
        // to refresh.
        mPresenter.collectList();
    }

    public void itemClickPlayMusic(int position) {
        // Stops the multi-track player first so a group and a single track never play together.
        MusicManager.getInstance().stopAllMuiplePlayer();
        // A different track is stopped and reloaded through the presenter with the timer started;
        // the current track instead toggles between pause and play, pausing or starting the timer
        // to match.
        if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getMusicList().get(position).getMusicId())) {
            MusicManager.getInstance().stopMusic();
            mPresenter.getAudioPlay(position);
            CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
            application.startTimerTask();

        } else {
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().pauseMusic();
                CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
                application.pauseTimerTask();
            } else {
                MusicManager.getInstance().playMusic();
                CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
                application.startTimerTask();
            }
        }
    }

    /**
     * Stops the single-track player; the presenter then fetches the group's tracks and calls back
     * into playMultiple.
     */
    public void itemClickPlayMultipleMusic(int position) {
        MusicManager.getInstance().stopMusic();
        mPresenter.getMultiplePlay(position);

    }

    /**
     * Same choice as itemClickPlayMusic, but it opens the player screen; for the current track it
     * navigates once the media session is connected, through the listener if connection comes
     * later or directly if it already holds.
     */
    public void goPlayMusic(int position, View view) {
        MusicManager.getInstance().stopAllMuiplePlayer();
        if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getMusicList().get(position).getMusicId())) {
            MusicManager.getInstance().stopMusic();
            mPresenter.getPlayAudio(position, view);
            CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
            application.startTimerTask();
        } else {
            onConnectListener = () -> {
                goPlay(mPresenter.getMusicList().get(position).getMusicId(), view);
            };
            MediaSessionConnection.getInstance().setConnectListener(onConnectListener);
            MediaSessionConnection.getInstance().connect();
            if (MediaSessionConnection.getInstance().isConnected()) {
                goPlay(mPresenter.getMusicList().get(position).getMusicId(), view);
            }
        }
    }

    public void goMultipleMusic(int position, View view) {
        MusicManager.getInstance().stopMusic();
        goGroupMusicPlay(mPresenter.getMusicList().get(position).getMusicId(), mPresenter.getMusicList().get(position).getImg(), view);
    }

    public void goGroupMusicPlay(String musicId, String imageBg, View view) {
        // The transition name must match the one passed to getOptionsCompat for the shared-element
        // animation into the player screen.
        view.setTransitionName(getString(R.string.playimageback));
        MusicManager.getInstance().setmMusicImg(imageBg);
        ARouter.getInstance()
                .build("/audio/activity/multipleplay")
                .withString("musicId", musicId)
                .withString("imageBg", imageBg)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, getString(R.string.playimageback)))
                .navigation(getActivity(), 1);
    }

    /**
     * 播放集音乐
     */
    @Override
    public void playMultiple(String id, List<MusicListBean> musicList) {
        MusicManager.getInstance().stopMusic();
        // A missing or different stored group id stops every multi-track player, so tracks from
        // the previous group are not mixed in.
        if (TextUtils.isEmpty(getMuipleMusicId()) || !TextUtils.equals(getMuipleMusicId(), id)) {
            stopAllSongInfo();
        }
        // A group already playing is paused along with the timer; otherwise the timer is set up
        // and each track is added to the multi-track player.
        if (isMutiplePlay()) {
            pauseAll();
            CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
            application.pauseTimerTask();
        } else {
            if (isMutipleStop()) {
                CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
                // With no existing timer task, a clock of type 2 is started for 30 * 60 * 1000 =
                // 1,800,000 ms, that is 30 minutes.
                if (application.hasTimerTask()) {
                    application.startTimerTask();
                } else {
                    application.setClockType(2);
                    application.startClockTimerTask(30 * 60 * 1000L);
                }
            } else {
                CommBaseApplication application = (CommBaseApplication) ExApplication.getInstance();
                application.startTimerTask();
            }
            for (MusicListBean musicListBean : musicList) {
                playSongInfo(musicListBean);
            }
        }
        // This fragment also receives the event in isMultiplePlayEvent, which rebinds every row.
        EventBus.getDefault().post(new IsMultiplePlayEvent());
    }

    /**
     * Maps one MusicListBean to a SongInfo and hands it to the multi-track player; playMultiple
     * calls it once per track.
     */
    private void playSongInfo(MusicListBean musicList) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongName(musicList.getName());
        songInfo.setSongCover(musicList.getIcon());
        songInfo.setSongId(musicList.getId());
        songInfo.setSongUrl(musicList.getUrl());
        MusicManager.getInstance().playMutiplePlayer(songInfo);
    }

    private void pauseAll() {
        MusicManager.getInstance().pauseAll();
    }


    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    private boolean isMutipleStop() {
        return MusicManager.getInstance().isMutipleStop();
    }

    private void stopAllSongInfo() {
        MusicManager.getInstance().stopAllMuiplePlayer();
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }

    public void showMember(double price, String productTitle, String productImg, String productId) {
        // Records the last index whose music id equals productId; when none matches, payItem keeps
        // its previous value.
        for (int i = 0; i < mPresenter.getMusicList().size(); i++) if (TextUtils.equals(mPresenter.getMusicList().get(i).getMusicId(), productId)) payItem = i;
        MemberDialog memberDialog = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("title", productTitle);
        bundle.putString("imageUrl", productImg);
        memberDialog.setArguments(bundle);
        // Confirming the member dialog opens the payment dialog for the same product and price.
        memberDialog.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                goPay(productId, price);
            }
        });

        memberDialog.show(getChildFragmentManager(), TAG);
    }

    private void goPay(String productId, double price) {
        PayDialog payDialog = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("productType", "1");
        bundle.putString("productId", productId);
        payDialog.setArguments(bundle);
        payDialog.show(getChildFragmentManager(), TAG);
    }

    @Override
    protected CollectMusicContract.CollectPresenter createPresenter() {
        return new CollectMusicPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_music;
    }

    @Override
    protected void onFragmentVisible() {

    }

    @Override
    public void update() {
        musicAdapter.notifyDataSetChanged();
    }

    @Override
    public void del(int position) {
        // The position is the one captured at long-press time and passed through delBubble.
        mPresenter.getMusicList().remove(position);
        musicAdapter.notifyItemRemoved(position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent event) {
        // Ignored until showMember has recorded a row.
        if (payItem < 0) return;
        // Sets condition 4 on the recorded row and rebinds only that row.
        mPresenter.getMusicList().get(payItem).setCondition(4);
        musicAdapter.notifyItemChanged(payItem);
        showToast("支付成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(IsPlayEvent event) {
        // Rebinds every row, since the event carries no position.
        musicAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMultiplePlayEvent(IsMultiplePlayEvent event) {
        musicAdapter.notifyDataSetChanged();
    }


    /**
     * Called from goPlayMusic and by the presenter once playback has started and the session is
     * connected.
     */
    @Override
    public void goPlay(String musicId, View view) {
        view.setTransitionName(getString(R.string.playimageback));
        ARouter.getInstance()
                .build("/audio/activity/play")
                .withString("musicId", musicId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(), view, getString(R.string.playimageback)))
                .navigation(getActivity());
    }


    private void goMember() {
        ARouter.getInstance()
                .build("/member/activity/member")
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity()))
                .navigation(getActivity());
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clears both the field and the singleton's listener so the singleton holds no lambda that
        // captures this fragment after destruction.
        onConnectListener = null;
        MediaSessionConnection.getInstance().setConnectListener(null);
        super.onDestroy();
    }
}
