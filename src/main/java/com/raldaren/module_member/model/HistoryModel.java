/*
 * Read-only record of a paid membership order as parsed from the server. It has getters only, so
 * its values are fixed once it is parsed.
 */
package com.raldaren.module_member.model;

/**
 * A paid membership order; payType "20" is WeChat, anything else Alipay.
 */
public class HistoryModel {
    private String orderNo;
    /**
     * A plain string, so the check against "20" must compare text, not numbers.
     */
    private String payType;
    private String productName;
    private String validTime;
    private String orderTime;
    /**
     * A double, so any formatting for display is left to the caller.
     */
    private double price;

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductName() {
        return productName;
    }

    public String getValidTime() {
        return validTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public double getPrice() {
        return price;
    }
}
