/*
 * Data holder for one audio list entry. Most fields have only getters. Only isCollect and
 * condition have setters, so those two are the only values screens can change in place.
 */
package com.raldaren.module_audio.model;

/**
 * 音频列表项 /api/decompressMusic/music/list
 * condition: 1 免费, 2 会员, 3 付费, 4 已购买. isGroupMusic 1 is a mix of sounds; musicTypeId 7 is
 * the user's own mix. fontColor/backColor are tag colours for Color.parseColor ("#RRGGBB").
 */
public class AudioListModel {
    private String musicId;
    private String name;
    private String content;
    private String img;
    private String tagName;
    private String fontColor;
    private String backColor;
    private int isCollect;
    /**
     * Uses the codes listed above, so setting it to 4 marks the track as bought without a reload.
     */
    private int condition;
    private int musicTypeId;
    /**
     * Per the class rule, 1 marks a mix of sounds; any other value, including an unset 0, is a
     * single track.
     */
    private int isGroupMusic;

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

    public String getTagName() {
        return tagName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getBackColor() {
        return backColor;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getMusicTypeId() {
        return musicTypeId;
    }

    public int getIsGroupMusic() {
        return isGroupMusic;
    }
}
