/*
 * Defines the view and presenter pair for the favourited bubbles list. The presenter owns the list
 * and performs the fetch and delete calls, and the view redraws the whole list or removes one row.
 */
package com.raldaren.module_mine.collect;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.collect.model.CollectBubbleModel;

import java.util.List;

public interface CollectBubbleCpntract {
    interface ColBubbleView extends ExBaseView {

        void update();

        /**
         * The position is the row index in the presenter's list, and the view removes that row
         * itself.
         */
        void del(int position);
    }

    interface ColBubblePresenter extends ExBasePresenter<ColBubbleView> {
        List<CollectBubbleModel> getBubbleList();

        void collectList();

        void delBubble(int position);
    }
}
