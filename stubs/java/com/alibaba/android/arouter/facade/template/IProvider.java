// Stand-in for ARouter arouter-api 1.5.2 (its route lookup scans the APK's dex files, which cannot run
// under Robolectric): only the members this app calls.
package com.alibaba.android.arouter.facade.template;

import android.content.Context;

/** A service reached by path; ARouter creates one instance and calls init once. */
public interface IProvider {
    void init(Context context);
}
