/*
 * Presenter for the focus start screen; it adds nothing to the base presenter.
 */
package com.raldaren.module_focus;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

public class FocusMainPresenterImpl extends ExBasePresenterImpl<FocusMainContract.FocusMainView> implements FocusMainContract.FocusMainPresenter {

}
