// Stand-in for the Aliyun Sophix hot-fix SDK (com.taobao.sophix, not served): only the members this
// app calls. There is no patch service here, so a query finds no patch and nothing is loaded.
package com.taobao.sophix;

import android.util.Log;

public final class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    /** Asks for a new patch: none is available, so the app runs as installed. */
    public void queryAndLoadNewPatch() {
        Log.i("Sophix", "queryAndLoadNewPatch: no patch");
    }
}
