package com.raldaren.module_mine.collect.model;

import java.util.List;

/**
 *   收藏的音悦
 */
public class CollectMusicModel {
    private String musicId;
    private String name;
    private String content;
    private String img;
    /**
     * Duration text, shown as is.
     */
    private String videoDuration;
    /**
     * Icons of the tracks of a group (isGroupMusic 1).
     */
    private List<String> imgList;
    /**
     * 1 = a group of several tracks played together.
     */
    private int isGroupMusic;
    /**
     * Play condition sent back to the play endpoint; 4 once paid.
     */
    private int condition;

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

    public List<String> getImgList() {
        return imgList;
    }

    public int getIsGroupMusic() {
        return isGroupMusic;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }
}
