/*
 * Loads assessment categories from the typelist endpoint with no parameters and keeps them in
 * tabList, the list the activity's pager adapter was built over. Contents are replaced in place,
 * then the view is told to rebuild its tabs.
 */
package com.raldaren.assessment.more;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class AssessMorePresenterImp extends ExBasePresenterImpl<AssessMoreControl.AssessMoreView> implements AssessMoreControl.AssessMorePresenter {

    private List<TypeModel> tabList = new ArrayList<>();

    @Override
    public List<TypeModel> getTabList() {
        return tabList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTypeList() {
        getTypeListApi().compose(handleEverythingResult())
                .subscribe(listBaseEntity -> {
                    // A response after the view detaches is ignored, so tabList keeps its old
                    // contents.
                    if (isViewAttached()) {
                        tabList.clear();
                        // After clear and addAll, tabList holds exactly the new response; for
                        // example, 4 types give 4 entries.
                        tabList.addAll(listBaseEntity.getData());
                        getView().updateViewPage();
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        // Errors only surface as a toast of the throwable's message.
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    private Observable<BaseEntity<List<TypeModel>>> getTypeListApi() {
        return KRetrofitFactory.createService(assessServerApi.class).
                getTypeList(ServerUrl.getUrl(AssessMethodPath.typelist));
    }

}
