/*
 * Fetches one question's content from the content endpoint, sending problemId as the only request
 * parameter, and passes the returned data to the view's setDetail. On an error, the error's
 * message is shown as a toast instead.
 */
package com.raldaren.module_mine.feedback;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.feedback.Model.ProblemBean;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class FeedBackDetialPresenterImpl extends ExBasePresenterImpl<FeedBackDetailContract.FeedDetailView> implements FeedBackDetailContract.FeedDetailPresenter {
    @Override
    @SuppressLint("CheckResult")
    public void getProblemList(String problemId) {
        Map<String,Object> map = new HashMap<>();
        map.put("problemId",problemId);
        // Both callbacks check isViewAttached first, so a response that arrives after the view has
        // detached is dropped rather than sent to a missing view.
        contentApi(map).compose(handleEverythingResult()).subscribe(new Consumer<BaseEntity<ProblemBean>>() {
           @Override
           public void accept(BaseEntity<ProblemBean> entity) throws Exception {
              if (isViewAttached()){
                  getView().setDetail(entity.getData());
              }
           }
       }, new Consumer<Throwable>() {
           @Override
           public void accept(Throwable throwable) throws Exception {
               if (isViewAttached()){
                   getView().showToast(throwable.getMessage());
               }
           }
       });
    }
    /**
     * A service is created on each call, and ServerUrl turns the content method path into the full
     * request URL.
     */
    private Observable<BaseEntity<ProblemBean>> contentApi(Map<String,Object> map){
        return KRetrofitFactory.createService(MineServerApi.class)
                .content(ServerUrl.getUrl(MineMethodPath.content),map);
    }
}
