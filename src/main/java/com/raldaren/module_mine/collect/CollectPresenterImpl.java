/*
 * Supplies the collect screen's tab titles: two fixed entries created in the constructor, with
 * getTabList returning that same list instance each time.
 */
package com.raldaren.module_mine.collect;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class CollectPresenterImpl extends ExBasePresenterImpl<CollectContract.CollectView> implements CollectContract.CollectPresenter {
    List<String> list;

    public CollectPresenterImpl() {
        list = new ArrayList<>();
        list.add("音悦");
        list.add("泡泡");
    }

    @Override
    public List<String> getTabList() {
        return list;
    }
}
