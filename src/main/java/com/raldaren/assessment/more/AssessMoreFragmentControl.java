/*
 * Contract for the category list page: the presenter holds the test list and loads it by type id,
 * then calls updateAdapter so the view redraws.
 */
package com.raldaren.assessment.more;

import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface AssessMoreFragmentControl {
    interface MoreFragmnetView extends ExBaseView {

        void updateAdapter();

    }

    interface MoreFragmentPresenter extends ExBasePresenter<MoreFragmnetView> {

        List<RecommendMode> getTestList();

        void getTypeList(String typeId);
    }
}
