package com.raldaren.module_common.model;

/**
 * EventBus 事件：登录状态或头像变化，需要刷新用户信息
 */
public class UserImageEvent {
}
