/*
 * Loads and deletes favourited bubbles over the network and keeps them in one list that the
 * fragment's adapter also reads. collectList replaces the list's contents and then asks the view
 * to redraw. delBubble sends the item's product id as articleId, and on success asks the view to
 * remove that row. Responses pass through handleEverythingResult, and errors are shown as a toast
 * with the throwable's message.
 */
package com.raldaren.module_mine.collect;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.collect.model.CollectBubbleModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollectBubblePresenterImpl extends ExBasePresenterImpl<CollectBubbleCpntract.ColBubbleView> implements CollectBubbleCpntract.ColBubblePresenter {
    /**
     * This single instance is shared with the fragment's adapter through getBubbleList, so it is
     * mutated but never reassigned.
     */
    List<CollectBubbleModel> list = new ArrayList<>();
    @Override
    public List<CollectBubbleModel> getBubbleList() {
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void collectList() {
        collectListApi()
                .compose(handleEverythingResult())
                .subscribe(collectBubbleModelBaseEntity -> {
                    // Results that arrive after the view has detached are dropped, and the list is
                    // then left unchanged.
                    if (isViewAttached()) {
                        // The list's contents are replaced in place, keeping the same instance.
                        list.clear();
                        list.addAll(collectBubbleModelBaseEntity .getData());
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
    public void delBubble(int position) {
        Map<String,Object> map = new HashMap<>();
        // The item is read when the request is built; if the request fails, the list is not
        // touched.
        map.put("articleId",list.get(position).getProductId());
        delApi(map)
                .compose(handleEverythingResult())
                .subscribe(collectBubbleModelBaseEntity -> {
                    if (isViewAttached()) {
                        // Removing the row is left to the view, which edits this same list and
                        // notifies the adapter together.
                        getView().del(position);
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    /**
     * A new service is created for each call, with the endpoint address resolved from the method
     * path.
     */
    private Observable<BaseEntity<List<CollectBubbleModel>>> collectListApi() {
        return KRetrofitFactory.createService(MineServerApi.class)
                .collectBubble(ServerUrl.getUrl(MineMethodPath.collectBubble));
    }

    private Observable<BaseEntity<String>> delApi(Map<String, Object> params) {
        return KRetrofitFactory.createService(MineServerApi.class)
                .delBubble(ServerUrl.getUrl(MineMethodPath.delBubble), params);
    }
}
