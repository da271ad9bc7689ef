/*
 * Runs the label screen's server requests and keeps the item list it shows. Each public action
 * builds a string map and sends it through a Retrofit service composed with
 * handleEverythingResult. Every success handler touches the view only while one is attached.
 * searchOrder refills orderItems in place and remembers the label id, which newClickComplete
 * reuses to reload after a failed completion. modifyLabel and deleteLabel report back through
 * LabelView and EventBus.
 */
package com.raldaren.module_order.mainorder.search.label;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.OrderMethodPath;
import com.raldaren.module_order.mainorder.OrderServerApi;
import com.raldaren.module_order.mainorder.model.NewOrderBean;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.UpdateOrederLabelModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LabelPresenterImpl extends ExBasePresenterImpl<LabelContract.LabelView>
    implements LabelContract.LabelPresenter {
    /**
     * Handed out by getOrderItems and never replaced, only cleared and refilled, so the adapter
     * holding it sees every reload.
     */
    ArrayList<OrderItemBean> orderItems = new ArrayList<>();
    /**
     * Set by each searchOrder call and empty before the first one. newClickComplete's failure
     * handler reads it to reload the same label.
     */
    String labelId = "";
    @Override
    public ArrayList<OrderItemBean> getOrderItems() {
        return orderItems;
    }

    /**
     * CheckResult is suppressed here and below because the subscription's Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    @Override
    public void searchOrder(String labelId) {
        this.labelId = labelId;
        Map<String,String> map = new HashMap<>();
        map.put("labelId",labelId);
        itemListByLabelApi(map).compose(handleEverythingResult())
                .subscribe((entity)->{
                    if(isViewAttached()){
                        // The list is cleared only once a reply arrives, so the old items stay
                        // visible while loading and after an error.
                        orderItems.clear();
                        // Sections are appended in a fixed order: today, plan, not complete,
                        // complete. Each is skipped when null, so 2 today items and 3 complete
                        // items give a five-item list with today's two first.
                        if(entity.getData().getTodayItemList()!= null){
                            orderItems.addAll(entity.getData().getTodayItemList());
                        }
                        if(entity.getData().getItemPlanList() != null){
                            orderItems.addAll(entity.getData().getItemPlanList());
                        }
                        if(entity.getData().getNoCompleteList() != null){
                            orderItems.addAll(entity.getData().getNoCompleteList());
                        }
                        if(entity.getData().getCompleteList() != null){
                            orderItems.addAll(entity.getData().getCompleteList());
                        }
                        getView().updateListView();
                    }
                },(e)->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void newClickComplete(String itemId) {
        Map<String,String> map = new HashMap<>();
        map.put("itemId",itemId);
        newClickCompleteApi(map).compose(handleEverythingResult(false))
                .subscribe((entity)->{
                    if(isViewAttached()){
                        // Success only marks the result OK and does not reload the list.
                        getView().setResult();
                    }
                },(e)->{
                    // On failure, the list is reloaded with the stored labelId so the shown items
                    // match the server again.
                    searchOrder(labelId);
                    getView().showToast(e.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void modifyLabel(String labelId, String name) {
        Map<String,String> map = new HashMap<>();
        map.put("labelId",labelId);
        map.put("name",name);
        modifyLabelApi(map).compose(handleEverythingResult())
                .subscribe((entity)->{
                    if(isViewAttached()){
                        // The title is updated with the name that was sent, then the label's items
                        // are reloaded.
                        getView().updateLabelName(name);
                        searchOrder(labelId);
                    }
                },(e)->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteLabel(String labelId) {
        Map<String,String> map = new HashMap<>();
        map.put("labelId",labelId);
        deleteLabelApi(map).compose(handleEverythingResult())
                .subscribe((entity)->{
                    if(isViewAttached()){
                        // Subscribers hear that labels changed, the caller gets RESULT_OK, and the
                        // screen closes because its label no longer exists.
                        EventBus.getDefault().post(new UpdateOrederLabelModel());
                        getView().setResult();
                        getView().showToast("删除成功");
                        getView().finishActivity();
                    }
                },(e)->{
                    if (isViewAttached()) {
                        getView().showToast(e.getMessage());
                    }
                });
    }

    /**
     * Each helper of this kind creates an OrderServerApi service and resolves its full URL from a
     * method path through ServerUrl. The request is sent only when the returned Observable is
     * subscribed.
     */
    private Observable<BaseEntity<NewOrderBean>> itemListByLabelApi(Map<String,String> maps){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .itemListByLabel(ServerUrl.getUrl(OrderMethodPath.itemListByLabel),maps);
    }

    private Observable<BaseEntity<String>> newClickCompleteApi(Map<String,String> maps){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .newClickComplete(ServerUrl.getUrl(OrderMethodPath.newClickComplete),maps);
    }

    private Observable<BaseEntity<String>> modifyLabelApi(Map<String,String> maps){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .modifyLabel(ServerUrl.getUrl(OrderMethodPath.modifyLabel),maps);
    }

    private Observable<BaseEntity<String>> deleteLabelApi(Map<String,String> maps){
        return KRetrofitFactory.createService(OrderServerApi.class)
                .deleteLabel(ServerUrl.getUrl(OrderMethodPath.deleteLabel),maps);
    }
}
