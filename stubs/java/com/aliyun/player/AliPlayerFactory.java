// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a plain engine that keeps source,
// state, position, duration and speed and moves the position on a main-thread clock; no decoding.
// Only the members this app calls.
package com.aliyun.player;

import android.content.Context;

public final class AliPlayerFactory {
    private AliPlayerFactory() {
    }

    public static AliPlayer createAliPlayer(Context context) {
        return new AliPlayerEngine();
    }
}
