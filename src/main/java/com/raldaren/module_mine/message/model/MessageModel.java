/*
 * Holds one summary per message category (activity, notice, order and system), each as an
 * EventModel paired with an int count. It is a plain bean of getters and setters with no logic
 * linking a model to its count.
 */
package com.raldaren.module_mine.message.model;

/**
 *  消息模型
 */
public class MessageModel {
    /**
     * 活动
     */
    private EventModel eventModel;

    /**
     * 公告
     */
    private EventModel noticeModel;

    /**
     * 订单消息
     */
    private EventModel orderMessage;

    /**
     * 系统
     */
    private EventModel sysModel;

    public int getEventCount() {
        return eventCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    /**
     * Count for the activity category; like the other counts it defaults to 0 until set, and
     * nothing here ties it to whether eventModel is set.
     */
    private int eventCount;
    public EventModel getEventModel() {
        return eventModel;
    }

    public void setEventModel(EventModel eventModel) {
        this.eventModel = eventModel;
    }

    public EventModel getNoticeModel() {
        return noticeModel;
    }

    public void setNoticeModel(EventModel noticeModel) {
        this.noticeModel = noticeModel;
    }

    /**
     * The order-message accessors are named getOrderMessage and setOrderMessage, not after the
     * ...Model pattern of the other three.
     */
    public EventModel getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(EventModel orderMessage) {
        this.orderMessage = orderMessage;
    }

    public EventModel getSysModel() {
        return sysModel;
    }

    public void setSysModel(EventModel sysModel) {
        this.sysModel = sysModel;
    }

    /**
     * 公告条数
     */
    private int noticeCount;

    /**
     * The order and system counts are set independently of orderMessage and sysModel, so a count
     * can be nonzero while its model is null.
     */
    private int orderCount;
    private int sysCount;

    public int getNoticeCount() {
        return noticeCount;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public int getSysCount() {
        return sysCount;
    }

    public void setSysCount(int sysCount) {
        this.sysCount = sysCount;
    }
}
