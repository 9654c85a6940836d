// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.weplayer;

/** Player options; the app uses the defaults (autoplay on, no looping). */
public class PlayerConfig {
    final boolean looping;

    private PlayerConfig(Builder builder) {
        this.looping = builder.looping;
    }

    public static class Builder {
        private boolean looping;

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
