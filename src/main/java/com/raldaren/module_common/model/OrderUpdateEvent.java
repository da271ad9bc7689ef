package com.raldaren.module_common.model;

/**
 * EventBus 事件：事项有批量变化，需要重新加载
 */
public class OrderUpdateEvent {
}
