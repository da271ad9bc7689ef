package com.raldaren.module_order.mainorder.model;

/**
 * One row of the side menu: a heading (icon set) or a plain sort/label entry (icon 0) whose id is
 * the sort value or the label id.
 */
public class OrderMenuModel {
    private boolean click;
    private int icon;
    private String id;
    private String title;

    public OrderMenuModel(boolean click, int icon, String title) {
        this.click = click;
        this.icon = icon;
        this.title = title;
    }

    public OrderMenuModel(boolean click, String id, String title) {
        this.click = click;
        this.id = id;
        this.title = title;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
