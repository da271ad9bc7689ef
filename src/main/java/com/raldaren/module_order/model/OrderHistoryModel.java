/*
 * Holds one day's time and its list of unfinished items, both with setters.
 */
package com.raldaren.module_order.model;

import java.util.List;

/**
 * Unfinished items of one day, JSON {time, itemsList}.
 */
public class OrderHistoryModel {
    private String time;
    /**
     * Can be null if the JSON omits it, so callers should check before iterating.
     */
    private List<OrderItemBean> itemsList;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<OrderItemBean> getItemsList() {
        return itemsList;
    }

    public void setItemsList(List<OrderItemBean> itemsList) {
        this.itemsList = itemsList;
    }
}
