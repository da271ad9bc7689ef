/*
 * Presenter for the phrase page that inherits every behaviour from the base presenter.
 */
package com.raldaren.module_decompress.phrase.fragment;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

public class PhraseFragmentPresenter extends ExBasePresenterImpl<PhraseFragmentContract.IView> implements PhraseFragmentContract.IPreseneter {

}
