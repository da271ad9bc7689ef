/*
 * Fetches the test items and submits answers over Retrofit, forwarding the outcomes to the
 * attached view. getNextImg stores the downloaded list in mCurrentModels, which the activity reads
 * by index through getmCurrentModel, and then tells the view to redraw. getResult posts the JSON
 * answer string under the key results and passes the returned model to showResult. Both methods
 * report errors as a toast, and both skip the view once it has detached.
 */
package com.raldaren.module_decompress.eyecolor;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;
import com.raldaren.module_decompress.eyecolor.model.EyeColorResultModel;
import com.raldaren.module_decompress.eyecolor.model.ItemModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EyeColorPresenterImpl extends ExBasePresenterImpl<EyeColorContract.EyeColorView> implements EyeColorContract.EyeColorPresenter {

    /**
     * Null until the first fetch succeeds; each successful fetch replaces the whole list.
     */
    private List<ItemModel> mCurrentModels;

    @Override
    @SuppressLint("CheckResult")
    public void getNextImg() {
        getImageListApi()
                .compose(handleEverythingResult(true))
                .subscribe(data -> {
                    if (isViewAttached()) {
                        // The list is assigned before updateImage so that the view reads the new
                        // data.
                        mCurrentModels = data.getData();
                        getView().updateImage();
                    }
                }, err -> {
                    if (isViewAttached()) {
                        getView().showToast(err.getMessage());
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getResult(String results) {
        // All answers travel as one JSON string value, not as separate form fields.
        Map<String, Object> map = new HashMap<>();
        map.put("results", results);
        getTestResultApi(map)
                .compose(handleEverythingResult())
                .subscribe(data -> {
                    if (isViewAttached()) {
                        getView().showResult(data.getData());
                    }
                }, err -> {
                    if (isViewAttached()) {
                        getView().showToast(err.getMessage());
                    }
                });
    }

    @Override
    public List<ItemModel> getmCurrentModel() {
        return mCurrentModels;
    }

    private Observable<BaseEntity<List<ItemModel>>> getImageListApi() {
        // Creates a service on each call and builds the full URL from a method path through
        // ServerUrl.
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getImageList(ServerUrl.getUrl(DecompressMethodPath.getImgList));
    }

    private Observable<BaseEntity<EyeColorResultModel>> getTestResultApi(Map<String, Object> map) {
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getTestResult(ServerUrl.getUrl(DecompressMethodPath.getTestResult), map);
    }
}
