/*
 * Declares the calls between the audio list fragment and its presenter. The presenter owns the row
 * list returned by getList, loads and pages it by type id, and fetches single or group music. The
 * view redraws the list, stops the refresh spinner, opens the single or group play screen, and
 * starts group playback from a list of MusicListBean.
 */
package com.raldaren.module_audio.listplay;

import android.view.View;

import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.MusicListBean;

import java.util.List;

public interface AudioListFragmentContract {
    public interface AudioListFragmentView extends ExBaseView{
        void setRefreshFinsh();
        void update();
        void tempUpdate();
        void goPlay(String musicId, View view);
        void goGroupMusicPlay(String musicId, int musicType,View view);
        /**
         * Receives the group id and its tracks. The fragment compares the id with the stored one
         * to decide whether the current players must be stopped first.
         */
        void playMultiple(String musicId,List<MusicListBean> musicList);
    }
    public interface AudioListFragmentPresenter extends ExBasePresenter<AudioListFragmentView>{
        void getAudioList(String typeId);
        void getCacheMusic();
        void getMusic(String musicId);
        /**
         * The fragment's adapter is built on this list, so a change to it needs update or
         * tempUpdate to appear on screen.
         */
        List<AudioListModel> getList();
        void refresh(String typeId);
        void footShow(String typeId);
        void getInitDate(String typeId);
        /**
         * The overload with a View is used when a row tap also needs the image for the screen
         * transition. The position-only overload is used for play-button toggles.
         */
        void getPlayAudio(int position);
        void getPlayAudio(int position,View view);
    }
}
