package com.raldaren.assessment.main.model;

/**
 * 测评类型
 * The client adds a synthetic type with id "-1" (想测) in front of the server's list.
 */
public class TypeModel {
    private String id; //类型ID
    private String typeName; //类型名称
    private String img; //类型图标

    public TypeModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
