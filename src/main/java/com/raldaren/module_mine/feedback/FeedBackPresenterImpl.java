/*
 * Loads the list of common questions and keeps it in issueList, which the list screen's adapter
 * reads directly. On success the items are appended and the view is told to refresh. On failure
 * nothing reaches the view.
 */
package com.raldaren.module_mine.feedback;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.feedback.Model.IssueModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FeedBackPresenterImpl extends ExBasePresenterImpl<FeedBackContract.FeedBackView> implements FeedBackContract.FeedBackPresenter {
    /**
     * This same list instance is handed to the adapter. It must be changed in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    List<IssueModel> issueList=new ArrayList<>();
    @Override
    public List<IssueModel> getIssueList() {
        return issueList;
    }

    @Override
    @SuppressLint("CheckResult")
    public void getProblemList() {
         problemListApi().compose(handleEverythingResult()).subscribe(new Consumer<BaseEntity<List<IssueModel>>>() {
            @Override
            public void accept(BaseEntity<List<IssueModel>> entity) throws Exception {
                if (isViewAttached()){
                    // Items are appended, not replaced, so calling getProblemList twice lists each
                    // question twice. Items are added only while the view is attached.
                    issueList.addAll(entity.getData());
                    getView().update();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isViewAttached();
            }
        });
    }

    private Observable<BaseEntity<List<IssueModel>>> problemListApi(){
           return KRetrofitFactory.createService(MineServerApi.class)
                   .problemList(ServerUrl.getUrl(MineMethodPath.problemList));
    }
}
