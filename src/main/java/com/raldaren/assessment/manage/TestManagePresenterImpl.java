/*
 * Builds the two tab labels once in the constructor, in the order "未完成" then "已完成". Every
 * getTabList call returns that same list instance.
 */
package com.raldaren.assessment.manage;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class TestManagePresenterImpl extends ExBasePresenterImpl<TestManageControl.TestManageView> implements TestManageControl.TestManagePresenter{


    List<String> list = new ArrayList<>();

    public TestManagePresenterImpl() {

        list.add("未完成");
        list.add("已完成");

    }

    @Override
    public List<String> getTabList() {
        return list;
    }
}
