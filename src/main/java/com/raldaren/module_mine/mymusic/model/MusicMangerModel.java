/*
 * Record of one music item from either the listened list or the unpaid list, with order data and
 * play rules. All fields come from parsing; only condition can be changed afterwards.
 */
package com.raldaren.module_mine.mymusic.model;

/**
 *   已收听 / 待支付 音悦
 */
public class MusicMangerModel {
    private String musicId;
    private String name;
    private String content;
    private String img;
    /**
     * Duration kept as text, not as a number.
     */
    private String videoDuration;
    private String orderId;
    private String orderTime;
    /**
     * The order and expiry times are strings, so any date handling is left to the caller.
     */
    private String expireTime;
    /**
     * 1 = unpaid order.
     */
    private int status;
    /**
     * Play condition: 2 members only, 3 to buy, 4 paid.
     */
    private int condition;
    private double price;

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getStatus() {
        return status;
    }

    public int getCondition() {
        return condition;
    }

    /**
     * This is the one setter, so the play condition is the only value the client can change after
     * parsing.
     */
    public void setCondition(int condition) {
        this.condition = condition;
    }

    public double getPrice() {
        return price;
    }
}
