/*
 * Result of a like action: the new like count and like status.
 */
package com.raldaren.module_common.dialog.bean;

/**
 * 点赞结果
 */
public class PrasieModel {
    private int likeNum;
    private int status;//1 已点赞

    public int getLikeNum() {
        return likeNum;
    }

    public int getStatus() {
        return status;
    }
}
