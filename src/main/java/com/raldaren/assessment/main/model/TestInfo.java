/*
 * Data holder for one assessment's detail. It holds display text and integer flags, and the field
 * comments give the flags' meanings. A flag that is never set reads as 0, which none of those
 * meanings covers.
 */
package com.raldaren.assessment.main.model;

/**
 * 测评详情 (subject/info)
 */
public class TestInfo {
    private String id; //测评ID
    private String title; //标题
    private String img; //图片
    private String intro; //简介
    private String notice; //测评须知
    private String tagName; //标签
    private String fontColor; //标签文字色
    /**
     * Only 1 is documented, meaning already wanted, so any other value, including the default 0,
     * is treated here as not wanted.
     */
    private int isCollect; //1 已想测
    private int isPay; //1 可直接测试
    /**
     * Uses the same coding as payMode in the list models: 1 free, 2 members, 3 paid. It reads 0
     * when never set.
     */
    private int payMode; //付费方式 1免费 2会员 3付费
    /**
     * Total number of questions in the test. TextModel.titleNum carries the same count while the
     * test runs.
     */
    private int titleNum; //题目数量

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

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public int getTitleNum() {
        return titleNum;
    }

    public void setTitleNum(int titleNum) {
        this.titleNum = titleNum;
    }
}
