/*
 * Builds a fixed list of six reminder choices in the constructor and returns that same list object
 * on every call. Changes to the entries' checked flags therefore last as long as the presenter
 * does.
 */
package com.raldaren.module_order.detail;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_order.detail.model.RemindTimeModel;

import java.util.ArrayList;
import java.util.List;

public class RemindPresenterImpl extends ExBasePresenterImpl<RemindContract.RemindView> implements RemindContract.RemindPresenter {

    List<RemindTimeModel>  list = new ArrayList<>();

    public RemindPresenterImpl() {
        // Types run from 3 to 8 in list order; RemindActivity matches them against the text of
        // warnModes.
        list.add(new RemindTimeModel("提前5分钟",3));
        list.add(new RemindTimeModel("提前10分钟",4));
        list.add(new RemindTimeModel("提前15分钟",5));
        list.add(new RemindTimeModel("提前30分钟",6));
        list.add(new RemindTimeModel("提前1小时",7));
        list.add(new RemindTimeModel("提前1天",8));
    }

    @Override
    public List<RemindTimeModel> getRemindList() {
        return list;
    }
}
