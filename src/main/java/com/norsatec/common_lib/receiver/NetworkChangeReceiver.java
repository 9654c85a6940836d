/*
 * Turns system connectivity broadcasts into bus events. Each broadcast re-reads the connection
 * state, and an event goes out only when that state differs from the last one this receiver
 * instance posted.
 */
package com.norsatec.common_lib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.baserx.RxBus;
import com.norsatec.common_lib.utils.NetWorkUtils;

/**
 * 监听网络连接变化，状态改变时在事件总线上发出 "net_change"（NetworkChangeEvent）
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Null until the first broadcast, so the first broadcast always posts. The state is kept per
     * instance, so each register call starts its own history.
     */
    private Boolean lastConnected;

    /**
     * 在 Application 中注册
     */
    public static void register(Context context) {
        context.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        boolean connected = NetWorkUtils.isNetConnected(context);
        // Drops repeats: two broadcasts in a row while still connected produce one event.
        if (lastConnected != null && lastConnected == connected) {
            return;
        }
        lastConnected = connected;
        RxBus.getInstance().post(GlobalContent.EVENT.NET_CHANGE, new NetworkChangeEvent(connected));
    }
}
