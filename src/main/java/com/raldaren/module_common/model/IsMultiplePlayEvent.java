package com.raldaren.module_common.model;

/**
 * EventBus 事件：组合音乐（多音轨）播放状态变化
 */
public class IsMultiplePlayEvent {
}
