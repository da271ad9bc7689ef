/*
 * Shows one audio category as a two-column staggered grid and turns taps into single-track or
 * group playback through the MusicManager singleton. The presenter owns the row list. The adapter
 * is built on that same list, and the presenter's update and tempUpdate calls tell the fragment to
 * redraw it. Plain tracks play in place or open the play screen. Group items, where isGroupMusic
 * is 1, start several players together through playMultiple or open the multiple-play screen.
 * EventBus events for play state, multiple-play state and payment completion trigger redraws, and
 * the subscription lasts from onCreate to onDestroy.
 */
package com.raldaren.module_audio.listplay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.R;
import com.raldaren.module_audio.R2;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.app.ExApplication;
import com.raldaren.module_common.base.CommBaseApplication;
import com.raldaren.module_common.base.MyBaseFragment;
import com.raldaren.module_common.dialog.MemberDialog;
import com.raldaren.module_common.dialog.PayDialog;
import com.raldaren.module_common.interfaces.PayCallBack;
import com.raldaren.module_common.model.IsMultiplePlayEvent;
import com.raldaren.module_common.model.IsPlayEvent;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_common.model.PayFinshEvent;
import com.raldaren.module_common.util.OptionsCompatUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/audio/fragment/audio")
public class AudioListFragment extends MyBaseFragment<AudioListFragmentContract.AudioListFragmentView, AudioListFragmentContract.AudioListFragmentPresenter> implements AudioListFragmentContract.AudioListFragmentView,AudioListAdapter.Impl {

    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R2.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * The adapter is bound to the presenter's list, so it shows whatever the presenter has loaded
     * once notified.
     */
    AudioListAdapter audioAdapter;
    /**
     * Filled from the "typeId" argument by the generated ARouter injector, and passed to the
     * presenter as a string.
     */
    @Autowired
    int typeId;
    /**
     * The position of the last row opened through onItemClick. onPayFinsh marks that row when a
     * payment completes.
     */
    int payItem;

    /**
     * Kept as a field so that onDestroy can drop it and also clear it from the
     * MediaSessionConnection singleton.
     */
    MediaSessionConnection.OnConnectListener onConnectListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRefreshFinsh() {
        mSwipeRefresh.setRefreshing(false);
    }

    @Override
    protected void initView() {
        // The spinner is turned on before loading starts. It is turned off by update or
        // setRefreshFinsh once the presenter reports back.
        mSwipeRefresh.setRefreshing(true);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        audioAdapter = new AudioListAdapter(mContext, R.layout.adapter_audio_list,mPresenter.getList(),this);
        audioAdapter.addFootView(R.layout.layout_empty_foot);
        mRecyclerView.setAdapter(audioAdapter);
        mSwipeRefresh.setOnRefreshListener(()->mPresenter.refresh("" + typeId));
        // The initial load and a refresh are both requested with the same type id.
        mPresenter.getInitDate("" + typeId);
        mSwipeRefresh.setProgressViewOffset(true, -50, 100);
        mPresenter.refresh("" +typeId);
    }

    @Override
    public void onDestroy() {
        // Unregistering here matches the registration in onCreate. Clearing the singleton's
        // connect listener stops it from calling back into a destroyed fragment.
        EventBus.getDefault().unregister(this);
        onConnectListener = null;
        MediaSessionConnection.getInstance().setConnectListener(null);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayFinsh(PayFinshEvent payFinshEvent) {
        // Sets condition 4 on the row at payItem and redraws only that row.
        mPresenter.getList().get(payItem).setCondition(4);
        audioAdapter.notifyItemChanged(payItem);
        showToast("支付成功");
    }

    @Override
    protected AudioListFragmentContract.AudioListFragmentPresenter createPresenter() {
        return new AudioListFragmentPresenterImpl();
    }

    @Override
    protected void onFragmentVisible() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_audio_list;
    }

    @Override
    public void onItemClick(int position,ImageView view) {
        payItem = position;
        goPlayClick(position,view);
    }

