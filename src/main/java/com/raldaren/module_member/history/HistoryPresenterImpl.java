/*
 * Holds the history list and loads it from the server. getVipProduct requests records through the
 * Retrofit service; on success it replaces the list contents and calls the view's update, and on
 * error it shows the throwable's message as a toast. Both callbacks do nothing when no view is
 * attached.
 */
package com.raldaren.module_member.history;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_member.MemberMethodPath;
import com.raldaren.module_member.MemberServerApi;
import com.raldaren.module_member.model.HistoryModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HistoryPresenterImpl extends ExBasePresenterImpl<HistoryContract.HistoryView> implements HistoryContract.HistoryPresenter {

    /**
     * This list is never reassigned, because getHistoryList hands this same object to the adapter;
     * replacing it would leave the adapter showing a stale list.
     */
    List<HistoryModel> list=new ArrayList<>();

    public HistoryPresenterImpl() {
    }



    @Override
    public List<HistoryModel> getHistoryList() {
        return list;
    }

    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult lint check would
     * otherwise flag.
     */
    @SuppressLint("CheckResult")
    @Override
    public void getVipProduct() {
        Observable<BaseEntity<List<HistoryModel>>> observable = getVipProductApi();
        observable.compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<List<HistoryModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<HistoryModel>> listBaseEntity) throws Exception {
                        if (isViewAttached()) {
                            // Clearing before addAll replaces the contents instead of appending,
                            // so repeated fetches don't duplicate rows.
                            list.clear();
                            list.addAll(listBaseEntity.getData());
                            getView().update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isViewAttached()) {
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    private Observable<BaseEntity<List<HistoryModel>>> getVipProductApi() {
        return KRetrofitFactory.createService(MemberServerApi.class)
                .getVipProduct(ServerUrl.getUrl(MemberMethodPath.vipProduct));
    }

}
