/*
 * Data holder for one assessment list item, with no logic of its own. Screens read id, title, img
 * and intro for the row and use tagName with its two colour fields to draw a label.
 */
package com.raldaren.assessment.main.model;

/**
 * 测评列表项 (推荐、分类、想测、热门、搜索)
 * backColor and fontColor must be colour strings whenever tagName is non-empty.
 */
public class RecommendMode {
    private String id; //测评ID
    private String title; //标题
    private String img; //图片
    private String intro; //简介
    private String tagName; //标签, e.g. 免费
    private String backColor; //标签背景色
    private String fontColor; //标签文字色

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the raw value, which may be null or empty; the two colour getters only need to hold
     * valid colour strings when this one is non-empty.
     */
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }
}
