/*
 * One channel in the share panel: the platform name that picks the share target, an int image id
 * for its icon, and the label shown under it.
 */
package com.raldaren.module_common.model;

/**
 * 分享面板中的一个渠道
 */
public class ShareItemModel {
    private String channel;//ShareSDK 平台名
    private int imgId;
    private String name;

    public ShareItemModel(String channel, int imgId, String name) {
        this.channel = channel;
        this.imgId = imgId;
        this.name = name;
    }

    public String getChannel() {
        return channel;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }
}
