/*
 * Declares the model-view-presenter pair for the bubble screen. The presenter supplies the circle
 * lists, the bottom product and type lists and the selected bottom type id, and loads articles and
 * types; the view refreshes its bottom area and plays an animation at a given position.
 */
package com.raldaren.module_decompress.bubble;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.View.CircleBean;
import com.raldaren.module_decompress.bubble.model.BubbleBean;
import com.raldaren.module_decompress.bubble.model.BubbleType;

import java.util.List;

public interface BubbleContract {

    /**
     * The type parameter is the nested view interface, so a presenter can reach only updateBottom,
     * openAnimation and the base view methods.
     */
    interface BubblePresenter extends ExBasePresenter<BubbleView> {

        List<List<CircleBean>> setCircleList(int current, int window);

        /**
         * 获取糖果文章(资讯)
         */
        void getArticleInfo(int typeId);

        /**
         * 获取糖果分类
         */
        void getBubbleTypes();

        /**
         * 取样本色数据，即一般底部视图选中和不选中(气泡)或(图标)数据
         */
        List<BubbleBean> getProducts();

        /**
         * 获取气泡数据
         */
        List<List<CircleBean>> getCircleLit();

        /**
         * 获取当前气泡分类列表id
         */
        int getBottomTypeItemId();

        /**
         * 更改气泡分类列表id
         */
        void setBottomTypeItemId(int bottomTypeItemId);

        /**
         * 获取底部视图数据
         */
        List<BubbleType> getBottomList();
    }


    /**
     * Inside this file BubbleView means this interface, not the custom view class
     * com.raldaren.module_common.View.BubbleView that BubbleActivity binds.
     */
    interface BubbleView extends ExBaseView {

        /**
         * 刷新底部数据
         */
        void updateBottom();

        /**
         * 播放对应位置的动画
         */
        void openAnimation(int position);
    }

}
