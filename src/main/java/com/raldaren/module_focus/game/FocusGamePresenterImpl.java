/*
 * Presenter for the focus game that adds nothing beyond its base implementation.
 */
package com.raldaren.module_focus.game;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

public class FocusGamePresenterImpl extends ExBasePresenterImpl<FocusGameContract.FocusGameView> implements FocusGameContract.FocusGamePresenter {
}
