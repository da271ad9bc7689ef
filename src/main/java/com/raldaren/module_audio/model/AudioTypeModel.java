/*
 * Holds one audio category: a numeric id, unlike the string ids of the other models, and its
 * display name.
 */
package com.raldaren.module_audio.model;

/**
 * 音频分类 /api/decompressMusic/classify/list
 */
public class AudioTypeModel {
    private int id;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
