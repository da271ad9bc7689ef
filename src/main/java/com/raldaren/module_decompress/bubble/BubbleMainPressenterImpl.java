/*
 * Loads the style list for BubbleMainActivity. getThemeApi builds the request from the Retrofit
 * service and the themes path, and getThemes passes it through the base presenter's result
 * transformer and subscribes. Non-null data goes to showDialog and an error goes to showToast.
 * Both callbacks first check that the view is still attached, because the response can arrive
 * after the view has gone.
 */
package com.raldaren.module_decompress.bubble;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_decompress.DecompressMethodPath;
import com.raldaren.module_decompress.decompressServerApi;
import com.raldaren.module_decompress.model.StyleBean;

import io.reactivex.Observable;

import java.util.List;

public class BubbleMainPressenterImpl extends ExBasePresenterImpl<BubbleMainContract.BubbleMainView> implements BubbleMainContract.BubbleMainPresenter {
    @Override
    @SuppressLint("CheckResult")
    public void getThemes() {
        getThemeApi()
                .compose(this.<BaseEntity<List<StyleBean>>>handleEverythingResult())
                .subscribe(data -> {
                    if (isViewAttached()){
                        // A response with null data shows nothing, not even a toast.
                        if (data.data!=null){
                            getView().showDialog(data.data);
                        }
                    }
                },throwable -> {
                    if (isViewAttached()){
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<List<StyleBean>>> getThemeApi(){
        // The full URL is resolved from the method path at each call and passed to the service
        // instead of a fixed endpoint.
        return KRetrofitFactory.createService(decompressServerApi.class)
                .getThemes(ServerUrl.getUrl(DecompressMethodPath.getThemes));
    }
}
