/*
 * Presenter for the eye detection screen, adding nothing to the inherited base presenter.
 */
package com.raldaren.module_decompress.eyes;

import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;

public class EyeDetectionPresenterImpl extends ExBasePresenterImpl<EyeDetectionContract.EyeDetectionView> implements EyeDetectionContract.EyeDetectionPresenter {

}
