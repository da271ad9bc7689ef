package com.raldaren.assessment.main.model;

/**
 * 轮播图
 * Gson model of carousel/list, also cached as JSON under "assess-CarouselPic".
 */
public class CarouselPic {
    private String id; //测评ID, opened on tap
    private String url; //图片地址
    private int payMode; //付费方式 1免费 2会员 3付费

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPayMode() {
        return payMode;
    }

    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }
}
