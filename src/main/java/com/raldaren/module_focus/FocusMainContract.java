/*
 * Declares the view and presenter roles for the focus start screen; both are empty extensions of
 * the base MVP types.
 */
package com.raldaren.module_focus;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface FocusMainContract {

    interface FocusMainView extends ExBaseView {

    }

    interface FocusMainPresenter extends ExBasePresenter<FocusMainView> {


    }
}
