/*
 * Fetches the group music list from the server into one list that the view reads directly. On
 * success, while the view is still attached, the list contents are replaced in place and the view
 * is told to refresh. On error, the throwable's message is shown as a toast. Results that arrive
 * after the view has detached are dropped, and the list keeps its old contents.
 */
package com.raldaren.module_sleep.set;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_sleep.SleepMethodPath;
import com.raldaren.module_sleep.SleepServerApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AlarmMusicSetPresenterImpl extends ExBasePresenterImpl<AlarmMusicSetContract.AlarmMusicView> implements AlarmMusicSetContract.AlarmMusicPresenter {

    /**
     * getListBeans returns this same instance on every call. It is cleared and refilled instead of
     * being reassigned, so holders of the reference, such as the adapter, see the new data.
     */
    private ArrayList<MusicListBean> musicList = new ArrayList<>();

    @SuppressLint("CheckResult")
    @Override
    public void getMusicList() {
        getMusicListApi()
                .compose(handleEverythingResult())
                .subscribe(musicBaseEntity -> {
                            if (isViewAttached()) {
                                musicList.clear();
                                musicList.addAll(musicBaseEntity.getData());
                                getView().notifyAdapter();
                            }
                        }
                        , throwable -> {
                            if (isViewAttached()) {
                                getView().showToast(throwable.getMessage());
                            }
                        });
    }

    @Override
    public ArrayList<MusicListBean> getListBeans() {
        return musicList;
    }

    private Observable<BaseEntity<List<MusicListBean>>> getMusicListApi(){
        // The request URL is built by ServerUrl from the group music list path.
        return KRetrofitFactory.createService(SleepServerApi.class).getGroupMusicList(ServerUrl.getUrl(SleepMethodPath.group_music_list));
    }

}
