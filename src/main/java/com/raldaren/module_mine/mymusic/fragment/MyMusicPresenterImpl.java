/*
 * Loads and edits the list behind the audio screen and starts playback. Network calls go through
 * four private API helpers. Each success handler first checks that the view is still attached,
 * then changes the shared list in place and tells the view what to redraw. Playback fetches the
 * tracks for one row and queues them in the music manager. It then asks the view to open the
 * player when a row view was given and the media session is connected.
 */
package com.raldaren.module_mine.mymusic.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.util.UserInfoUtil;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.mymusic.model.MusicMangerModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyMusicPresenterImpl extends ExBasePresenterImpl<MyMusicContract.MyMusicView> implements MyMusicContract.MyMusicPresenter {

    /**
     * The fragment's adapter holds this instance, so it is cleared and refilled but never
     * reassigned.
     */
    List<MusicMangerModel> list = new ArrayList<>();

    @Override
    public List<MusicMangerModel> getMusicList() {
        return list;
    }

    /**
     * 已购音频
     */
    @SuppressLint("CheckResult")
    @Override
    public void hasListen() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserInfoUtil.getUserId());
        // On success the list contents are replaced. On error the view still gets updateAdapter so
        // that its refresh spinner stops.
        hasListenApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                list.clear();
                list.addAll(entity.getData());
                getView().updateAdapter();
            }
        }, e -> {
            if (isViewAttached()) {
                getView().updateAdapter();
                getView().showToast(e.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteMusic(int postion) {
        HashMap<String, Object> map = new HashMap<>();
        // The item is looked up again when the response arrives, because the list may have
        // been refreshed while the request is in flight.
        MusicMangerModel item = list.get(postion);
        map.put("orderId", item.getOrderId());
        deleteApi(map).compose(handleEverythingResult()).subscribe(entity -> {
            if (isViewAttached()) {
                int index = list.indexOf(item);
                if (index >= 0) {
                    list.remove(index);
                    getView().updateRemove(index);
                }
            }
        }, e -> {
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void unpayApi() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", UserInfoUtil.getUserId());
        // Replaces the list with unpaid orders. Unlike hasListen, a failure here only shows a
        // toast.
        unpayApi(map).compose(handleEverythingResult()).subscribe(entity -> {
            if (isViewAttached()) {
                list.clear();
                list.addAll(entity.getData());
                getView().updateAdapter();
            }
        }, e -> {
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAudioPlay(int postion) {
        // A null view means playback starts without opening the player screen.
        playAudio(postion, null);
    }


    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(int postion, View view) {
        playAudio(postion, view);
    }

    @SuppressLint("CheckResult")
    private void playAudio(int postion, View view) {
        List<SongInfo> playList = new ArrayList<>();
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", list.get(postion).getMusicId());
        // The condition is sent as text, so 3 becomes "3".
        map.put("condition", list.get(postion).getCondition() + "");
        getAudioApi(map).compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                // Missing data yields an empty playlist instead of looping over null.
                for (AudioModel inside : entity.getData() != null ? entity.getData() : new ArrayList<AudioModel>()) {
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongId(inside.getMusicId());
                    songInfo.setSongName(inside.getName());
                    songInfo.setSongUrl(inside.getUrl());
                    songInfo.setSongCover(inside.getImg());//音频封面
                    songInfo.setDescription(inside.getContent());
                    playList.add(songInfo);
                }
                //设置播放模式
                if (entity.getData() != null && entity.getData().size() > 0 && entity.getData().get(0).getMode() == 2) {
                    MusicManager.getInstance().setRepeatMode(2);
                } else {
                    MusicManager.getInstance().setRepeatMode(1);
                }
                // Playback starts at the first track in the queue.
                MusicManager.getInstance().playMusic(playList, 0);
                // The player screen opens only when there is a view, a live session and a first
                // track to show. Otherwise this only asks the session to connect.
                if (MediaSessionConnection.getInstance().isConnected() && view != null && !playList.isEmpty()) {
                    getView().goPlay(playList.get(0).getSongId(), view);
                } else {
                    MediaSessionConnection.getInstance().connect();
                }
                // Reads the tapped row again at response time and records its music id in the
                // manager.
                MusicManager.getInstance().setmMusicId(list.get(postion).getMusicId());
            }
        }, e -> {
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        });
    }

    /**
     * Each helper builds the Retrofit service and resolves its endpoint through ServerUrl using a
     * path constant.
     */
    private Observable<BaseEntity<List<AudioModel>>> getAudioApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .getAudio(ServerUrl.getUrl(MineMethodPath.getAudioPlay), map);
    }

    private Observable<BaseEntity<List<MusicMangerModel>>> unpayApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .unpay(ServerUrl.getUrl(MineMethodPath.unpay), map);
    }

    private Observable<BaseEntity<List<MusicMangerModel>>> hasListenApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .hasListen(ServerUrl.getUrl(MineMethodPath.hasListen), map);
    }

    private Observable<BaseEntity<String>> deleteApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .delete(ServerUrl.getUrl(MineMethodPath.delete), map);
    }
}
