package com.raldaren.module_mine.message.model;

/**
 * A row of the message centre: its name, icon and list type, the unread count and the latest
 * message, both filled from /api/message/center.
 */
public class MessageCenterModel {
    private String name;
    private int imageId;
    private int type;
    private int num;
    private EventModel detail;

    public MessageCenterModel(String name, int imageId, int type) {
        this.name = name;
        this.imageId = imageId;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getImageId() {
        return imageId;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public EventModel getDetail() {
        return detail;
    }

    public void setDetail(EventModel detail) {
        this.detail = detail;
    }
}
