package com.raldaren.module_order.detail.model;

/**
 * One label of the edit screen: its name, icon, colour, whether it is chosen and its label code
 * (1 私事 to 5 健康).
 */
public class EditOrderModel {
    private String title;
    private int imageId;
    private int colorId;
    private boolean checked;
    private int type;

    public EditOrderModel(String title, int imageId, int colorId, boolean checked, int type) {
        this.title = title;
        this.imageId = imageId;
        this.colorId = colorId;
        this.checked = checked;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    public int getColorId() {
        return colorId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getType() {
        return type;
    }
}
