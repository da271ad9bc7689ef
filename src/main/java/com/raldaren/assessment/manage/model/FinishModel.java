/*
 * Data holder for one entry of the user's assessment lists. One class covers the unfinished,
 * finished and unpaid lists, so it holds both the assessment fields and the order fields.
 */
package com.raldaren.assessment.manage.model;

/**
 * 我的测评 (未完成/已完成/未付款) 列表项
 */
public class FinishModel {
    private String id; //测评ID
    private String img; //图片
    private String title; //标题
    private String intro; //简介
    private int payMode; //付费方式 1免费 2会员 3付费
    /**
     * Held as a double, so sums of prices can show binary rounding (0.1 + 0.2 is not exactly 0.3).
     * Format the value before showing it.
     */
    private double price; //价格
    /**
     * Only 1, awaiting payment, is documented. 0 is also what an unset field reads as.
     */
    private int status; //订单状态 1待支付
    private String orderId; //订单ID
    private String orderTime; //下单时间
    /**
     * Kept as the server's string; nothing in this class parses it or counts it down.
     */
    private String expireTime; //剩余时间

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }
}
