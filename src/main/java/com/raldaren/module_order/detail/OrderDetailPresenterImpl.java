/*
 * Fetches and deletes a single order item through the order server API and passes the results to
 * the attached detail view. details stores the returned model so that getDetialModel can hand it
 * out later. If a load fails, it shows the error and posts a delayed back navigation on a Handler,
 * and onDestroy drops that post if it is still pending. Each success and error callback checks
 * that a view is attached before using it.
 */
package com.raldaren.module_order.detail;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;
import com.raldaren.module_order.model.OrderDetialModel;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailPresenterImpl extends ExBasePresenterImpl<OrderDetailContract.OrderDetailView> implements OrderDetailContract.OrderDetailPresenter {

    /**
     * The last detail loaded successfully. It is null until details first succeeds, and a later
     * failed load leaves the previous value in place.
     */
    OrderDetialModel detialModel;
    /**
     * A no-argument Handler binds to the looper of the thread that creates it, so this presenter
     * must be built on a thread that has one.
     */
    Handler handler=new Handler();
    @SuppressLint("CheckResult")
    @Override
    public void details(String itemId,String time) {
        Map<String,String> map = new HashMap<>();
        map.put("itemId",itemId);
        map.put("time",time);
        detailsApi(map).compose(handleEverythingResult())
                .subscribe(entity -> {
                    if (isViewAttached()){
                        detialModel = entity.getData();
                        getView().setDetail(entity.getData());

                    }
                },e->{

                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                        // After 1200 ms the view is told to go back. onDestroy removes this post
                        // if the presenter is destroyed first.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getView().onBackPressed();
                            }
                        },1200);
                    }

                });
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message, including the delayed back
        // navigation posted by details.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public OrderDetialModel getDetialModel() {
        return detialModel;
    }

    @SuppressLint("CheckResult")
    @Override
    public void delete(String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("itemId",itemId);
        deleteApi(map).compose(handleEverythingResult(true))
                .subscribe(entity -> {
                          if (isViewAttached()){
                              getView().delFinsh();
                          }
                    },e->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }
    /**
     * Creates the service on each call and sends map to the deleteOne path. The sibling method
     * below does the same for details.
     */
    private Observable<BaseEntity<String>> deleteApi(Map<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .delete(
                        ServerUrl.getUrl(OrderMethodPath.deleteOne),map
                );
    }
    private Observable<BaseEntity<OrderDetialModel>> detailsApi(Map<String, String> map) {
        return KRetrofitFactory.createService(OrderServerApi.class)
                .details(
                        ServerUrl.getUrl(OrderMethodPath.details),map
                );
    }
}
