/*
 * Defines the contract for the category screen: the presenter owns the tab list and loads it, then
 * asks the view to rebuild its pages through updateViewPage.
 */
package com.raldaren.assessment.more;

import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface AssessMoreControl {
    interface AssessMoreView extends ExBaseView {

        /**
         * 更新ViewPage
         */
        void updateViewPage();
    }

    interface AssessMorePresenter extends ExBasePresenter<AssessMoreView> {

        List<TypeModel> getTabList();

        /**
         * 获取测评分类列表
         */
        void getTypeList();
    }

}
