package com.raldaren.module_member.model;

/**
 * One tile of the member privilege grid: title, short detail and icon resource.
 */
public class PrivilegeModel {
    private String name;
    private String detail;
    private int imageId;

    public PrivilegeModel(String name, String detail, int imageId) {
        this.name = name;
        this.detail = detail;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }

    public String getDetail() {
        return detail;
    }

    public int getImageId() {
        return imageId;
    }
}
