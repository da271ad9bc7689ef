/*
 * Pairs the favourites screen with a presenter that supplies the tab titles, one per pager page.
 */
package com.raldaren.module_mine.collect;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface CollectContract {
    interface CollectView extends ExBaseView {
    }

    interface CollectPresenter extends ExBasePresenter<CollectView> {
        List<String> getTabList();
    }
}
