/*
 * Declares empty MVP view and presenter interfaces linking the eye detection screen to its
 * presenter.
 */
package com.raldaren.module_decompress.eyes;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

public interface EyeDetectionContract {

    interface EyeDetectionView extends ExBaseView {

    }

    interface EyeDetectionPresenter extends ExBasePresenter<EyeDetectionView> {

    }
}
