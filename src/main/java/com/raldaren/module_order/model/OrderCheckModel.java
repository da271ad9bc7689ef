package com.raldaren.module_order.model;

/**
 * One checked history item, sent as JSON {id, time}.
 */
public class OrderCheckModel {
    private String id;
    private String time;

    public OrderCheckModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
