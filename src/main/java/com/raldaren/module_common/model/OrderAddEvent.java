package com.raldaren.module_common.model;

/**
 * EventBus 事件：新增了一条未完成事项
 */
public class OrderAddEvent {
}
