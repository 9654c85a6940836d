/*
 * Reads and writes device-wide settings, the local play line and eye mode, in their own
 * SharedPreferences file. That file is kept apart from the user file that UserPreference empties.
 * Each call fetches the file through AppUtils.getApp().
 */
package com.norsatec.common_lib.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;

/**
 * 设备级设置（退出登录后保留）：本地播放线路、护眼模式
 */
public class PublicPreference {
    private static final String FILE_NAME = "public_preference";
    private static final String KEY_EYE_MODE = "key_eyeMode";
    /**
     * 未设置时的本地线路：2 = 阿里高清
     */
    private static final int DEFAULT_LOCAL_PLAYSOURCE = GlobalContent.PLAYSOURCE.ALI_HD;

    private static SharedPreferences sp() {
        return AppUtils.getApp().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getLocalPlaySource() {
        return sp().getInt(GlobalContent.PLAYSOURCE.KEY_LOCAL_PLAYSOURCE, DEFAULT_LOCAL_PLAYSOURCE);
    }

    public static void setLocalPlaySource(int source) {
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        sp().edit().putInt(GlobalContent.PLAYSOURCE.KEY_LOCAL_PLAYSOURCE, source).apply();
    }

    /**
     * 护眼（夜间）模式
     */
    public static boolean getEyeMode() {
        return sp().getBoolean(KEY_EYE_MODE, false);
    }

    public static void setEyeMode(boolean eyeMode) {
        sp().edit().putBoolean(KEY_EYE_MODE, eyeMode).apply();
    }
}
