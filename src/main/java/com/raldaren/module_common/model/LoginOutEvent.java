package com.raldaren.module_common.model;

/**
 * EventBus 事件：退出登录
 */
public class LoginOutEvent {
}
