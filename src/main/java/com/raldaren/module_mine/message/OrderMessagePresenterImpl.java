/*
 * Loads one category of messages into a single shared list that OrderMessageActivity's adapter
 * draws. Each of the four public fetches calls its own endpoint through the same Retrofit service
 * interface. On success it replaces the list contents and calls the view's update; on failure it
 * shows the error message as a toast. All four write the same list, so if two run, whichever
 * answers last decides the contents.
 */
package com.raldaren.module_mine.message;

import android.annotation.SuppressLint;

import com.raldaren.module_basic.client.KRetrofitFactory;
import com.raldaren.module_basic.host.ServerUrl;
import com.raldaren.module_basic.mvpbase.ExBasePresenterImpl;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_mine.MineMethodPath;
import com.raldaren.module_mine.MineServerApi;
import com.raldaren.module_mine.message.model.EventModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderMessagePresenterImpl extends ExBasePresenterImpl<OrderMessageContract.OrderMessageView> implements OrderMessageContract.OrderMessagePresenter {

    /**
     * Handed out by getMessages and never reassigned, so the adapter keeps seeing the same
     * instance while the fetches clear and refill it in place.
     */
    List<EventModel> list = new ArrayList<>();

    @Override
    public List<EventModel> getMessages() {
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void getEventList() {

        eventListApi()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<List<EventModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<EventModel>> listBaseEntity) throws Exception {

                        // Results that arrive after the view has detached are dropped, leaving the
                        // list untouched.
                        if(isViewAttached()) {

                            // Clear followed by addAll replaces rather than appends, so a repeated
                            // fetch does not duplicate rows: a first reply of 3 items followed by
                            // a second reply of 2 leaves 2.
                            list.clear();
                            list.addAll(listBaseEntity.getData());

                            getView().update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isViewAttached()) {

                            // Shows the throwable's message as a toast, and the list keeps what it
                            // held before.
                            getView().showToast(throwable.getMessage());
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getNoticeList() {

        noticeList()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<List<EventModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<EventModel>> listBaseEntity) throws Exception {

                        if(isViewAttached()) {

                            list.clear();
                            list.addAll(listBaseEntity.getData());

                            getView().update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isViewAttached()) {

                            getView().showToast(throwable.getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getOrderList() {

        orderList()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<List<EventModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<EventModel>> listBaseEntity) throws Exception {

                        if(isViewAttached()) {

                            list.clear();
                            list.addAll(listBaseEntity.getData());

                            getView().update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isViewAttached()) {

                            getView().showToast(throwable.getMessage());
                        }
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void getSysList() {

        sysList()
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BaseEntity<List<EventModel>>>() {
                    @Override
                    public void accept(BaseEntity<List<EventModel>> listBaseEntity) throws Exception {

                        if(isViewAttached()) {

                            list.clear();
                            list.addAll(listBaseEntity.getData());

                            getView().update();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if(isViewAttached()) {

                            getView().showToast(throwable.getMessage());
                        }
                    }
                });

    }


    /**
     * Each helper builds the service from MineServerApi and passes the full URL that
     * ServerUrl.getUrl makes from a MineMethodPath entry.
     */
    private Observable<BaseEntity<List<EventModel>>> eventListApi() {

        return KRetrofitFactory.createService(MineServerApi.class).getEventList(ServerUrl.getUrl(MineMethodPath.eventList));
    }

    private Observable<BaseEntity<List<EventModel>>>  noticeList() {

        return KRetrofitFactory.createService(MineServerApi.class).getNoticeList(ServerUrl.getUrl(MineMethodPath.noticeList));
    }

    private Observable<BaseEntity<List<EventModel>>>  orderList() {

        return KRetrofitFactory.createService(MineServerApi.class).getOrderList(ServerUrl.getUrl(MineMethodPath.orderList));
    }
    private Observable<BaseEntity<List<EventModel>>>  sysList() {

        return KRetrofitFactory.createService(MineServerApi.class).getSysList(ServerUrl.getUrl(MineMethodPath.sysList));
    }
}
