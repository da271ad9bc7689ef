/*
 * Builds the want screen's rows in list: the user's wanted tests, or one empty marker when there
 * are none, then a section label, then pages of hot tests. getTestList fetches the wanted tests by
 * user id and, on success, calls gethotList. gethotList resets paging, rebuilds list and calls
 * getHotMore for the first page. Each hot page is appended, and the view's update redraws it.
 */
package com.raldaren.assessment.wanttest;

import android.annotation.SuppressLint;

import com.raldaren.assessment.AssessMethodPath;
import com.raldaren.assessment.assessServerApi;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.ItemType;
import com.raldaren.module_common.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WantPresenterImpl extends ExBasePresenterImpl<WantContract.WantView> implements WantContract.WantPresenter {


    List<Object> list = new ArrayList<>();
    /**
     * Holds the wanted tests so gethotList can rebuild list without fetching them again.
     */
    List<RecommendMode> wantList = new ArrayList<>();


    @Override
    public List<Object> getList() {
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getTestList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("userId", UserInfoUtil.getUserId());
        getTestListApi(hashMap).compose(handleEverythingResult()).subscribe(baseEntity -> {
            if (isViewAttached()) {
                wantList.addAll(baseEntity.getData());
                gethotList();
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
                // A failed first load closes the screen after the message, since gethotList is
                // then never reached.
                getView().finishActivity();
            }

        });
    }

    private int hotPage = 1;
    private int rows = 10;
    private boolean isCan = true;

    @Override
    public void getHotMore() {
        if (!isCan) return;
        HashMap<String, Object> hashMap = new HashMap<>();

        hashMap.put("page", hotPage);
        hashMap.put("rows", rows);

        getHotListApi(hashMap).compose(handleEverythingResult()).subscribe(baseEntity -> {
            if (isViewAttached()) {
                // Fewer than rows items (say 4 of 10) marks the last page, so isCan stops further
                // calls; a full page leaves paging open.
                if (baseEntity.getData().size() < rows) {
                    isCan = false;
                } else {
                    isCan = true;
                }
                hotPage++;
                list.addAll(baseEntity.getData());
                getView().update();

            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }

        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void gethotList() {
        // Paging restarts at page 1 because list is rebuilt from scratch below; without this reset
        // the hot rows would resume at a later page.
        hotPage = 1;
        isCan = true;

        list.clear();
        if (wantList.size() > 0) {
            list.addAll(wantList);
        } else {
            list.add(new EmptyWantModel());
        }
        // Label row that WantAdapter shows with its label layout; its four numbers are converted
        // from dp for the label's padding.
        list.add(new ItemType(15, 0, 0, 0, "为您推荐"));
        getHotMore();
    }


    private Observable<BaseEntity<List<RecommendMode>>> getTestListApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory.createService(assessServerApi.class).getTestList(ServerUrl.getUrl(AssessMethodPath.testList), hashMap);
    }

    private Observable<BaseEntity<List<RecommendMode>>> getHotListApi(HashMap<String, Object> hashMap) {
        return KRetrofitFactory.createService(assessServerApi.class).getHotList(ServerUrl.getUrl(AssessMethodPath.getHotList), hashMap);
    }
}
