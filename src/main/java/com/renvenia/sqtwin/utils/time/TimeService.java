/*
 * Runs as a started service whose job is to register a TimeDataChangeReceiver for the time tick
 * broadcast when it is created, so the tick-driven theme check runs while the service is alive. On
 * Android O and later, onCreate first creates a low-importance notification channel and moves the
 * service to the foreground with an empty notification built on that channel.
 */
package com.renvenia.sqtwin.utils.time;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.renvenia.sqtwin.R;

public class TimeService extends Service {
    public static final String TAG = "TimeService";
    public static final String CHANNEL_ID_STRING = "service_time";

    public TimeService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "后台进程被创建。。。");
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels and the channel-id Notification.Builder constructor exist only
        // from API 26; on older versions the service skips this and is not made foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID_STRING, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID_STRING).build();
            startForeground(1, notification);
        }

        // ACTION_TIME_TICK can only be received by a receiver registered at runtime, not one
        // declared in the manifest, hence the registration here.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        registerReceiver(new TimeDataChangeReceiver(), intentFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "后台进程。。。");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means binding to this service yields no interface.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, "后台进程被销毁了。。。");
        super.onDestroy();
    }
}
