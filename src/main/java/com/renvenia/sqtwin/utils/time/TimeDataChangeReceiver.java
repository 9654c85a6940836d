/*
 * On each per-minute time tick broadcast, switches the app skin between the default theme and the
 * built-in "dark" skin, depending on whether the current time falls inside a configured time
 * scope. It does this only while the stored theme mode is 2. The receiver keeps no state of its
 * own: each tick it reads the preference and the current skin name from their singletons, and it
 * changes the skin only when the current one differs from the wanted one. Repeated ticks in the
 * same period therefore change nothing.
 */
package com.renvenia.sqtwin.utils.time;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.dao.manager.PreferenceSettingManager;
import com.norsatec.common_lib.utils.TimeUtils;

import skin.support.SkinCompatManager;

public class TimeDataChangeReceiver extends BroadcastReceiver {

    public static final String TAG = "TimeDataChangeReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // ACTION_TIME_TICK is sent by the system once a minute; a null action or any other action
        // is ignored.
        if (action != null && action.equals(Intent.ACTION_TIME_TICK)) {
            Log.i(TAG, "时间发生变化。。。 ");
            if (PreferenceSettingManager.getInstance().getThemeMode() != 2) {
                return;
            }

            // The four ACCORDING_TIMES entries are passed in order as the bounds of the time
            // scope; true selects the default theme, false the dark skin.
            boolean isDayTime = TimeUtils.isCurrentInTimeScope(GlobalContent.PreferenceCode.ACCORDING_TIMES[0],
                    GlobalContent.PreferenceCode.ACCORDING_TIMES[1], GlobalContent.PreferenceCode.ACCORDING_TIMES[2],
                    GlobalContent.PreferenceCode.ACCORDING_TIMES[3]);
            //获取当前的主题
            String darkTheme = "dark";
            String curSkinName = SkinCompatManager.getInstance().getCurSkinName();
            if (isDayTime) {
                // An empty skin name is taken to mean the default theme is already active, so
                // restore runs only after a named skin has been loaded.
                if (!TextUtils.isEmpty(curSkinName)) {
                    SkinCompatManager.getInstance().restoreDefaultTheme();
                }
            } else {
                if (!darkTheme.equals(curSkinName)) {
                    SkinCompatManager.getInstance().loadSkin(darkTheme, SkinCompatManager.SKIN_LOADER_STRATEGY_BUILD_IN);
                }
            }

        }
    }
}
