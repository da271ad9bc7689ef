/*
 * Pairs the search screen's view and presenter: the presenter exposes the two lists it owns and
 * fills, then calls updateSearch or updateRecommend on the view, or goDetail with a single result.
 */
package com.raldaren.assessment.search;

import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.search.model.SearchModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface SearchContract {
    interface SearchView extends ExBaseView {
        void updateRecommend();

        void updateSearch();

        void goDetail(RecommendMode recommendMode);
    }

    interface SearchPresenter extends ExBasePresenter<SearchView> {
       List<RecommendMode> getRecommendList();
       List<SearchModel> getSearchList();
       void getRecommend();
       void testSearch(String work);
       void recommendSearch(String work);


    }
}
