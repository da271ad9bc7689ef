/*
 * Loads the ranking from the server with Retrofit and RxJava into a list that the dialog's adapter
 * shares by reference. Each getRankList clears the list, then on success appends the response
 * data. It refreshes the view if rows arrived, or closes it if none did; an error also closes it.
 * Both callbacks first check that the view is still attached.
 */
package com.raldaren.module_focus.dialog;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_focus.FocusMethodPath;
import com.raldaren.module_focus.FocusServerApi;
import com.raldaren.module_focus.model.RateModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class FocusRankPresenterImpl extends ExBasePresenterImpl<FocusRankContract.FocusRankView> implements FocusRankContract.FocusRankPresenter {
    /**
     * getRateList returns this same instance. It is only cleared and appended, never reassigned,
     * so the adapter's reference stays valid.
     */
    List<RateModel> list=new ArrayList<>();


    @SuppressLint("CheckResult")
    @Override
    public void getRankList() {
        // Clearing first keeps a repeated call from duplicating rows.
        list.clear();
        getRankListApi()
                .compose(handleEverythingResult())
                .subscribe(entity->{
                    if (isViewAttached()) {
                        list.addAll(entity.getData());
                        // Checked after the append, so an empty response closes the dialog instead
                        // of showing an empty list.
                        if(list.size()==0){
                            getView().dismissDialog();
                        }else{
                            getView().updateDialog();
                        }
                    }
                },e->{
                    if (isViewAttached()) {
                        getView().dismissDialog();
                    }
                });
    }

    @Override
    public List<RateModel> getRateList() {
        return list;
    }

    private Observable<BaseEntity<List<RateModel>>> getRankListApi(){
        FocusServerApi api= KRetrofitFactory.createService(FocusServerApi.class);
        // Each call creates the service and builds the full URL from the rankList method path.
        return api.getRankList(ServerUrl.getUrl(FocusMethodPath.rankList));
    }
}
