package com.raldaren.module_login.model;

/**
 * Login reply: the session, the user id and, for a WeChat login, whether a phone is bound.
 */
public class UserInfo {
    private int isBindPhone;
    private String sessionId;
    private String id;
    private String openid;

    public int getIsBindPhone() {
        return isBindPhone;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getId() {
        return id;
    }

    public String getOpenid() {
        return openid;
    }
}
