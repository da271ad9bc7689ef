/*
 * Declares the view and presenter roles for the phrase page; both are empty extensions of the base
 * MVP types.
 */
package com.raldaren.module_decompress.phrase.fragment;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface PhraseFragmentContract {

    interface IView extends ExBaseView {

    }

    interface IPreseneter extends ExBasePresenter<IView> {

    }
}
