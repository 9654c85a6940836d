package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK (an analytics service, not rebuilt): the served jar's obfuscated
 * bytecode fails verification under Robolectric. Page visits are only counted here, nothing is sent.
 */
public final class MobclickAgent {

    private static int resumed;

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
        resumed++;
    }

    public static void onPause(Context context) {
        resumed--;
    }
}
