/*
 * One playable track: id, name, audio url, cover image, text content and play mode. It has getters
 * only, so a track cannot be changed through this class.
 */
package com.raldaren.module_common.model;

/**
 * 可播放的音乐 /api/decompressMusic/music/play
 */
public class AudioModel {
    private String musicId;
    private String name;
    private String url;
    private String img;
    private String content;
    private int mode;//2 单曲循环

    public String getMusicId() {
        return musicId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public int getMode() {
        return mode;
    }
}
