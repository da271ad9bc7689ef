/*
 * Loads the list of audio types from the server into one list that the view reads through
 * getTypeList. getAudioTypeList issues the request; when data arrives it replaces the list
 * contents and asks the view to refresh, and on failure it shows the error message as a toast.
 */
package com.raldaren.module_audio.listdialog;

import android.annotation.SuppressLint;

import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class DialogPresenterImpl extends ExBasePresenterImpl<DialogContract.DialogView> implements DialogContract.DialogPresenter {
    /**
     * The same list object is handed out and refilled in place, so whoever holds it sees the new
     * types once updateAdapter is called.
     */
    List<AudioTypeModel> typeList = new ArrayList<>();
    @Override
    public List<AudioTypeModel> getTypeList() {
        return typeList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAudioTypeList() {
        // Results are dropped while no view is attached, and clearing before addAll makes a
        // repeated load replace the types instead of appending to them.
        getAudioTypeApi().compose(handleEverythingResult(false)).subscribe(entity -> {
            if (isViewAttached()) {
                typeList.clear();
                typeList.addAll(entity.getData());
                getView().updateAdapter();
            }
        }, e -> {
            if (isViewAttached()) {
                getView().showToast(e.getMessage());
            }
        });
    }

    private Observable<BaseEntity<List<AudioTypeModel>>> getAudioTypeApi() {
        return KRetrofitFactory.createService(AudioServerApi.class).getAudioTypes(ServerUrl.getUrl(AudioMethodPath.getAudioTypeList));
    }
}
