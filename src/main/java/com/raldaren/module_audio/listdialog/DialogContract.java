/*
 * Declares the view and presenter pair for an audio type list. The presenter loads the types and
 * exposes the list it holds, and the view is told to redraw through updateAdapter once the data
 * changes.
 */
package com.raldaren.module_audio.listdialog;

import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface DialogContract {
    interface DialogView extends ExBaseView {        /**
     * 更新界面
     */
    void updateAdapter();


    }

    interface DialogPresenter extends ExBasePresenter<DialogView> {
        /**
         * 获取列表
         */
        void getAudioTypeList();

        /**
         * 获取类型列表
         */
        List<AudioTypeModel> getTypeList();




    }
}
