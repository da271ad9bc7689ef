/*
 * Holds six independent lists of OrderItemBean, each with a plain getter and setter and no logic
 * linking them. Nothing here creates the lists, so a field left unset stays null and callers must
 * check before iterating. Setters store the passed list itself, so later changes the caller makes
 * to that list show through the getter, and two fields can share one list.
 */
package com.raldaren.module_order.mainorder.model;

import java.util.List;

public class NewOrderBean {

    private List<OrderItemBean> cleanItemList;


    private List<OrderItemBean> completeList;


    private List<OrderItemBean> defaultItemList;


    private List<OrderItemBean> itemPlanList;


    private List<OrderItemBean> noCompleteList;


    private List<OrderItemBean> todayItemList;

    public List<OrderItemBean> getCleanItemList() {
        return cleanItemList;
    }

    public void setCleanItemList(List<OrderItemBean> cleanItemList) {
        this.cleanItemList = cleanItemList;
    }

    public List<OrderItemBean> getCompleteList() {
        return completeList;
    }

    public void setCompleteList(List<OrderItemBean> completeList) {
        this.completeList = completeList;
    }

    public List<OrderItemBean> getDefaultItemList() {
        return defaultItemList;
    }

    public void setDefaultItemList(List<OrderItemBean> defaultItemList) {
        this.defaultItemList = defaultItemList;
    }

    public List<OrderItemBean> getItemPlanList() {
        return itemPlanList;
    }

    public void setItemPlanList(List<OrderItemBean> itemPlanList) {
        this.itemPlanList = itemPlanList;
    }

    public List<OrderItemBean> getNoCompleteList() {
        return noCompleteList;
    }

    public void setNoCompleteList(List<OrderItemBean> noCompleteList) {
        this.noCompleteList = noCompleteList;
    }

    public List<OrderItemBean> getTodayItemList() {
        return todayItemList;
    }

    public void setTodayItemList(List<OrderItemBean> todayItemList) {
        this.todayItemList = todayItemList;
    }
}
