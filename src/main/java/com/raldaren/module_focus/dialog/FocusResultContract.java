/*
 * Contract for the result dialog. The view adds nothing to the base view, and the presenter has
 * one call that uploads a score and a focus time, both passed as strings.
 */
package com.raldaren.module_focus.dialog;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface FocusResultContract {
    interface FocusResultView extends ExBaseView{

    }

    interface FocusResultPresenter extends ExBasePresenter<FocusResultView>{
        void resultUpload(String score,String time);
    }
}
