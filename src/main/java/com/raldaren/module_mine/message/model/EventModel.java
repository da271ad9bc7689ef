package com.raldaren.module_mine.message.model;

/**
 *   消息
 */
public class EventModel {
    private String title;
    /**
     * Time shown in the message lists.
     */
    private String time;
    /**
     * Time shown in the message center.
     */
    private String dateTime;
    /**
     * HTML text.
     */
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getContent() {
        return content;
    }
}
