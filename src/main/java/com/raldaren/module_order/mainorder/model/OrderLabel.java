package com.raldaren.module_order.mainorder.model;

/**
 * One user label from getLabelList, JSON {id, name}.
 */
public class OrderLabel {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
