/*
 * Presenter for the combined-sound player, which calls the server through Retrofit observables
 * built on KRetrofitFactory. topList holds the sounds of the current combination and is refilled
 * only by getMusic; songList holds the whole catalogue and is refilled by getMusicList. isCollect,
 * collect and cache each send the ids in topList, joined by commas, so they act on the combination
 * most recently loaded. getCacheMusic chains into getMusic, and collect chains into isCollect.
 * Apart from cache, every result and error callback first checks that the view is still attached.
 */
package com.raldaren.module_audio.play;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.lzx.starrysky.manager.MusicManager;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.GroupMusicInfo;
import com.raldaren.module_common.model.MusicListBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiplePlayerPresenterImpl extends ExBasePresenterImpl<MultipePlayerContract.MultipePlayerView> implements MultipePlayerContract.MultipePlayerPresenter {

    /**
     * Catalogue of every sound; it is passed to the view together with topList for the picker.
     */
    ArrayList<MusicListBean> songList = new ArrayList();
    /**
     * Sounds in the current combination. getTopList hands out this same instance, so callers see
     * later refills.
     */
    ArrayList<MusicListBean> topList = new ArrayList();

    @SuppressLint("CheckResult")
    @Override
    public void getMusic(String id) {
        HashMap<String, Object> map = new HashMap();
        map.put("musicId", id);
        // The musicId parameter selects which combination the server returns.
        getMusicApi(map).compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        // The list is cleared before refilling, so a new combination replaces the
                        // old one instead of adding to it.
                        topList.clear();
                        topList.addAll(baseEntity.getData().getMusicList());
                        getView().setImagePlay();
                        // The player manager is told the new id only after the fetch succeeds; on
                        // failure it keeps its previous id.
                        MusicManager.getInstance().setmMusicId(id);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCacheMusic() {
        // Asks the server for the cached combination id and then loads that combination through
        // getMusic, so topList fills in two round trips.
        cacheMusicApi().compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        getMusic(baseEntity.getData());
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public ArrayList<MusicListBean> getTopList() {
        return topList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getMusicList() {
        // Loads the full catalogue, then shows the picker with both the catalogue and the current
        // combination.
        getMusicListApi().compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        songList.clear();
                        songList.addAll(baseEntity.getData());
                        getView().showMoreMusic(songList, topList);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void isCollect() {
        // String concatenation builds the id list; for ids a and b the loop yields "a,b,", the
        // marker makes it "a,b,$", and the replace leaves "a,b".
        String musicIds = "";
        for (MusicListBean musicListBean : topList) {
            musicIds += musicListBean.getId() + ",";
        }
        // strip the trailing comma
        musicIds = musicIds + "$";
        musicIds = musicIds.replace(",$", "");
        HashMap<String, Object> map = new HashMap();
        map.put("musicIds", musicIds);
        // Unlike the other requests, this one uses the handler's false variant.
        isCollectApi(map).compose(handleEverythingResult(false))
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        // Only the exact text "true" counts as collected; any other data,
                        // including null, shows the combination as not collected.
                        if (TextUtils.equals("true", baseEntity.getData())) {
                            getView().setCollect(true);
                        } else {
                            getView().setCollect(false);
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
    public void collect() {
        String musicIds = "";
        for (MusicListBean musicListBean : topList) {
            musicIds += musicListBean.getId() + ",";
        }
        // strip the trailing comma
        musicIds = musicIds + "$";
        musicIds = musicIds.replace(",$", "");
        HashMap<String, Object> map = new HashMap();
        map.put("musicIds", musicIds);
        // Saves the current combination as collected.
        collectApi(map).compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        // After a successful collect, the state is read back from the server
                        // instead of being set locally.
                        isCollect();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void cache() {
        // The manager's id is set to "-1" before the request is sent, whatever the request's
        // outcome.
        MusicManager.getInstance().setmMusicId("-1");
        String musicIds = "";
        for (MusicListBean musicListBean : topList) {
            musicIds += musicListBean.getId() + ",";
        }
        // strip the trailing comma
        musicIds = musicIds + "$";
        musicIds = musicIds.replace(",$", "");
        HashMap<String, Object> map = new HashMap();
        map.put("musicIds", musicIds);
        // Both callbacks are empty, so a failure here shows nothing to the user.
        cacheApi(map).compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                }, throwable -> {
                });
    }


    /**
     * 获取自由组合音乐列表
     */
    private Observable<BaseEntity<GroupMusicInfo>> getMusicApi(HashMap<String, Object> map) {
        // Each helper builds the service anew and takes its full address from ServerUrl with a
        // path constant.
        Observable<BaseEntity<GroupMusicInfo>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .getGroupMusic(ServerUrl.getUrl(AudioMethodPath.group_music), map);
        return observable;
    }

    /**
     * 获取所有组合音乐列表
     */
    private Observable<BaseEntity<List<MusicListBean>>> getMusicListApi() {
        Observable<BaseEntity<List<MusicListBean>>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .getGroupMusicList(ServerUrl.getUrl(AudioMethodPath.group_music_list));
        return observable;
    }

    /**
     * 是不是自己收藏的本组合
     */
    private Observable<BaseEntity<String>> isCollectApi(HashMap<String, Object> map) {
        Observable<BaseEntity<String>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .isGroupCollect(ServerUrl.getUrl(AudioMethodPath.groupMusic_iscollect), map);
        return observable;
    }

    /**
     * 收藏本组合
     */
    private Observable<BaseEntity<String>> collectApi(HashMap<String, Object> map) {
        Observable<BaseEntity<String>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .GroupCollect(ServerUrl.getUrl(AudioMethodPath.groupMusic_collect), map);
        return observable;
    }

    /**
     * 缓存本组合
     */
    private Observable<BaseEntity<String>> cacheApi(HashMap<String, Object> map) {
        Observable<BaseEntity<String>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .GroupCollect(ServerUrl.getUrl(AudioMethodPath.groupMusic_cache), map);
        return observable;
    }

    /**
     * 获取缓存的musicId
     */
    private Observable<BaseEntity<String>> cacheMusicApi() {
        Observable<BaseEntity<String>> observable = KRetrofitFactory.createService(AudioServerApi.class)
                .GroupCacheMusic(ServerUrl.getUrl(AudioMethodPath.groupMusic_cacheMusic));
        return observable;
    }
}
