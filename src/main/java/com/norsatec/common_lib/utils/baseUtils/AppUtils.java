/*
 * Holds the Application in a static field for library code that has no context. It also wraps
 * package-manager lookups and a settings launch. init must run first, since getApp returns null
 * until then and ActivityUtils records nothing.
 */
package com.norsatec.common_lib.utils.baseUtils;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.norsatec.common_lib.base.GlobalContent;

/**
 * 应用信息相关工具，持有 Application 供公共库使用
 */
public class AppUtils {
    private static Application sApp;

    /**
     * 由 Application.onCreate 调用：保存上下文并开始记录 Activity 栈
     */
    public static void init(Application app) {
        // Repeat calls with the same Application are ignored, so the lifecycle callbacks are
        // registered once.
        if (sApp == app) {
            return;
        }
        sApp = app;
        ActivityUtils.register(app);
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * 当前版本名
     */
    public static String getAppVersionName() {
        try {
            // Needs init first. A missing package entry yields an empty string.
            return sApp.getPackageManager().getPackageInfo(sApp.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 打开系统设置
     */
    public static void setKeyBoard(Context context) {
        // Opens the general Settings screen. The new-task flag lets a non-Activity context start
        // it, and a missing settings screen is only printed.
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户中心应用是否已安装
     */
    public static boolean isUserCenterInstalled(Context context) {
        try {
            // Installed means the package manager returns info for that package name. A not-found
            // lookup returns false.
            context.getPackageManager().getPackageInfo(GlobalContent.AccessLogin.USER_CENTER_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
