/*
 * Immutable carrier of one connectivity state, built by NetworkChangeReceiver and read by
 * subscribers through isConnected.
 */
package com.norsatec.common_lib.receiver;

/**
 * 网络连接状态变化（经事件总线 "net_change" 发出）
 */
public class NetworkChangeEvent {
    private final boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
