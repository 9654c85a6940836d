/*
 * Gets the device position once through the platform LocationManager. startLocation returns the
 * newest last-known fix from any enabled provider; when there is none, it asks the network
 * provider (or else GPS) for a single update with a 15-second timeout. Every outcome of
 * startLocation is posted to the main-thread handler, so the shared OnLocationListener hears it
 * after startLocation has returned. checkLocationPermission comes first where an Activity is at
 * hand: it opens location settings or asks for permission, and starts locating only when both are
 * in place. stopPending clears the pending listener and timeout before each attempt and on
 * destroy.
 */
package com.norsatec.common_lib.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norsatec.common_lib.bean.home.LocationBean;

import java.util.Locale;

/**
 * 定位：通过系统 LocationManager 取设备位置（优先最近一次的已知位置，没有时请求一次定位，超时算失败），
 * 结果经 OnLocationListener 在主线程稍后回调（不在 startLocation 调用之内）；另可检测是否运行在模拟器上
 */
public class AMapLocationUtil {
    /**
     * Request code for the location settings screen opened by checkLocationPermission; it is
     * public so callers can match it in onActivityResult.
     */
    public static final int REQUEST_LOCATION_SETTING = 4000;
    /**
     * Request code for the permission dialog raised by checkLocationPermission; the answer arrives
     * in the Activity's onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 4001;
    /**
     * Limit for a single update: 15 * 1000 = 15000 ms, after which timeoutRunnable reports an
     * error.
     */
    private static final long LOCATION_TIMEOUT_MS = 15 * 1000;
    /**
     * One shared instance, so init from any caller replaces the listener and context for all
     * callers.
     */
    private static AMapLocationUtil instance;

    /**
     * Bound to the main looper, so the result callbacks and the timeout run on the UI thread
     * whatever thread calls startLocation.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private OnLocationListener onLocationListener;
    /**
     * Listener of the single update in flight, or null when none is pending; stopPending
     * unregisters it from LocationManager.
     */
    private LocationListener pendingListener;

    /**
     * Unregisters the pending request before reporting, so a late fix cannot report success after
     * the error.
     */
    private final Runnable timeoutRunnable = () -> {
        stopPending();
        notifyError();
    };

    public static synchronized AMapLocationUtil getInstance() {
        if (instance == null) {
            instance = new AMapLocationUtil();
        }
        return instance;
    }

    /**
     * Keeps only the application context, so the singleton holds no Activity; the new listener
     * replaces the old one, so only the last caller receives results.
     */
    public AMapLocationUtil init(Context context, OnLocationListener listener) {
        this.context = context.getApplicationContext();
        this.onLocationListener = listener;
        return this;
    }

    /**
     * 检测是否运行在模拟器上，结果立即回调
     */
    public AMapLocationUtil setOnEmulatorResultListener(OnEmulatorResultListener listener) {
        // Runs synchronously on the calling thread, unlike the location callbacks, which are
        // posted.
        if (listener != null) {
            listener.onEmulatorResult(isEmulator());
        }
        return this;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        // Cancels any earlier request and timeout, so at most one single update is outstanding.
        stopPending();
        // Without init, or with neither fine nor coarse location granted, an error is posted at
        // once.
        if (context == null || !hasLocationPermission(context)) {
            notifyError();
            return;
        }
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            notifyError();
            return;
        }
        try {
            Location best = null;
            // Picks the fix with the latest timestamp across enabled providers; for example, a
            // network fix at time 1000 beats a GPS fix at 900. A cached fix is returned however
            // old it is.
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            if (best != null) {
                notifySuccess(best);
                return;
            }
            // Network is preferred over GPS; if both are off, there is nothing to ask and an error
            // is reported.
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER
                    : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : null;
            if (provider == null) {
                notifyError();
                return;
            }
            pendingListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    stopPending();
                    notifySuccess(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            // Delivers on the main looper; the listener cancels the timeout and unregisters itself
            // before reporting success.
            lm.requestSingleUpdate(provider, pendingListener, Looper.getMainLooper());
            // Posted after the request so the timer guards it; success removes this callback
            // through stopPending.
            handler.postDelayed(timeoutRunnable, LOCATION_TIMEOUT_MS);
        } catch (SecurityException e) {
            stopPending();
            notifyError();
        }
    }

    /**
     * 定位服务关闭时打开系统定位设置（返回时 requestCode 4000）；已开启时检查权限后定位
     */
    public void checkLocationPermission(Activity activity, OnLocationListener listener) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // On API 28 and above the global location switch decides; below that, location counts as
        // on if the network or GPS provider is enabled.
        boolean enabled = lm != null && (Build.VERSION.SDK_INT >= 28 ? lm.isLocationEnabled()
                : lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER));
        if (!enabled) {
            try {
                // Returns without notifying the listener; the caller sees the return under
                // REQUEST_LOCATION_SETTING.
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_LOCATION_SETTING);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        if (!hasLocationPermission(activity)) {
            // Asks for both permissions and starts no location attempt here; granting either one
            // later satisfies hasLocationPermission.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            return;
        }
        // init turns the Activity into its application context before locating.
        init(activity, listener).startLocation();
    }

    /**
     * Clears the listener so results that are already posted find it null and are dropped.
     */
    public void onDestroy() {
        stopPending();
        onLocationListener = null;
    }

    private void stopPending() {
        handler.removeCallbacks(timeoutRunnable);
        // Without a context there is no LocationManager to unregister from, but the reference is
        // still dropped.
        if (pendingListener != null && context != null) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                lm.removeUpdates(pendingListener);
            }
        }
        pendingListener = null;
    }

    private void notifySuccess(Location location) {
        LocationBean bean = new LocationBean();
        bean.setLatitude(String.valueOf(location.getLatitude()));
        bean.setLontitude(String.valueOf(location.getLongitude()));
        // The address is the coordinates as text; for example, 31.2304 and 121.4737 become
        // "31.230400,121.473700". Locale.US keeps a dot as the decimal separator.
        bean.setAddr(String.format(Locale.US, "%.6f,%.6f", location.getLatitude(), location.getLongitude()));
        bean.setAreaCode("");
        // The bean is built now but delivered later, and the listener is read at delivery time,
        // not at post time.
        handler.post(() -> {
            if (onLocationListener != null) {
                onLocationListener.onLocationSuccess(bean);
            }
        });
    }

    private void notifyError() {
        handler.post(() -> {
            if (onLocationListener != null) {
                onLocationListener.onLocationError();
            }
        });
    }

    /**
     * Either fine or coarse location is enough.
     */
    private static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 常见的模拟器特征
     */
    private static boolean isEmulator() {
        // String.valueOf turns a null build field into "null", so the string checks below cannot
        // throw.
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        // Any one match marks an emulator, except brand and device, which must both start with
        // "generic".
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || String.valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (String.valueOf(Build.BRAND).startsWith("generic") && String.valueOf(Build.DEVICE).startsWith("generic"))
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator");
    }

    public interface OnLocationListener {
        void onLocationSuccess(LocationBean locationBean);

        void onLocationError();
    }

    public interface OnEmulatorResultListener {
        void onEmulatorResult(boolean isEmulator);
    }
}
