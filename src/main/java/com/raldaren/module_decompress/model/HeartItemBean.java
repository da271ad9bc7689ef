/*
 * Describes one heart-rate state: its code, title, normal range, picture and two colours, all
 * fixed at construction. It also has one mutable check flag for selection, which starts false.
 */
package com.raldaren.module_decompress.model;

/**
 * One state of the heart-rate state choice: its code, name, normal range, picture and colours.
 */
public class HeartItemBean {
    private int state;
    private String title;
    /**
     * minNum and maxNum are stored as given; nothing here checks that minNum is at most maxNum.
     */
    private int minNum;
    private int maxNum;
    private int typeImg;
    private int backgroundColor;
    private int textColor;
    /**
     * The only field with a setter, and the only state that changes after construction.
     */
    private boolean check;

    public HeartItemBean(int state, String title, int minNum, int maxNum, int typeImg, int backgroundColor, int textColor) {
        this.state = state;
        this.title = title;
        this.minNum = minNum;
        this.maxNum = maxNum;
        this.typeImg = typeImg;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public int getMinNum() {
        return minNum;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getTypeImg() {
        return typeImg;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
