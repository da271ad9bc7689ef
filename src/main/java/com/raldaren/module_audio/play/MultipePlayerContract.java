package com.raldaren.module_audio.play;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_common.model.MusicListBean;

import java.util.ArrayList;

/**
 * Declares the view and presenter pair for a player screen with more tracks. The presenter loads a
 * track by id, cached music and a music list, and handles collecting. The view receives two lists
 * of MusicListBean and a collected flag.
 */
public interface MultipePlayerContract {
    public interface MultipePlayerView extends ExBaseView{

        void onMoreClick();//点击更多

        void setImagePlay();//设置播放图片

        void showMoreMusic(ArrayList<MusicListBean> topList, ArrayList<MusicListBean> bottomList);

        void setCollect(boolean is);
    }

    public interface MultipePlayerPresenter extends ExBasePresenter<MultipePlayerView>{
        void cache();

        void getMusic(String musicId);//获取当前音乐

        void getCacheMusic();//获取换存

        void getMusicList();//获取音乐列表

        void collect();//收藏

        ArrayList<MusicListBean> getTopList();//顶部list

        void isCollect();//是否收藏
    }
}
