/*
 * Presenter that fetches the pending assessment from the query endpoint and passes the result to
 * the attached view. A non-null data payload is stored in model and reported through setDate; null
 * data or an error makes the view dismiss. Results that arrive after the view detaches are
 * dropped.
 */
package com.raldaren.module_common.dialog;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.CommonMethidPath;
import com.raldaren.module_common.FileServiceApi;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

public class AssessmentPresenterImp extends ExBasePresenterImpl<AssessmentContract.AssessmentView> implements AssessmentContract.AssessmentPresenter {

    QueryAssessmentModel model;
    @SuppressLint("CheckResult")
    @Override
    public void queryAssessment() {
        queryAssessmentApi()
                .compose(handleEverythingResult(false))
                .subscribe(o->{
                    if (isViewAttached()) {
                        if (o.getData() != null) {
                            model = o.getData();
                            getView().setDate();
                        } else
                            getView().errorDiss();
                    }
                },e->{
                    if (isViewAttached())
                        getView().errorDiss();
                });
    }

    @Override
    public QueryAssessmentModel getAssessModel() {
        // Returns a new empty model on each call until a query succeeds, so callers never receive
        // null.
        if(model==null){
            return  new QueryAssessmentModel();
        }else
            return model;
    }

    private Observable<BaseEntity<QueryAssessmentModel>> queryAssessmentApi() {
        // The full URL comes from ServerUrl for the query path and is passed with each call.
        return KRetrofitFactory.createService(FileServiceApi.class).queryAssessment(ServerUrl.getUrl(CommonMethidPath.query));
    }
}
