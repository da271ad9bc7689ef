/*
 * Pairs the view and presenter contracts for the management screen. The view adds nothing to
 * ExBaseView, and the presenter only adds the tab list the activity shows.
 */
package com.raldaren.assessment.manage;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface TestManageControl {

    interface TestManageView extends ExBaseView {


    }

    interface TestManagePresenter  extends ExBasePresenter<TestManageControl.TestManageView>{

        List<String> getTabList();
    }
}
