/*
 * Walks a Context's wrapper chain to the Activity beneath it, for code whose context may be
 * wrapped.
 */
package com.norsatec.common_lib.utils.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 播放器工具
 */
public class PlayerUtils {

    /**
     * 从 Context 找到所在的 Activity，找不到时为 null
     */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Recurses through getBaseContext until an Activity appears; a chain that ends in a
        // Context that is not a wrapper returns null.
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
