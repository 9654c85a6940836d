// Stand-in for the Tencent X5 web view SDK (com.tencent.smtt, not served): hands on to android.webkit;
// only the members this app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public final class QbSdk {
    private QbSdk() {
    }

    /** Clears the web views' cache, and their cookies when clearCookie is true (call on the main thread). */
    public static void clearAllWebViewCache(Context context, boolean clearCookie) {
        android.webkit.WebView web = new android.webkit.WebView(context);
        web.clearCache(true);
        web.destroy();
        if (clearCookie) {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
