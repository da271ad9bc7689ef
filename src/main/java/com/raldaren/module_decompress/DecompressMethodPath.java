/*
 * Holds the relative request paths for the article, theme, bubble and stress-relief endpoints.
 * Each value begins with /api/, and a Retrofit @Url value with a leading slash is resolved from
 * the host root of the base URL. The fields are static but not final, so any code can reassign one
 * and every later reader sees the new path.
 */
package com.raldaren.module_decompress;

/**
 * @description: 接口url名称
 * @package: com.raldaren.module_decompress
 */

public class DecompressMethodPath {
    //文章
    public static String articleInfo="/api/article/get/articleInfo";
    public static String likenum ="/api/article/likenum/set";
    public static String setComment ="/api/article/comment/set";
    public static String praiselikenum ="/api/article/comment/likeNum/set";
    public static String getarticle ="/api/article/get/article";
    public static String getCollect="/api/article/collect";
    public static String getComment="/api/article/comment/get";

    //主题
    public static String getThemeList = "/api/article/getThemeData";
    public static String getThemes = "/api/article/themeList";

    //泡泡
    public static String showBubble="/api/article/show";//显示泡泡文章详情
    public static String getBubbleList="/api/article/bubble/list";//显示泡泡列表

    //减压
    public  static  String getheart = "/api/HRD/getData";
    public  static  String saveheart = "/api/HRD/saveData";
    public  static  String heartSpeech = "/api/heartSpeech/get/content";  //语言
    public  static  String getImgList = "/api/colourBlind/get/imgList";  //图片列表
    public  static  String getTestResult = "/api/colourBlind/get/testResult";  //结果
    public  static  String qrGenLogin = "/api/mySocket/qrGenLogin";   //二维码
    public  static  String useradd = "/api/user/promotion/user/add";

}
