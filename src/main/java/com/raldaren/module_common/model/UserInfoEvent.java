/*
 * An event that carries the new nickname, so subscribers can show it without reloading the user.
 */
package com.raldaren.module_common.model;

/**
 * EventBus 事件：用户修改了昵称
 */
public class UserInfoEvent {
    private String nickName;

    public UserInfoEvent(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }
}
