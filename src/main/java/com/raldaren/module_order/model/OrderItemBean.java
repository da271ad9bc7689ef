/*
 * Holds one day-list item. The server fields come first, then display fields that the client fills
 * in, often from label. Every field has a getter and a setter and no checks.
 */
package com.raldaren.module_order.model;

/**
 * One item of the old day list (/api/items/*). label 1..5 picks the icon; imageId, colorId,
 * bgColorId and check are local.
 */
public class OrderItemBean {
    private String id;
    private String title;
    private String remarks;
    /**
     * An int code, not a boolean.
     */
    private int important;
    /**
     * An int code; values outside 1..5 pick no icon unless callers handle them.
     */
    private int label;
    /**
     * Completion state as received, which can also be changed locally.
     */
    private boolean complete;

    /**
     * The display fields start at 0 or false and stay so until the client sets them, so a 0
     * resource id means not yet assigned.
     */
    private int imageId;
    private int colorId;
    private int bgColorId;
    /**
     * The selection flag for picking items, which is separate from complete.
     */
    private boolean check;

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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getImportant() {
        return important;
    }

    public void setImportant(int important) {
        this.important = important;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public int getBgColorId() {
        return bgColorId;
    }

    public void setBgColorId(int bgColorId) {
        this.bgColorId = bgColorId;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
