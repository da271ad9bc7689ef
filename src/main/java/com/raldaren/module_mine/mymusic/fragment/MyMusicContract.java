/*
 * Pairs a view and a presenter for the audio list screen. The presenter owns the item list and
 * handles loading, deleting and playback, then calls the view to refresh all rows, drop one
 * removed row or open the player.
 */
package com.raldaren.module_mine.mymusic.fragment;

import android.view.View;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.mymusic.model.MusicMangerModel;

import java.util.List;

public interface MyMusicContract {

    interface MyMusicView extends ExBaseView {
        void updateAdapter();

        void goPlay(String musicId, View view);

        void updateRemove(int position);
    }

    interface MyMusicPresenter extends ExBasePresenter<MyMusicView> {
        List<MusicMangerModel> getMusicList();

        void hasListen();

        void deleteMusic(int postion);

        void unpayApi();

        void getAudioPlay(int postion);

        void getPlayAudio(int postion, View view);
    }
}
