/*
 * Static entry point for the current user's data: each getter and setter forwards to the
 * CommBaseApplication singleton. Every String setter first passes its value through nonNull, so a
 * null is stored as "". Every call therefore needs the application instance to exist.
 */
package com.raldaren.module_common.util;

import com.raldaren.module_common.base.CommBaseApplication;

/**
 * 用户信息的静态入口，全部转发给 CommBaseApplication / ExApplication，
 * 缓存与 SharedPreferences 的读写都在那边完成。
 */
public class UserInfoUtil {

    private UserInfoUtil() {
    }

    /**
     * The instance is looked up on each call rather than kept in a static field.
     */
    private static CommBaseApplication app() {
        return CommBaseApplication.getInstance();
    }

    // SharedPreferencesUtil.putSP throws on null, so a missing server field is stored as "".
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * 用户id，未登录时为 ""
     */
    public static String getUserId() {
        return app().getUserId_2();
    }

    public static void setUserId(String userId) {
        app().setUserId(nonNull(userId));
    }

    public static void setSessionId(String sessionId) {
        app().setSessionId(nonNull(sessionId));
    }

    public static String getUserImage() {
        return app().getUserImage();
    }

    public static void setUserImage(String userImage) {
        app().setUserImage(nonNull(userImage));
    }

    public static String getNickName() {
        return app().getNikName();
    }

    public static void setUserNickName(String nickName) {
        app().setUserNikName(nonNull(nickName));
    }

    public static void setUserPhone(String phone) {
        app().setUserPhone(nonNull(phone));
    }

    /**
     * 2 为会员
     */
    public static void setIsVip(int isVip) {
        // The value is passed on as given, with no range check; isVip below asks the application
        // and doesn't compare against 2 here.
        app().setIsVip(isVip);
    }

    public static boolean isVip() {
        return app().isVip();
    }

    public static int getDayCount() {
        return app().getDayCount();
    }

    public static void setDayCount(int dayCount) {
        app().setUserDayCount(dayCount);
    }

    /**
     * 退出登录：清除头像、用户id与sessionId
     */
    public static void clearUserInfo() {
        app().clearUserInfo();
    }
}
