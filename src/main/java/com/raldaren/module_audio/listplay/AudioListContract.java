/*
 * Declares the view and presenter pair for a screen of audio type tabs: the presenter loads the
 * type list and exposes it, and the view redraws or shows an empty state.
 */
package com.raldaren.module_audio.listplay;

import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface AudioListContract {
    interface AudioListView extends ExBaseView {
        void updateAudioTypeAdapter();
        void showEmptyView();
    }
    interface AudioListPresenter extends ExBasePresenter<AudioListView> {
        void getAudioTypeList();
        List<AudioTypeModel> getTabList();
        void setModel(String id);
    }
}
