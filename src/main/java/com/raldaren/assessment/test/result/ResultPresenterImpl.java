/*
 * Pages a hot list from the server into testList for the result screen and tells the view to
 * redraw. Each getHotMore call sends the current hotPage with a page size of rows. A response is
 * applied only while the view is attached and hotPage has not moved on. After that the page
 * advances, and paging stops once a short page arrives. Errors are shown as a toast.
 */
package com.raldaren.assessment.test.result;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.test.model.DimensionBean;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ResultPresenterImpl extends ExBasePresenterImpl<ResultControl.ResultView> implements ResultControl.ResultPresenter {


    private List<RecommendMode> testList = new ArrayList<>();


    @Override
    public List<RecommendMode> getTestList() {
        return testList;
    }

    private int hotPage = 1;
    private int rows = 10;
    /**
     * Cleared once a page returns fewer than rows items, which makes later getHotMore calls return
     * at once.
     */
    private boolean isCan = true;


    List<DimensionBean> dimensionBeanList = new ArrayList<>();

    @Override
    public List<DimensionBean> getDimensionBeanList() {
        return dimensionBeanList;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getHotMore() {
        if (!isCan) return;
        HashMap<String, Object> hashMap = new HashMap<>();

        // Captured so each response can be matched to its request: if two calls both send page 1,
        // the first reply moves hotPage to 2 and the second reply is dropped.
        final int page = hotPage;
        hashMap.put("page", page);
        hashMap.put("rows", rows);

        getHotListApi(hashMap).compose(handleEverythingResult(false)).subscribe(baseEntity -> {
            if (isViewAttached() && page == hotPage) {
                if (baseEntity.getData().size() < rows) {
                    isCan = false;
                } else {
                    isCan = true;
                }
                hotPage++;
                testList.addAll(baseEntity.getData());
                getView().updateHot();

            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }

        });
    }

    private Observable<BaseEntity<List<RecommendMode>>> getHotListApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory.createService(assessServerApi.class).getHotList(ServerUrl.getUrl(AssessMethodPath.getHotList), hashMap);
    }
}