    @Override
    public void onPlayClick(int position) {
        // Group items are loaded through the presenter: type 7 reads cached music and other types
        // fetch by musicId. The cover and name are stored in MusicManager for the playback
        // display. Other items toggle in place through onPlay.
        if (mPresenter.getList().get(position).getIsGroupMusic() == 1){
            if (mPresenter.getList().get(position).getMusicTypeId() == 7){
                mPresenter.getCacheMusic();
            }else {
                mPresenter.getMusic(mPresenter.getList().get(position).getMusicId());
            }
            MusicManager.getInstance().setmMusicImg(mPresenter.getList().get(position).getImg());
            MusicManager.getInstance().setmMusicName(mPresenter.getList().get(position).getName());
        }else {
            onPlay(position);
        }
    }

    public void onPlay(int position) {
        // Any group players are stopped first, so only single-track playback remains.
        MusicManager.getInstance().stopAllMuiplePlayer();
        // A different track stops the current one and asks the presenter to start this row. A tap
        // on the current track toggles between pause and play, and the timer task is paused or
        // restarted to match.
        if (!MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getList().get(position).getMusicId())) {
            MusicManager.getInstance().stopMusic();
            mPresenter.getPlayAudio(position);
            ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
        } else {
            if (MusicManager.getInstance().isPlaying()) {
                MusicManager.getInstance().pauseMusic();
                ((CommBaseApplication) ExApplication.getInstance()).pauseTimerTask();
            } else {
                MusicManager.getInstance().playMusic();
                // On resume, the now-playing song id is copied into the stored music id. This lets
                // the adapter's id comparison select this row's pause icon.
                MusicManager.getInstance().setmMusicId(MusicManager.getInstance().getNowPlayingSongId());
                ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
            }
        }
    }

    public void goPlayClick(int position, ImageView view) {
        // Group items stop single playback, store the cover and name, and open the multiple-play
        // screen. Other items open the play screen only when the tapped track is already playing.
        // In all other cases playback of that row starts through the presenter with the image
        // view.
        if (mPresenter.getList().get(position).getIsGroupMusic() == 1){
            MusicManager.getInstance().stopMusic();
            MusicManager.getInstance().setmMusicImg(mPresenter.getList().get(position).getImg());
            MusicManager.getInstance().setmMusicName(mPresenter.getList().get(position).getName());
            goGroupMusicPlay(mPresenter.getList().get(position).getMusicId(),mPresenter.getList().get(position).getMusicTypeId(),view);
        }else {
            MusicManager.getInstance().stopAllMuiplePlayer();
            if (MusicManager.getInstance().isCurrMusicIsPlayingMusic(mPresenter.getList().get(position).getMusicId())
                    && MusicManager.getInstance().isPlaying()) {
                // goPlay is called from onConnected once the media session connects, and also
                // called directly if the session already reports as connected after connect().
                onConnectListener = new MediaSessionConnection.OnConnectListener() {
                    @Override
                    public void onConnected() {
                        goPlay(mPresenter.getList().get(position).getMusicId(),view);
                    }
                };
                MediaSessionConnection.getInstance().setConnectListener(onConnectListener);
                MediaSessionConnection.getInstance().connect();
                if (MediaSessionConnection.getInstance().isConnected()) {
                    goPlay(mPresenter.getList().get(position).getMusicId(),view);
                }
            }else {
                MusicManager.getInstance().stopMusic();
                mPresenter.getPlayAudio(position,view);
                ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
            }
        }

    }

    @Override
    public void ItemClick(int position) {
    }

    @Override
    public void goPlay(String musicId,View view) {
        ARouter.getInstance()
                .build("/audio/activity/play")
                .withString("musicId", musicId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(),view))
                .navigation(getActivity());
    }

    @Override
    public void goGroupMusicPlay(String musicId, int musicTypeId,View view) {
        // Started with request code 1, so the result comes back to the host activity.
        ARouter.getInstance()
                .build("/audio/activity/multipleplay")
                .withString("musicId", musicId)
                .withInt("musicTypeId",musicTypeId)
                .withOptionsCompat(OptionsCompatUtil.getOptionsCompat(getActivity(),view))
                .navigation(getActivity(),1);
    }

    @Override
    public void playMultiple(String musicId, List<MusicListBean> musicList) {
        // Starts or pauses a group of players for musicId. Single playback always stops first. If
        // no group id is stored, or the stored id differs from musicId, every existing group
        // player is stopped before continuing.
        MusicManager.getInstance().stopMusic();
        if (TextUtils.isEmpty(getMuipleMusicId())){
            stopAllSongInfo();
        }else {
            if (!TextUtils.equals(getMuipleMusicId(),musicId)){
                stopAllSongInfo();
            }
        }
        // While a group is playing, the call works as pause. Otherwise it resumes or starts the
        // timer and then starts one player per MusicListBean, in list order.
        if (isMutiplePlay()){
            pauseAll();
            ((CommBaseApplication) ExApplication.getInstance()).pauseTimerTask();
        }else {
            // In the stopped state an existing timer task is restarted. If there is none, clock
            // type 2 is set and a clock timer task is started with 1800000.
            if (isMutipleStop()){
                if (((CommBaseApplication) ExApplication.getInstance()).hasTimerTask()){
                    ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
                }else {
                    ((CommBaseApplication) ExApplication.getInstance()).setClockType(2);
                    ((CommBaseApplication) ExApplication.getInstance()).startClockTimerTask(1800000);
                }
            }else {
                ((CommBaseApplication) ExApplication.getInstance()).startTimerTask();
            }
            for (MusicListBean musicListBean : musicList) {
                playSongInfo(musicListBean);
            }
        }
        // This fragment also subscribes to IsMultiplePlayEvent, so the post redraws its own rows
        // along with any other subscribers.
        EventBus.getDefault().post(new IsMultiplePlayEvent());
    }

    private boolean isMutiplePlay() {
        return MusicManager.getInstance().isMutiplePlay();
    }

    private boolean isMutipleStop() {
        return MusicManager.getInstance().isMutipleStop();
    }

    /**
     * Copies the bean's name, icon, id and URL into a new SongInfo and hands it to MusicManager as
     * one more concurrent player.
     */
    private void playSongInfo(MusicListBean localUrl) {
        SongInfo songInfo = new SongInfo();
        songInfo.setSongName(localUrl.getName());
        songInfo.setSongCover(localUrl.getIcon());
        songInfo.setSongId(localUrl.getId());
        songInfo.setSongUrl(localUrl.getUrl());
        MusicManager.getInstance().playMutiplePlayer(songInfo);
    }

    private void stopAllSongInfo() {
        MusicManager.getInstance().stopAllMuiplePlayer();
    }

    private String getMuipleMusicId() {
        return MusicManager.getInstance().getmMusicId();
    }

    private void pauseAll() {
        MusicManager.getInstance().pauseAll();
    }

    /**
     * Shows a membership dialog with the price, title and image URL. When its payFinsh callback
     * fires, the payment dialog opens for the same product and price.
     */
    public void showMember(double price, String memberName, String memberImg,String productId) {
        MemberDialog memberDialog = MemberDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("title", memberName);
        bundle.putString("imageUrl", memberImg);
        memberDialog.setArguments(bundle);
        memberDialog.setCallBack(new PayCallBack() {
            @Override
            public void payFinsh() {
                goPay(productId,price);
            }
        });
        memberDialog.show(getChildFragmentManager(), TAG);
    }

    @Override
    public void footShow() {
        // Asks the presenter to load the next page when the adapter's footer is shown.
        mPresenter.footShow("" + typeId);
    }

    @Override
    public void update() {
        mSwipeRefresh.setRefreshing(false);
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void tempUpdate() {
        audioAdapter.notifyDataSetChanged();
    }

    private void goPay(String productId, double price){
        // The payment dialog gets the price, product id and productType "1" as arguments.
        // Completion arrives separately as a PayFinshEvent.
        PayDialog payDialog = PayDialog.newInstance();
        Bundle bundle = new Bundle();
        bundle.putDouble("price", price);
        bundle.putString("productType", "1");
        bundle.putString("productId", productId);
        payDialog.setArguments(bundle);
        payDialog.show(getChildFragmentManager(), TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(IsPlayEvent isPlayEvent) {
        audioAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isMultiplePlayEvent(IsMultiplePlayEvent isMultiplePlayEvent){
        audioAdapter.notifyDataSetChanged();
    }
}
