package com.raldaren.module_order.mainorder.model;

import java.util.Date;

/**
 * Day header row of the old order lists.
 */
public class OrderTypeBean {
    private Date date;

    public OrderTypeBean(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
