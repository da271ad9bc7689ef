/*
 * Defines the sides of the account-deletion screen: the presenter reads the current deletion state
 * and applies for or cancels deletion, and the view relabels its button and closes.
 */
package com.raldaren.module_mine.logout;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface LogoContract {
    interface LogoView extends ExBaseView {
        void onBackPressed();
        void setLoginText();
    }

    interface LogoPresenter extends ExBasePresenter<LogoView>{
        void query();
        void cancel();
        void application();
        boolean isCancel();
    }
}
