/*
 * Loads recommendations and paged search results from the audio server into two lists that the
 * activity's adapters display, and turns a chosen item into a playlist for MusicManager. A result
 * is applied only while the view is attached, and a failure is shown as a toast with the error
 * message. searchList resets the paging state and delegates to searchMore, which fetches one page
 * at a time and keeps the single in-flight search request in searchDisposable. searchOne and
 * getPlayAudio chain together: the first resolves a product to its music id and condition, and the
 * second fetches and plays its audio.
 */
package com.raldaren.module_audio.search;

import android.annotation.SuppressLint;

import com.lzx.starrysky.manager.MusicManager;
import com.lzx.starrysky.model.SongInfo;
import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.model.RecommendModel;
import com.raldaren.module_audio.model.SearchModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl extends ExBasePresenterImpl<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    /**
     * The activity's adapters hold these exact list instances, so they are cleared and refilled in
     * place rather than replaced.
     */
    List<RecommendModel> recommendList = new ArrayList<>();
    List<SearchModel> searchModels = new ArrayList<>();
    /**
     * page is the next page to request and rows is the page size. worke is the term of the current
     * search, and iscan says whether another page may be loaded.
     */
    private int page = 1;
    private int rows = 10;
    private String worke;
    private boolean iscan = false;
    private Disposable searchDisposable;
    @Override
    public List<RecommendModel> getRecommendList() {
        return recommendList;
    }
    @Override
    public List<SearchModel> getSearchModels() {
        return searchModels;
    }
    @SuppressLint("CheckResult")
    @Override
    public void recommendList() {
        recommendListApi()
                .compose(handleEverythingResult())
                .subscribe(entiy -> {
                    if(isViewAttached()){
                        // The list is cleared inside the attached check, so the old list is kept
                        // if the view is gone when the response arrives.
                        recommendList.clear();
                        recommendList.addAll(entiy.getData());
                        getView().updateRecommend();
                    }
                },throwable -> {
                    if(isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    @SuppressLint("CheckResult")
    @Override
    public void searchMore() {
        // Blocks footer-triggered loads after the last page, before any search has run, and while a page is loading.
        if(iscan == false || (searchDisposable != null && !searchDisposable.isDisposed())){
            return;
        }
        HashMap<String,Object> params = new HashMap<>();
        params.put("page",page);
        params.put("rows",rows);
        params.put("work",worke);
        searchDisposable = searchListApi(params)
                .compose(handleEverythingResult())
                .subscribe(entiy -> {
                    if(isViewAttached()){
                        searchModels.addAll(entiy.getData());
                        // A short page marks the last one. With rows at 10, a first page of 10
                        // keeps iscan true and moves page to 2; a second page of 4 sets iscan
                        // false, so later footer calls stop.
                        if(entiy.getData().size()<rows){
                            iscan = false;
                        }else{
                            iscan = true;
                        }
                        getView().updateSearch();
                        // page advances only after a successful page. After an error it stays
                        // where it was and iscan is unchanged, so the next footer call retries
                        // that page once the failed request reports disposed.
                        page++;
                    }
                },throwable -> {
                    if(isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    @Override
    public void searchList(String workd) {
        this.worke = workd;
        page = 1;
        iscan = true;
        // Disposing drops a page still loading for the previous term, so its results cannot be
        // appended to the cleared list, and it lets the guard in searchMore pass.
        if(searchDisposable != null){
            searchDisposable.dispose();
        }
        searchModels.clear();
        searchMore();
    }
    @SuppressLint("CheckResult")
    @Override
    public void searchOne(String productId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("productId",productId);
        params.put("userId", UserInfoUtil.getUserId());
        searchOneApi(params)
                .compose(handleEverythingResult())
                .subscribe(entiy -> {
                    if(isViewAttached()){
                        SearchModel model = entiy.getData();
                        // The entry's music id and numeric condition are passed on, with the
                        // condition as text, exactly as a search-row click does.
                        getPlayAudio(entiy.getData().getMusicId(),""+entiy.getData().getCondition());
                    }
                },throwable -> {
                    if(isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    @SuppressLint("CheckResult")
    @Override
    public void getPlayAudio(String musicId,String work) {
        List<SongInfo> infos = new ArrayList<>();
        HashMap<String,Object> params = new HashMap<>();
        params.put("productId", musicId);
        params.put("condition", work);
        getAudioApi(params)
                .compose(handleEverythingResult())
                .subscribe(entiy -> {
                    if(isViewAttached()){
                        // Null data is treated as an empty list, so nothing is queued and the play
                        // screen does not open.
                        for (AudioModel model : entiy.getData() != null ? entiy.getData() : new ArrayList<AudioModel>()){
                            SongInfo info = new SongInfo();
                            info.setSongId(model.getMusicId());
                            info.setSongName(model.getName());
                            info.setSongUrl(model.getUrl());
                            info.setSongCover(model.getImg());
                            info.setDescription(model.getContent());
                            infos.add(info);
                        }
                        // Only the first item's mode chooses the repeat mode. Mode 2 sets repeat
                        // mode 2; anything else, including an empty list, sets 1.
                        if(entiy.getData() != null && entiy.getData().size()>0 && entiy.getData().get(0).getMode()==2){
                            MusicManager.getInstance().setRepeatMode(2);
                        }else{
                            MusicManager.getInstance()
                                    .setRepeatMode(1);
                        }
                        // Playback starts at index 0 of the new list. The play screen opens only
                        // when there is a first song whose id can be passed to it.
                        MusicManager.getInstance().playMusic(infos,0);
                        if (!infos.isEmpty()) {
                            getView().goPlayActivity(infos.get(0).getSongId());
                        }
                        // The requested id is stored even when it differs from the first song's
                        // id.
                        MusicManager.getInstance().setmMusicId(musicId);
                    }
                },throwable -> {
                    if(isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }
    /**
     * Each helper gets an AudioServerApi service from KRetrofitFactory and calls it with the URL
     * that ServerUrl builds from the AudioMethodPath entry, plus the given parameter map.
     */
    private Observable<BaseEntity<List<RecommendModel>>> recommendListApi(){
        return KRetrofitFactory.createService(AudioServerApi.class)
                .recommendList(ServerUrl.getUrl(AudioMethodPath.recommendList));
    }
    private Observable<BaseEntity<List<SearchModel>>> searchListApi(HashMap<String,Object> paramsMap){
        return KRetrofitFactory.createService(AudioServerApi.class)
                .searchList(ServerUrl.getUrl(AudioMethodPath.searchList),paramsMap);
    }
    private Observable<BaseEntity<SearchModel>> searchOneApi(HashMap<String, Object> paramsMap) {
        return KRetrofitFactory.createService(AudioServerApi.class)
                .searchOne(ServerUrl.getUrl(AudioMethodPath.searchOne),paramsMap);
    }
    private Observable<BaseEntity<List<AudioModel>>> getAudioApi(HashMap<String, Object> params) {
        return KRetrofitFactory.createService(AudioServerApi.class)
                .getAudio(ServerUrl.getUrl(AudioMethodPath.getAudioPlay),params);
    }
}
