package com.obvonor.mobile.events;

/**
 * 接收到服务器消息的事件
 */

public class ReceiveMessageEvent {
}
