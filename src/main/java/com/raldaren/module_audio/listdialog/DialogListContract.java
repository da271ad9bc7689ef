/*
 * Declares the contract between the audio list fragment and its presenter. The presenter owns the
 * list, pages it by type, fetches playback data and toggles collect for a position. It calls back
 * update to redraw, or goPlay with the id of the track it started.
 */
package com.raldaren.module_audio.listdialog;

import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;

import java.util.List;

public interface DialogListContract {
    interface DialogListView extends ExBaseView {
        void update();

        void goPlay(String modelId);

    }

    interface DialogListPresenter extends ExBasePresenter<DialogListView> {
        List<AudioListModel> getList();

        /**
         * 获取音频列表
         */
        void getAudioList(String typeId);

        /**
         * 获取播放音频
         */
        void getPlayAudio(int poistion);
        /**
         * 收藏或取消收藏音频
         */
        void onCollect(int poistion);


    }
}
