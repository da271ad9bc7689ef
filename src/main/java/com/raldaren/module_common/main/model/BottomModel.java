/*
 * One tab in the bottom bar of the home screen: its label, link and selected flag, and its icon
 * for the normal and selected states. The icon is either a local image id or a network url. Most
 * fields have setters, so a tab can be built in code. The two url fields have no setters, so they
 * stay null unless filled some other way.
 */
package com.raldaren.module_common.main.model;

/**
 * 首页底部的一个标签
 */
public class BottomModel {
    private boolean select;
    private String link;//ARouter 路径，以 "/" 开头才可点击
    private int imageid;
    /**
     * Icon shown when select is true; it pairs with imageid as selectImageurl pairs with imageurl.
     */
    private int selectImageid;
    private String text;
    private String imageurl;//网络图标，为空时用 imageid
    private String selectImageurl;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public int getSelectImageid() {
        return selectImageid;
    }

    public void setSelectImageid(int selectImageid) {
        this.selectImageid = selectImageid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getSelectImageurl() {
        return selectImageurl;
    }
}
