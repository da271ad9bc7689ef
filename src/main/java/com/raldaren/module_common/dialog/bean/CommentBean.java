/*
 * One comment under an article: author nickname and avatar, text and time, plus its like count and
 * state. Only likeNum and status have setters, so a like on one comment can be shown by updating
 * its bean in place.
 */
package com.raldaren.module_common.dialog.bean;

/**
 * 文章评论
 */
public class CommentBean {
    private String id;
    private int likeNum;
    private int status;//0 未点赞 1 已点赞
    private String nickname;
    private String content;
    private String createTime;
    private String headImg;

    public String getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadImg() {
        return headImg;
    }
}
