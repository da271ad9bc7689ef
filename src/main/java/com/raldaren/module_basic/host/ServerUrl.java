/*
 * Builds absolute https URLs by prefixing a request, image or other resource path with one of the
 * two static hosts. All three getters share one rule: debServerHost is used only when the
 * application reports debug mode and that host starts with "192"; otherwise serverHost is used.
 */
package com.raldaren.module_basic.host;

import com.raldaren.module_basic.app.ExApplication;

public class ServerUrl {
    public static String debServerHost = "server.example";   //测试服
    public static String serverHost    = "server.example";      //正式服
    public static String homeImgPath = "/upload/background/ef123613bb3e411788a58be2b75afef0.png";
    public static String userImgPath = "/static/img/unLogin.png";
    //获取请求路径
    public static String getUrl(String path) {
        if(ExApplication.getInstance().isDebug() && debServerHost.startsWith("192")){
            return "https://" + debServerHost + path;
        }
        return "https://" + serverHost + path;
    }
    //获取图片路径
    public static String getImageUrl(String path) {
        if(ExApplication.getInstance().isDebug() && debServerHost.startsWith("192")){
            return "https://" + debServerHost + path;
        }
        return "https://" + serverHost + path;
    }
    //获取其他资源
    public static String getMusicUrl(String path) {
        if(ExApplication.getInstance().isDebug() && debServerHost.startsWith("192")){
            return "https://" + debServerHost + path;
        }
        return "https://" + serverHost + path;
    }
}
