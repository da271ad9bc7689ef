/*
 * Defines the view and presenter pair for favourited music, alongside listing and deleting
 * entries. The presenter resolves what to play for a row position and calls back either
 * playMultiple with a URL and a track list, or goPlay with a URL and the tapped view.
 */
package com.raldaren.module_mine.collect;

import android.view.View;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_mine.collect.model.CollectMusicModel;

import java.util.List;

public interface CollectMusicContract {
    interface CollectView extends ExBaseView {

        void update();

        void del(int position);

        void playMultiple(String url, List<MusicListBean> list);

        /**
         * The tapped view travels from getPlayAudio back to the view here along with the URL.
         */
        void goPlay(String url, View v);
    }

    interface CollectPresenter extends ExBasePresenter<CollectView> {
        void getAudioPlay(int position);

        void getPlayAudio(int position, View v);

        void getMultiplePlay(int position);

        List<CollectMusicModel> getMusicList();

        void collectList();

        void delBubble(int position);
    }
}
