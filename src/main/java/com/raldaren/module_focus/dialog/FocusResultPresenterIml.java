/*
 * Uploads a focus result. resultUpload puts accuracy and seconds into a map under the keys
 * accuracy and duration, and resultUploadApi sends it through a Retrofit service to the URL that
 * ServerUrl resolves for the result-upload path. The response passes through
 * handleEverythingResult(false) and is subscribed fire-and-forget, with the returned Disposable
 * discarded under the CheckResult suppression. Neither callback does more than check that the view
 * is still attached.
 */
package com.raldaren.module_focus.dialog;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_focus.FocusMethodPath;
import com.raldaren.module_focus.FocusServerApi;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class FocusResultPresenterIml extends ExBasePresenterImpl<FocusResultContract.FocusResultView> implements FocusResultContract.FocusResultPresenter {
    @SuppressLint("CheckResult")
    @Override
    public void resultUpload(String accuracy, String seconds) {
        Map<String,Object> map = new HashMap<>();
        map.put("accuracy",accuracy);
        map.put("duration",seconds);
        resultUploadApi(map).compose(handleEverythingResult(false)).subscribe(baseEntity ->{
            if (!isViewAttached()) {
                return;
            }
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
        });
    }

    private Observable<BaseEntity<String>> resultUploadApi(Map<String,Object> map) {
        return KRetrofitFactory.createService(FocusServerApi.class).getResultUpload(ServerUrl.getUrl(FocusMethodPath.resultUpload),map);
    }
}
