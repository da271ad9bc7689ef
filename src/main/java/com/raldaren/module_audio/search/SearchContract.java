/*
 * Pairs the search screen with its presenter. The presenter loads recommendations and paged
 * results into the lists it exposes, then calls updateRecommend or updateSearch. For a chosen item
 * it fetches the audio and calls goPlayActivity. showMember, goPay and goMember are the view's
 * entry points for membership and payment.
 */
package com.raldaren.module_audio.search;

import com.raldaren.module_audio.model.RecommendModel;
import com.raldaren.module_audio.model.SearchModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface SearchContract {
    interface SearchView extends ExBaseView {
        void showMember(double price,String title,String imageUrl,String productId);
        void goPay(String productId, double price);
        void updateRecommend();
        void updateSearch();
        void goMember();
        void goPlayActivity(String id);
    }
    interface SearchPresenter extends ExBasePresenter<SearchView> {
        List<RecommendModel> getRecommendList();
        List<SearchModel> getSearchModels();
        void recommendList();
        void searchMore();
        void searchList(String workd);
        void getPlayAudio(String musicId,String work);
        void searchOne(String productId);
    }
}
