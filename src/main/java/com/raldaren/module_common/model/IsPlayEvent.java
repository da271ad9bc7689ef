package com.raldaren.module_common.model;

/**
 * EventBus 事件：播放状态变化（开始或暂停）
 */
public class IsPlayEvent {
}
