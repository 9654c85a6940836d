/*
 * Stores the chosen option code for each preference category in the local preference_setting
 * table, and turns stored codes back into small integer modes for play layout and theme. Saving a
 * theme choice also sets eye mode in PublicPreference from the theme mode just stored.
 */
package com.norsatec.common_lib.dao.manager;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.dao.LocalDbHelper;
import com.norsatec.common_lib.utils.TimeUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;

/**
 * 本地保存的偏好设置（每种设置保存选中的那一项的编码）
 */
public class PreferenceSettingManager {
    private static PreferenceSettingManager instance;

    public static synchronized PreferenceSettingManager getInstance() {
        if (instance == null) {
            instance = new PreferenceSettingManager();
        }
        return instance;
    }

    /**
     * 保存选中的设置项；主题设置同时更新护眼（夜间）模式
     */
    public void saveMode(SystemDictVOSBean selected) {
        if (selected == null || selected.getDictTypeCode() == null) {
            return;
        }
        SQLiteDatabase db = LocalDbHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("dict_type_code", selected.getDictTypeCode());
        values.put("code", selected.getCode());
        // dict_type_code is the primary key, so this replaces any earlier choice for the same
        // category.
        db.insertWithOnConflict(LocalDbHelper.TABLE_PREFERENCE_SETTING, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        if (GlobalContent.PreferenceCode.DEFAULT_THEME.equals(selected.getDictTypeCode())) {
            // Read back after the write, so it reflects the option just saved. A code that is
            // neither night nor according-to-time yields 0, which turns eye mode off.
            int themeMode = getThemeMode();
            if (themeMode == 1) {
                PublicPreference.setEyeMode(true);
            } else if (themeMode == 0) {
                PublicPreference.setEyeMode(false);
            } else {
                int[] t = GlobalContent.PreferenceCode.ACCORDING_TIMES;
                // Time-based theme: eye mode is set to the negation of
                // TimeUtils.isCurrentInTimeScope over the four ACCORDING_TIMES values. This is
                // evaluated once, at the moment of saving.
                PublicPreference.setEyeMode(!TimeUtils.isCurrentInTimeScope(t[0], t[1], t[2], t[3]));
            }
        }
    }

    /**
     * 播放模式：0 保持当前（default_play），1 宽屏（small_screen），2 全屏（full_screen）
     */
    public int getPlayMode() {
        String code = getCode(GlobalContent.PreferenceCode.PLAY_MODE);
        if (GlobalContent.PreferenceCode.SMALL_SCREEN.equals(code)) {
            return 1;
        } else if (GlobalContent.PreferenceCode.FULL_SCREEN.equals(code)) {
            return 2;
        }
        // Both a missing row and an unknown code give 0.
        return 0;
    }

    /**
     * 主题模式：0 白天（the_day_time），1 夜间（the_night），2 按时间适配（according_to_time）
     */
    public int getThemeMode() {
        String code = getCode(GlobalContent.PreferenceCode.DEFAULT_THEME);
        if (GlobalContent.PreferenceCode.THE_NIGHT.equals(code)) {
            return 1;
        } else if (GlobalContent.PreferenceCode.ACCORDING_TO_TIME.equals(code)) {
            return 2;
        }
        return 0;
    }

    private String getCode(String dictTypeCode) {
        SQLiteDatabase db = LocalDbHelper.getInstance().getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT code FROM " + LocalDbHelper.TABLE_PREFERENCE_SETTING
                + " WHERE dict_type_code = ?", new String[]{dictTypeCode})) {
            // Returns null when the category has no saved choice, and both mode getters then fall
            // back to 0.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
