/*
 * Holds one section tab's title and two flags, all changeable through setters so the tab row can
 * be redrawn from the same objects.
 */
package com.raldaren.module_order.mainorder.model;

/**
 * One section tab. hasNew shows the dot, hasClick marks a tab whose section has rows.
 */
public class OrderTabModel {
    private String title;
    private boolean hasNew;
    private boolean hasClick;

    /**
     * Every value must be given at construction; there is no default form.
     */
    public OrderTabModel(String title, boolean hasNew, boolean hasClick) {
        this.title = title;
        this.hasNew = hasNew;
        this.hasClick = hasClick;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    /**
     * Lets callers skip or grey out tabs whose section holds no rows.
     */
    public boolean isHasClick() {
        return hasClick;
    }

    public void setHasClick(boolean hasClick) {
        this.hasClick = hasClick;
    }
}
