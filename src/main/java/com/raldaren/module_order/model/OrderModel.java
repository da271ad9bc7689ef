/*
 * Groups reminder items for one screen: a single ignored group, a single default group, a list of
 * ordinary groups, and a list of integers kept in dateList. It is a plain holder with no logic;
 * each getter returns the stored reference, which is null until set.
 */
package com.raldaren.module_order.model;

import java.util.List;

public class OrderModel {
    private OrderItemBean hindHandleItems; //忽略的
    private OrderItemBean defaultItems; //默认的
    private List<OrderItemBean> itemsList; //普通的

    public OrderItemBean getHindHandleItems() {
        return hindHandleItems;
    }

    public void setHindHandleItems(OrderItemBean hindHandleItems) {
        this.hindHandleItems = hindHandleItems;
    }

    public OrderItemBean getDefaultItems() {
        return defaultItems;
    }

    public void setDefaultItems(OrderItemBean defaultItems) {
        this.defaultItems = defaultItems;
    }

    public List<OrderItemBean> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<OrderItemBean> itemsList) {
        this.itemsList = itemsList;
    }

    private List<Integer> dateList;

    public List<Integer> getDateList() {
        return dateList;
    }

    public void setDateList(List<Integer> dateList) {
        this.dateList = dateList;
    }
}
