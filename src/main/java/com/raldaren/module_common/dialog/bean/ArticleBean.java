/*
 * Article detail reply: the article, whether the user collected and liked it, its like and comment
 * counts, and its comments. The counts and the two states have setters, so the bean can be updated
 * in place after a like or collect. The article model itself is read-only.
 */
package com.raldaren.module_common.dialog.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情（内容、收藏/点赞状态与评论）
 */
public class ArticleBean {
    private YhxlArticleModel yhxlArticleModel;
    private int isCollect;//1 已收藏
    private List<CommentBean> lists = new ArrayList<>();
    private int commentNum;
    private int likeNum;
    private int status;//1 已点赞

    public YhxlArticleModel getYhxlArticleModel() {
        return yhxlArticleModel;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    /**
     * 可修改的列表，评论刷新时直接替换其中内容
     */
    public List<CommentBean> getLists() {
        // Never returns null: a null field is replaced by an empty list that is kept, so callers
        // can clear and refill the same list.
        if (lists == null) {
            lists = new ArrayList<>();
        }
        return lists;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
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

    /**
     * 文章本身
     */
    public static class YhxlArticleModel {
        /**
         * Plain getters only, so the article content cannot be changed through this class.
         */
        private String productId;
        private String name;
        private String author;
        private String createTime;
        private String content;//html
        private String img;

        public String getProductId() {
            return productId;
        }

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }

        public String getImg() {
            return img;
        }
    }
}
