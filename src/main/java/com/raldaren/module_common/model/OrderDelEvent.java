package com.raldaren.module_common.model;

/**
 * EventBus 事件：完成或删除了一条事项
 */
public class OrderDelEvent {
}
