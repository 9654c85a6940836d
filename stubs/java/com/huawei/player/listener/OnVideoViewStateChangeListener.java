// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.listener;

public interface OnVideoViewStateChangeListener {
    /** -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered. */
    void onPlayStateChanged(int playState);

    void onError(int errorType);

    /** 10 normal, 11 full screen. */
    void onPlayerStateChanged(int playerState);
}
