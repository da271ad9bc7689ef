/*
 * Sends the play screen's repeat mode to the server. setModel wraps the mode in a one-entry map,
 * builds the request through setModelApi and subscribes. A success reply changes nothing on
 * screen, while an error shows its message as a toast if the view is still attached.
 */
package com.raldaren.module_audio.play;

import android.annotation.SuppressLint;

import com.raldaren.module_audio.AudioMethodPath;
import com.raldaren.module_audio.AudioServerApi;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

public class AudioPlayPresenterImpl extends ExBasePresenterImpl<AudioPlayContract.AudioPlayView> implements AudioPlayContract.AudioPlayPresenter {


    @SuppressLint("CheckResult")
    @Override
    public void setModel(String model) {
        HashMap<String,Object> paramas = new HashMap<>();
        // The mode goes as the only "mode" parameter; the activity passes "1" or "2".
        paramas.put("mode",model);
        setModelApi(paramas)
                .compose(this.handleEverythingResult())
                .subscribe(userLoginModelModelBaseEntity -> {
                    if (isViewAttached()){

                    }
                },throwable ->{
                    // The attachment check keeps a late error from showing a toast after the
                    // screen has gone.
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<String>> setModelApi(HashMap<String,Object> paramas){
        AudioServerApi audioServerApi = KRetrofitFactory.createService(AudioServerApi.class);
        // The request URL is built from AudioMethodPath.model through ServerUrl.
        return audioServerApi.getModel(ServerUrl.getUrl(AudioMethodPath.model),paramas);
    }
}
