/*
 * Shows a dialog that points the user to this app's system details screen, and remembers whether
 * that screen was opened. The flag is one-shot: showSettingDialog sets it only after startActivity
 * succeeds, and isLaunchAppSetting returns it and clears it.
 */
package com.norsatec.common_lib.utils.permissionUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限被拒绝且不再询问时，提示去应用设置页开启
 */
public class PermissionDialogHelper {
    private static PermissionDialogHelper instance;
    /**
     * Shared through the singleton; true only between a successful launch of the settings screen
     * and the next read.
     */
    private boolean launchAppSetting;

    public static synchronized PermissionDialogHelper getInstance() {
        if (instance == null) {
            instance = new PermissionDialogHelper();
        }
        return instance;
    }

    /**
     * 是否刚从应用设置页返回（读取后清除）
     */
    public boolean isLaunchAppSetting() {
        // Read-and-reset, so a second call returns false until the settings screen is opened
        // again.
        boolean launched = launchAppSetting;
        launchAppSetting = false;
        return launched;
    }

    public void showSettingDialog(Activity activity) {
        // A missing or finishing Activity gets no dialog.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("需要相关权限才能正常使用，请在设置中开启")
                .setPositiveButton("去设置", (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                    try {
                        activity.startActivity(intent);
                        // Set after startActivity, so a failed launch leaves the flag false.
                        launchAppSetting = true;
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
