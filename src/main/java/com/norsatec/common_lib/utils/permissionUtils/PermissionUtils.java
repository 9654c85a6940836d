/*
 * Checks runtime permissions and requests the missing ones, for location and for audio recording.
 * When all location permissions are granted, it hands over to
 * AMapLocationUtil.checkLocationPermission. request keeps the set of permissions already asked for
 * in the current Application. If every missing permission was asked before and the system offers a
 * rationale for none of them, the user is taken to have blocked further prompts, and
 * PermissionDialogHelper offers the settings screen instead.
 */
package com.norsatec.common_lib.utils.permissionUtils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.norsatec.common_lib.utils.location.AMapLocationUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 运行时权限
 */
public class PermissionUtils {
    private static final int REQUEST_NECESSARY = 1001;
    private static final int REQUEST_MICROPHONE = 1002;
    private static final String[] NECESSARY_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * 本次运行中（当前 Application）已请求过的权限
     */
    private static final Set<String> REQUESTED = new HashSet<>();
    /**
     * The Application that REQUESTED belongs to, compared by reference; a different Application
     * empties the set.
     */
    private static Object requestedApp;

    /**
     * 检查必需权限（定位）：缺少时请求（已请求过且被设为不再询问时提示去设置页）；
     * 都已授予且 listener 不为空时开始定位
     */
    public static void checkNecessaryPermissions(Activity activity, AMapLocationUtil.OnLocationListener listener) {
        // Both location permissions are checked; missing holds those not granted, in array order.
        List<String> missing = getMissing(activity, NECESSARY_PERMISSIONS);
        if (missing.isEmpty()) {
            if (listener != null) {
                // Goes on to the location-services check and location; with a null listener only
                // the permissions are checked.
                AMapLocationUtil.getInstance().checkLocationPermission(activity, listener);
            }
            return;
        }
        request(activity, missing, REQUEST_NECESSARY);
    }

    /**
     * 检查录音权限，缺少时请求
     */
    public static void checkMicrophonePermission(Activity activity) {
        // The result arrives only through the Activity's permission callback, under request code
        // 1002.
        List<String> missing = getMissing(activity, new String[]{Manifest.permission.RECORD_AUDIO});
        if (!missing.isEmpty()) {
            request(activity, missing, REQUEST_MICROPHONE);
        }
    }

    private static List<String> getMissing(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        return missing;
    }

    private static void request(Activity activity, List<String> missing, int requestCode) {
        if (requestedApp != activity.getApplication()) {
            requestedApp = activity.getApplication();
            REQUESTED.clear();
        }
        // True only if every missing permission was asked for before in this Application, so a
        // first request always goes to the system.
        boolean askedAndBlocked = REQUESTED.containsAll(missing);
        for (String p : missing) {
            // A rationale means the user declined without blocking, so asking again still works.
            // For example, after location is declined twice with prompts blocked, both permissions
            // are in REQUESTED, no rationale is shown, and the settings dialog appears.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                askedAndBlocked = false;
            }
        }
        if (askedAndBlocked) {
            PermissionDialogHelper.getInstance().showSettingDialog(activity);
            return;
        }
        // Recorded before asking, so the next call can tell a repeat request from a first one.
        REQUESTED.addAll(missing);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }
}
