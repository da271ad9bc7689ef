/*
 * Declares the view and presenter pair for an order screen built on ExBaseView and
 * ExBasePresenter. The presenter loads labels and items for a time, toggles completion, deletes
 * items with a type, and exposes five item lists and two default items. The view receives label
 * lists, item updates, deletions and network error text.
 */
package com.raldaren.module_order.mainorder;

import com.raldaren.module_basic.mvpbase.ExBasePresenter;
import com.raldaren.module_basic.mvpbase.ExBaseView;
import com.raldaren.module_order.mainorder.model.OrderItemBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;

import java.util.ArrayList;
import java.util.List;

public interface OrderMainNewContract {

    interface OrderMainView extends ExBaseView {

        void updateLabel(List<OrderLabel> list);

        void updateItem();

        void updateItem(OrderItemBean orderItemBean);

        void updateDelItem(OrderItemBean orderItemBean, int type);

        void setLabel();

        void netWorkError(String nio);

    }

    interface OrderMainPresenter extends ExBasePresenter<OrderMainView> {

        void getOrderLabList();

        void itemList(String time);

        void newClickComplete(OrderItemBean itemBean);

        void newDelete(OrderItemBean orderItemBean, int type);

        OrderItemBean getDefjinriItem();

        OrderItemBean getDefjihuaItem();

        ArrayList<OrderItemBean> getListjinri();

        ArrayList<OrderItemBean> getListjihua();

        ArrayList<OrderItemBean> getListyiwancheng();

        ArrayList<OrderItemBean> getListweiwancheng();

        ArrayList<OrderItemBean> getListhuishou();

    }

}
