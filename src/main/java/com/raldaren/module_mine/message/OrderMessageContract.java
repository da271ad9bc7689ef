/*
 * Pairs the order message screen with its presenter: four fetch methods each refill the one list
 * returned by getMessages, and the view redraws through update.
 */
package com.raldaren.module_mine.message;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_mine.message.model.EventModel;

import java.util.List;

public interface OrderMessageContract {

    public interface OrderMessagePresenter extends ExBasePresenter<OrderMessageView> {

        public void getOrderList();

        public void getEventList();

        public void getSysList();

        public void getNoticeList();

        public List<EventModel> getMessages();
    }

    public interface OrderMessageView extends ExBaseView {

        public void update();
    }

}
