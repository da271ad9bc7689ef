/*
 * Defines the contract between the test screen and its presenter. The view asks for the item list
 * through getNextImg and is told to redraw through updateImage. It then submits its answers
 * through getResult and receives the scored outcome through showResult.
 */
package com.raldaren.module_decompress.eyecolor;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_decompress.eyecolor.model.EyeColorResultModel;
import com.raldaren.module_decompress.eyecolor.model.ItemModel;

import java.util.List;

public interface EyeColorContract {
    interface EyeColorPresenter extends ExBasePresenter<EyeColorView> {
        void getNextImg();

        void getResult(String results);

        List<ItemModel> getmCurrentModel();
    }

    interface EyeColorView extends ExBaseView {

        void updateImage();

        void showResult(EyeColorResultModel eyeColorResultModel);
    }
}
