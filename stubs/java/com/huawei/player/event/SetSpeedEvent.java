// Stand-in for the "weplayer" Huawei-cloud video module (com.huawei.player, not served): a plain player
// that keeps source, state, position, duration and speed on a main-thread clock; no decoding. Only
// the members this app calls.
package com.huawei.player.event;

/** Posted (sticky, EventBus) by the controller's speed button. */
public class SetSpeedEvent {
    private final float speed;

    public SetSpeedEvent(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
