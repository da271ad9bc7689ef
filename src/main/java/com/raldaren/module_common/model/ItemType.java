/*
 * A header row for a list: a title and four paddings. All five values are fixed in the constructor
 * and only read through getters. The paddings have no range check, so any int passes through
 * unchanged.
 */
package com.raldaren.module_common.model;

/**
 * 列表中的分组标题行：标题和内边距（dp）
 */
public class ItemType {
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private String title;

    public ItemType(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, String title) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.title = title;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public String getTitle() {
        return title;
    }
}
