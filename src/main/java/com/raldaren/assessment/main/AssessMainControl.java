/*
 * Defines the contract between the assessment home screen and its presenter. The presenter fetches
 * categories, carousel images, recommended, hot and per-category test lists. The view is told to
 * redraw each section after its data changes. The notify methods take no arguments, and the view
 * reads the data back through the presenter's list getters.
 */
package com.raldaren.assessment.main;

import com.raldaren.assessment.main.model.CarouselPic;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

/**
 * 测评模块 接口层
 *
 */

public interface AssessMainControl {

    interface AssessView extends ExBaseView{
        /**
         * 刷新分类页面
         */
        void updateViewPage();

        /**
         * 更新图片列表
         */
        void updateImge();

        /**
         * 更新推荐
         */
        void updateRecommend();

        /**
         * 更新火热
         */
        void updateHot();

        /**
         * 结束刷新
         */
        void setRefreshFinsh();

        /**
         * 显示加载失败
         */
        void showError();
    }

    /**
     * In AssessMainPresenterImp the two getTypeList overloads differ. The one without arguments
     * loads the category tabs, and the one with a typeId fills the test list that updateHot shows.
     */
    interface AssessPresenter extends ExBasePresenter<AssessView>{
        /**
         * 获取测试类型列表
         */
        void getTypeList();

        /**
         * 获取轮播图列表
         */
        void getCarousel();

        /**
         * 获取推荐列表
         */
        void getRecommend();

        /**
         * 获取分类列表
         * @param typeId 类型ID
         */
        void getTypeList(String typeId);
        /**
         * 获取类型
         * @return 数据
         */
        List<TypeModel> getList();

        /**
         * 获取测试列表
         * @return 数据
         */
        List<RecommendMode> getTestList();

        /**
         * 获取轮播图列表
         * @return 数据
         */
        List<CarouselPic> getimgList();

        /**
         * 获取推荐列表
         * @return 数据
         */
        List<RecommendMode> getRecommendList();

        /**
         * 获取想测列表
         */
        void getWantTestList();

        /**
         * 获取热门测试列表
         */
        void gethotList();

        /**
         * 获取热门更多
         */
        void getHotMore();

        /**
         * 尾item
         */
        void footShow();
    }
}
