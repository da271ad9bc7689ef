/*
 * Links the music picker's view and presenter: the presenter loads the track list into the list
 * that getListBeans exposes, and asks the view to redraw through notifyAdapter.
 */
package com.raldaren.module_sleep.set;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.MusicListBean;

import java.util.ArrayList;

public interface AlarmMusicSetContract {

    interface AlarmMusicView extends ExBaseView {
        void notifyAdapter();
    }

    interface AlarmMusicPresenter extends ExBasePresenter<AlarmMusicView> {
        void getMusicList();

        ArrayList<MusicListBean> getListBeans();
    }
}
