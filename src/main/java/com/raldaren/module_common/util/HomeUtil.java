/*
 * Static pass-throughs to the CommBaseApplication singleton for the home screen's welcome text,
 * greeting and background image. Each setter turns null into an empty string before storing; the
 * getters return whatever the application holds.
 */
package com.raldaren.module_common.util;

import com.raldaren.module_common.base.CommBaseApplication;

/**
 * 首页欢迎语、问候语与背景图，转发给 CommBaseApplication
 */
public class HomeUtil {

    private HomeUtil() {
    }

    private static CommBaseApplication app() {
        return CommBaseApplication.getInstance();
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    public static String getWelcomeSpeech() {
        return app().getWelcomeSpeech();
    }

    public static void setWelcomeSpeech(String welcomeSpeech) {
        app().setWelcomeSpeech(nonNull(welcomeSpeech));
    }

    public static String getWelcome() {
        return app().getWelcome();
    }

    public static void setWelcome(String welcome) {
        app().setWelcome(nonNull(welcome));
    }

    /**
     * 完整的图片地址
     */
    public static String getHomeImage() {
        return app().getHomeImage();
    }

    /**
     * @param homeImage 服务器返回的图片路径
     */
    public static void setHomeImage(String homeImage) {
        app().setHomeImage(nonNull(homeImage));
    }
}
