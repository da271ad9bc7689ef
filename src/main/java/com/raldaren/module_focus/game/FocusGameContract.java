/*
 * Declares empty view and presenter interfaces for the focus game, linked through the presenter's
 * generic type.
 */
package com.raldaren.module_focus.game;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface FocusGameContract {
    interface FocusGameView extends ExBaseView {

    }

    interface FocusGamePresenter extends ExBasePresenter<FocusGameView> {

    }
}
