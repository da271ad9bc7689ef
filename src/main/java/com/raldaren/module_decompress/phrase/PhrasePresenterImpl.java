/*
 * Loads the phrase list from the server and keeps it in one list object that the activity's
 * adapter also holds. getHeartSpeech subscribes to the request. On success it replaces the list's
 * contents in place and calls update so the pager redraws. On failure it shows the error message.
 */
package com.raldaren.module_decompress.phrase;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;
import com.raldaren.module_decompress.phrase.model.PhraseModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class PhrasePresenterImpl extends ExBasePresenterImpl<PhraseContract.PhraseView> implements PhraseContract.PhrasePresenter {

    /**
     * Only its contents change; the reference stays fixed because the adapter keeps it.
     */
    List<PhraseModel> list = new ArrayList<>();

    @Override
    @SuppressLint("CheckResult")
    public void getHeartSpeech() {
        getPhraseListApi()
                .compose(handleEverythingResult())
                .subscribe(entity -> {
                            // If the view has detached, the fetched data is dropped and the list
                            // keeps its old contents.
                            if(isViewAttached()){
                                list.clear();
                                list.addAll(entity.getData());
                                getView().update();
                            };
                        },
                        throwable -> {
                            if(isViewAttached()){
                                getView().showToast(throwable.getMessage());
                            };
                        });
    }

    @Override
    public List<PhraseModel> getList() {
        return list;
    }

    /**
     * Builds a new service per call and resolves the heartSpeech endpoint through ServerUrl.
     */
    private Observable<BaseEntity<List<PhraseModel>>> getPhraseListApi(){
        return KRetrofitFactory.createService(decompressServerApi.class).getHeartSpeech(ServerUrl.getUrl(DecompressMethodPath.heartSpeech));
    }
}
