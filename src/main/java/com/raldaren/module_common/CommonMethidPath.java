/*
 * Relative endpoint paths for article, comment, like, collect, app-version and questionnaire
 * requests. They are passed as the @Url argument of Retrofit calls such as
 * FileServiceApi.isNewVersion, newest and queryAssessment, which resolve them against the client's
 * base URL.
 */
package com.raldaren.module_common;

public class CommonMethidPath {

    public static String  getarticle="/api/article/get/article";//获取指定id的文章
    public static String  showBubble="/api/article/show";//根据文章类型获取对应的泡泡文章
    public static String  setComment="/api/article/comment/set";//发布评论
    public static String  getComment="/api/article/comment/get";
    public static String  likenum="/api/article/likenum/set";//对该文章的点赞数
    public static String  praiselikenum="/api/article/comment/likeNum/set";//对该评论的点赞数
    public static String  getCollect="/api/article/collect";//收藏/取消收藏某篇文章


    //应用更新
    public static String  isNewVersion="/api/version/isNewVersion";
    /**
     * Called with no form fields: FileServiceApi.newest posts to it with only the URL and parses
     * the reply as a VersionModel.
     */
    public static String  newest="/api/version/newest";


    //问卷调查
    public static String  query="/api/assessment/publish/query";

}
