/*
 * Sends heart rate readings to the server and fetches the stored summary, delivering the fetched
 * data to the attached view. Each call builds a fresh service through KRetrofitFactory and
 * resolves its URL through ServerUrl with a path from DecompressMethodPath. It then passes the
 * stream through handleEverythingResult before subscribing.
 */
package com.raldaren.module_decompress.heart;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;
import com.raldaren.module_decompress.model.HeartRateBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class HeartPresenterImpl extends ExBasePresenterImpl<HeartContract.HeartView>
        implements HeartContract.HeartPresenter {

    @SuppressLint("CheckResult")
    @Override
    public void saveHeartRate(int avg, int mini, int max) {
        // Values go in as strings under the keys avg, min and max, and the mini argument is sent
        // under min.
        Map<String, Object> map = new HashMap<>();
        map.put("avg", avg + "");
        map.put("min", mini + "");
        map.put("max", max + "");

        // Both results and errors are ignored, so a failed save leaves no trace on the view.
        saveHeartApi(map)
                .compose(handleEverythingResult(false))
                .subscribe(o -> {

                }, throwable -> {
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getHeartRate() {
        getHeartApi()
                .compose(handleEverythingResult(false))
                .subscribe(heartRateBeanBaseEntity -> {
                    // The view may have been detached while the request ran, so the data is handed
                    // over only while it is still attached.
                    if (isViewAttached()) {
                        getView().setHeartRate(heartRateBeanBaseEntity.data);
                    }
                }, throwable -> isViewAttached());
    }

    private Observable<BaseEntity<String>> saveHeartApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class)
                .saveHeart(ServerUrl.getUrl(DecompressMethodPath.saveheart), map);
    }

    private Observable<BaseEntity<HeartRateBean>> getHeartApi() {
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getHeart(ServerUrl.getUrl(DecompressMethodPath.getheart));
    }
}
