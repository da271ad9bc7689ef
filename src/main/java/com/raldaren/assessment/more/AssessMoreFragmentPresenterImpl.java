/*
 * Loads one category's assessments from the infolist endpoint, with typeId as the only parameter,
 * and keeps them in testList. The list object is assigned once and only its contents change.
 * Because of this, the adapter that got it from getTestList sees each new load once updateAdapter
 * runs.
 */
package com.raldaren.assessment.more;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssessMoreFragmentPresenterImpl extends ExBasePresenterImpl<AssessMoreFragmentControl.MoreFragmnetView> implements AssessMoreFragmentControl.MoreFragmentPresenter {
    private List<RecommendMode> testList = new ArrayList<>();

    @Override
    public List<RecommendMode> getTestList() {
        return testList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTypeList(String typeId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("typeId", typeId);
        getTypeListApi(map)
                .compose(handleEverythingResult())
                .subscribe(listBaseEntity -> {
                    // Results that arrive after the view detaches are dropped, leaving testList as
                    // it was.
                    if (isViewAttached()) {
                        testList.clear();
                        // Clearing first replaces rather than appends, so a reload of 5 items
                        // after 3 leaves 5.
                        testList.addAll(listBaseEntity.getData());
                        getView().updateAdapter();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        // Failures only show the error message as a toast.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<List<RecommendMode>>> getTypeListApi(HashMap<String, Object> map) {
        return KRetrofitFactory.createService(assessServerApi.class).
                getInfoList(ServerUrl.getUrl(AssessMethodPath.infolist), map);
    }
}
