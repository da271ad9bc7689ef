/*
 * Loads a paged list of audio items for one type id and starts playback of a chosen item.
 * getInitDate first fills the shared list from a SharedPreferences cache keyed "audioList-"+type.
 * refresh and footShow then fetch pages from the server and append them, and page 1 is written
 * back to that cache. getPlayAudio fetches the chosen item's tracks, turns them into SongInfo
 * entries and hands them to MusicManager, while getCacheMusic chains into getMusic to play a group
 * list. mPage, isCan and isTemp are shared by these calls and decide whether a load request goes
 * out at all.
 */
package com.raldaren.module_audio.listplay;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.manager.MediaSessionConnection;
import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_basic.util.GsonUtil;
import com.raldaren.module_basic.util.SharedPreferencesUtil;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.model.GroupMusicInfo;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AudioListFragmentPresenterImpl extends ExBasePresenterImpl<AudioListFragmentContract.AudioListFragmentView> implements AudioListFragmentContract.AudioListFragmentPresenter {
    /**
     * getList returns this same instance, so callers see every clear and addAll made here.
     */
    private List<AudioListModel> list=new ArrayList<>();
    /**
     * Next page to request; starts at 1 and advances only after a page is accepted.
     */
    private int mPage=1;
    private int count=10;
    /**
     * False once a page came back with fewer than 10 items or cached data was loaded; getAudioList
     * does nothing while it is false, and only refresh sets it true again.
     */
    private boolean isCan=true;
    /**
     * True while the list shows cached data from getInitDate; footShow ignores footer loads until
     * a page-1 response arrives and clears it.
     */
    private boolean isTemp=true;
    @Override
    public List<AudioListModel> getList() {
        return list;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getAudioList(String type) {
        if (!isCan){
            return;
        }
        HashMap<String, Object>map=new HashMap<>();
        // The requested page is captured so the callback can drop a stale response. For example,
        // if page 3 is pending and refresh resets mPage to 1, the late page-3 reply fails
        // page==mPage and is discarded.
        final int page=mPage;
        map.put("page",page);
        map.put("rows",count);
        map.put("typeId",type);
        map.put("userId", UserInfoUtil.getUserId());
        map.put("tag","1");
        getListApi(map).compose(handleEverythingResult(false)).subscribe((result)->{
            if (isViewAttached()&&page==mPage){
                // A page-1 reply replaces the whole list, ends the cached-data state and rewrites
                // the cache for this type.
                if (mPage==1){
                    list.clear();
                    isTemp=false;
                    String str= GsonUtil.getJsonString(result.getData());
                    SharedPreferencesUtil.getInstance(getView().getContext()).putSP("audioList-"+type,str);
                }
                // A short page is taken as the last one; with 7 items isCan becomes false and
                // later footer loads stop at the guard.
                if (result.getData().size()<10){
                    isCan=false;
                }
                list.addAll(result.getData());
                // Advanced only on success, so after a failed request the next call asks for the
                // same page again.
                mPage++;
                getView().update();
            }

        },(throwable)->{
            if (isViewAttached()){
                getView().update();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void getInitDate(String type) {
        isTemp=true;
        String result=SharedPreferencesUtil.getInstance(getView().getContext()).getString("audioList-"+type,"");
        List<AudioListModel>temp=null;
        if (isViewAttached()&&!TextUtils.isEmpty(result)){
            temp = (List<AudioListModel>) GsonUtil.getJsonObj(result,new TypeToken<List<AudioListModel>>(){}.getType());
        }
        if (temp!= null) {
            list.clear();
            list.addAll(temp);
            isCan=false;
            getView().tempUpdate();
        }
    }

    @Override
    public void footShow(String type) {
        if (!isTemp){
            getAudioList(type);
        }
    }

    @Override
    public void refresh(String type) {
        mPage=1;
        isCan=true;
        getAudioList(type);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(int position, View image) {
        final AudioListModel item=list.get(position);
        List<SongInfo> songInfo=new ArrayList<>();
        HashMap<String,Object>map=new HashMap<>();
        map.put("productId",item.getMusicId());
        map.put("condition",item.getCondition()+"");
        getAudioApi(map).compose(handleEverythingResult(false)).subscribe((result)->{
            if (isViewAttached()){
                // A null track list is treated as empty, so nothing is queued.
                for (AudioModel audioModel:result.getData() != null ? result.getData() : new ArrayList<AudioModel>()) {
                    SongInfo songInfo1=new SongInfo();
                    songInfo1.setSongId(audioModel.getMusicId());
                    songInfo1.setSongName(audioModel.getName());
                    songInfo1.setSongUrl(audioModel.getUrl());
                    songInfo1.setSongCover(audioModel.getImg());
                    songInfo1.setDescription(audioModel.getContent());
                    songInfo.add(songInfo1);
                }
                // Repeat mode is chosen from the first track only: mode 2 sets repeat mode 2,
                // while anything else, including an empty reply, sets 1.
                if (result.getData()!=null&&result.getData().size()>0&&result.getData().get(0).getMode()==2){
                    MusicManager.getInstance().setRepeatMode(2);
                }else {
                    MusicManager.getInstance().setRepeatMode(1);
                }
                // Playback always starts at the first mapped track.
                MusicManager.getInstance().playMusic(songInfo,0);
                MediaSessionConnection.getInstance().connect();
                if (!songInfo.isEmpty()&&MediaSessionConnection.getInstance().isConnected()){
                    getView().goPlay(songInfo.get(0).getSongId(),image);
                }else {
                    MediaSessionConnection.getInstance().connect();
                }
                // The list item's id is recorded, not the id of the first track played.
                MusicManager.getInstance().setmMusicId(item.getMusicId());
            }
        },(throwable)->{
            if (isViewAttached()){
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(int position) {
        final AudioListModel item=list.get(position);
        List<SongInfo> songInfo=new ArrayList<>();
        HashMap<String,Object>map=new HashMap<>();
        map.put("productId",item.getMusicId());
        map.put("condition",item.getCondition()+"");
        getAudioApi(map).compose(handleEverythingResult(false)).subscribe((result)->{
            if (isViewAttached()){
                for (AudioModel audioModel:result.getData() != null ? result.getData() : new ArrayList<AudioModel>()) {
                    SongInfo songInfo1=new SongInfo();
                    songInfo1.setSongId(audioModel.getMusicId());
                    songInfo1.setSongName(audioModel.getName());
                    songInfo1.setSongUrl(audioModel.getUrl());
                    songInfo1.setSongCover(audioModel.getImg());
                    songInfo1.setDescription(audioModel.getContent());
                    songInfo.add(songInfo1);
                }
                if (result.getData()!=null&&result.getData().size()>0&&result.getData().get(0).getMode()==2){
                    MusicManager.getInstance().setRepeatMode(2);
                }else {
                    MusicManager.getInstance().setRepeatMode(1);
                }
                MusicManager.getInstance().playMusic(songInfo,0);
                MusicManager.getInstance().setmMusicId(item.getMusicId());
            }
        },(throwable)->{
            if (isViewAttached()){
                getView().showToast(throwable.getMessage());
            }
        });
    }

    private Observable<BaseEntity<List<AudioListModel>>>getListApi(HashMap<String, Object>map){
        // A service is built on every call, and the map is sent as the request parameters.
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).getAudioList(ServerUrl.getUrl(AudioMethodPath.getAudioList),map);
    }
    private Observable<BaseEntity<List<AudioModel>>>getAudioApi(HashMap<String, Object>map){
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).getAudio(ServerUrl.getUrl(AudioMethodPath.getAudioPlay),map);
    }
    @SuppressLint("CheckResult")
    @Override
    public void getMusic(final String musicId) {
        HashMap<String,Object>map=new HashMap<>();
        map.put("musicId",musicId);
        getMusicApi(map).compose(handleEverythingResult()).subscribe((result)->{
            if (isViewAttached()){
                if (result.getData().getMusicList()!=null&&result.getData().getMusicList().size()>0){
                    getView().playMultiple(musicId,result.getData().getMusicList());
                    MusicManager.getInstance().setmMusicId(musicId);
                }
            }
        },(throwable)->{
            if (isViewAttached()){
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCacheMusic() {
       // Two requests run in sequence: this one returns a music id, which is then passed to
       // getMusic for the group list.
       cacheMusicApi().compose(handleEverythingResult()).subscribe((result)->{
           if (isViewAttached()){
                getMusic(result.getData());
           }
        },(throwable)->{
            if (isViewAttached()){
                getView().showToast(throwable.getMessage());
            }
        });
    }
    private Observable<BaseEntity<GroupMusicInfo>>getMusicApi(HashMap<String,Object>map){
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).getGroupMusic(ServerUrl.getUrl(AudioMethodPath.group_music),map);
    }
    private Observable<BaseEntity<String>>cacheMusicApi(){
        return ((AudioServerApi) KRetrofitFactory.createService(AudioServerApi.class)).GroupCacheMusic(ServerUrl.getUrl(AudioMethodPath.groupMusic_cacheMusic));
    }
}
