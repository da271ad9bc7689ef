/*
 * Holds the collected-music list and runs the network calls for it with RxJava, reporting back to
 * the view only while it is attached. collectList replaces the list's contents, delBubble deletes
 * one entry and then asks the view to drop its row, playAudio loads a track's audio and starts
 * MusicManager, and getMusic loads a group's tracks for view.playMultiple. Each request builds its
 * Retrofit service from KRetrofitFactory with an endpoint from ServerUrl. Request failures are
 * shown as a toast of the throwable's message.
 */
package com.raldaren.module_mine.collect;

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
import com.raldaren.module_common.model.GroupMusicInfo;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.collect.model.CollectMusicModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectMusicPresenterImpl extends ExBasePresenterImpl<CollectMusicContract.CollectView> implements CollectMusicContract.CollectPresenter {
    /**
     * Created once and handed to the adapter through getMusicList, so it is never reassigned.
     */
    List<CollectMusicModel> list;

    public CollectMusicPresenterImpl() {
        list = new ArrayList<>();
    }

    @SuppressLint("CheckResult")
    @Override
    public void collectList() {
        collectListApi()
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        // The list's contents are replaced in place, keeping the same instance.
                        list.clear();
                        list.addAll(entity.getData());
                        getView().update();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAudioPlay(int position) {
        // A null view means playback starts without opening the player screen.
        playAudio(position, null);
    }

    @Override
    public void getMultiplePlay(int position) {
        // The position indexes the list as shown in the fragment; that entry's musicId identifies
        // the group.
        getMusic(list.get(position).getMusicId());
    }

    @SuppressLint("CheckResult")
    public void getMusic(String musicId) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("musicId", musicId);
        getMusicApi(hashMap)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        // A null or empty track list plays nothing and leaves the stored group id
                        // unchanged.
                        if (entity.getData().getMusicList() != null && entity.getData().getMusicList().size() > 0) {
                            getView().playMultiple(musicId, entity.getData().getMusicList());
                            // Set after playMultiple, which compares the new id against the
                            // previously stored one to decide whether to stop the old group's
                            // players.
                            MusicManager.getInstance().setmMusicId(musicId);
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(int position, View view) {
        playAudio(position, view);
    }

    @SuppressLint("CheckResult")
    private void playAudio(int position, View view) {
        List<SongInfo> songInfos = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("productId", list.get(position).getMusicId());
        // The condition is sent as a string, for example 4 becomes "4".
        hashMap.put("condition", list.get(position).getCondition() + "");
        getAudioApi(hashMap).compose(handleEverythingResult(false))
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        // A null data field is treated as an empty list, so no tracks are built.
                        for (AudioModel model : entity.getData() != null ? entity.getData() : new ArrayList<AudioModel>()) {
                            SongInfo songInfo = new SongInfo();
                            songInfo.setSongId(model.getMusicId());
                            songInfo.setSongName(model.getName());
                            songInfo.setSongUrl(model.getUrl());
                            songInfo.setSongCover(model.getImg());
                            songInfo.setDescription(model.getContent());
                            songInfos.add(songInfo);
                        }
                        if (entity.getData() != null && entity.getData().size() > 0) {
                            // The repeat mode follows the first entry: mode 2 gives 2; any other
                            // mode, or no entries, gives 1.
                            if (entity.getData().get(0).getMode() == 2) {
                                MusicManager.getInstance().setRepeatMode(2);
                            } else {
                                MusicManager.getInstance().setRepeatMode(1);
                            }
                        } else {
                            MusicManager.getInstance().setRepeatMode(1);
                        }
                        MusicManager.getInstance().playMusic(songInfos, 0);
                        // Navigation needs both a connected session and a view; otherwise the
                        // session is only connected, and the fragment's connect listener, if set,
                        // handles what follows.
                        if (MediaSessionConnection.getInstance().isConnected() && view != null) {
                            if (!songInfos.isEmpty()) {
                                getView().goPlay(songInfos.get(0).getSongId(), view);
                            }
                        } else {
                            MediaSessionConnection.getInstance().connect();
                        }
                        MusicManager.getInstance().setmMusicId(list.get(position).getMusicId());

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void delBubble(int postion) {
        // isGroupMusic is sent with the id so the server can tell a group entry from a single
        // track.
        Map<String, Object> map = new HashMap<>();
        map.put("musicId", list.get(postion).getMusicId());
        map.put("isGroupMusic", list.get(postion).getIsGroupMusic());
        delApi(map)
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()) {
                        // The view removes the row at the same position that was used to build the
                        // request.
                        getView().del(postion);

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public List<CollectMusicModel> getMusicList() {
        return list;
    }

    private Observable<BaseEntity<List<CollectMusicModel>>> collectListApi() {
        return KRetrofitFactory.createService(MineServerApi.class)
                .collectList(
                        ServerUrl.getUrl(MineMethodPath.collectList)
                );
    }

    private Observable<BaseEntity<List<AudioModel>>> getAudioApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .getAudio(
                        ServerUrl.getUrl(MineMethodPath.getAudioPlay),
                        hashMap
                );
    }

    private Observable<BaseEntity<String>> delApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .delMusic(
                        ServerUrl.getUrl(MineMethodPath.delMusic),
                        map
                );
    }

    private Observable<BaseEntity<GroupMusicInfo>> getMusicApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .getGroupMusic(
                        ServerUrl.getUrl(MineMethodPath.group_music),
                        hashMap
                );
    }
}
