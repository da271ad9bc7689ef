/*
 * Read-only record of one collected article as parsed from the server.
 */
package com.raldaren.module_mine.collect.model;

/**
 *   收藏的泡泡 (article)
 */
public class CollectBubbleModel {
    /**
     * Article id; opens the article and deletes the collection.
     */
    private String productId;
    /**
     * The name, intro, createTime and img fields are display data with getters only, so they are
     * never changed locally.
     */
    private String name;
    private String intro;
    private String createTime;
    private String img;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getIntro() {
        return intro;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImg() {
        return img;
    }
}
