package com.raldaren.module_common.model;

/**
 * EventBus 事件：支付成功
 */
public class PayFinshEvent {
}
