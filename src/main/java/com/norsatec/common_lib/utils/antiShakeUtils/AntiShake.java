/*
 * Debounces per object. A second check on the same key within 500 ms of its last accepted check
 * returns true. A rejected check does not restart the window. Keys are weak, so views can still be
 * collected, and elapsedRealtime is not affected by wall-clock changes.
 */
package com.norsatec.common_lib.utils.antiShakeUtils;

import android.os.SystemClock;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防抖：同一对象在间隔内的重复点击返回 true，调用方丢弃该点击
 */
public class AntiShake {
    private static final long INTERVAL = 500;
    private static final Map<Object, Long> LAST_CLICK = new WeakHashMap<>();

    public static synchronized boolean check(Object o) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(o);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        LAST_CLICK.put(o, now);
        return false;
    }
}
