/*
 * Holds the two lists behind the search screen and fills them from the server. getRecommend loads
 * suggestion entries into searchList, testSearch sends a keyword and loads the results into
 * recommendList, and recommendSearch runs the same query but only opens the first hit. Each list
 * is cleared and refilled in place because the view's adapters hold these same list objects, and
 * each callback checks isViewAttached first, so a response arriving after the view detaches is
 * dropped.
 */
package com.raldaren.assessment.search;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.search.model.SearchModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenterImpl extends ExBasePresenterImpl<SearchContract.SearchView> implements SearchContract.SearchPresenter {
    /**
     * Created once and never reassigned; getSearchList and getRecommendList hand out these
     * instances.
     */
    List<SearchModel> searchList = new ArrayList<>();
    List<RecommendMode> recommendList = new ArrayList<>();

    @Override
    public List<RecommendMode> getRecommendList() {
        return recommendList;
    }

    @Override
    public List<SearchModel> getSearchList() {
        return searchList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getRecommend() {
        getSearchRecommendApi().compose(handleEverythingResult())
                .subscribe(baseEntity -> {
                    if (isViewAttached()) {
                        searchList.clear();
                        searchList.addAll(baseEntity.getData());
                        getView().updateSearch();
                    }

                }, throwable -> {
                    if (isViewAttached()) {
                        // Failures reach the user as a toast with the throwable's message, and the
                        // list is left untouched.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void testSearch(String work) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The keyword travels under the "work" key; recommendSearch builds the same map.
        paramsMap.put("work", work);

        testSearchApi(paramsMap).compose(handleEverythingResult()).
                subscribe(baseEntity -> {
                    if (isViewAttached()){
                        recommendList.clear();
                        recommendList.addAll(baseEntity.getData());
                        getView().updateRecommend();

                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void recommendSearch(String work) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("work", work);
        testSearchApi(paramsMap).compose(handleEverythingResult()).
                subscribe(baseEntity -> {
                    if (isViewAttached()){
                        // An empty result does nothing and shows no message; otherwise only the
                        // first item is opened.
                        if (baseEntity.getData().size()>0){
                            getView().goDetail(baseEntity.getData().get(0));
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
        
    }

    /**
     * Each call goes through KRetrofitFactory.createService and builds the full endpoint URL with
     * ServerUrl.getUrl.
     */
    private Observable<BaseEntity<List<SearchModel>>> getSearchRecommendApi() {
        return KRetrofitFactory.createService(assessServerApi.class)
                .getSearchRecomend(ServerUrl.getUrl(AssessMethodPath.searchrecommend));
    }

    private Observable<BaseEntity<List<RecommendMode>>> testSearchApi(HashMap<String, Object> paramsMap) {
        return KRetrofitFactory.createService(assessServerApi.class)
                .testsearch(ServerUrl.getUrl(AssessMethodPath.testsearch), paramsMap);


    }

}
