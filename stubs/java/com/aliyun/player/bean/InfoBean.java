// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a plain engine that keeps source,
// state, position, duration and speed and moves the position on a main-thread clock; no decoding.
// Only the members this app calls.
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public void setCode(InfoCode code) {
        this.code = code;
    }

    public long getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }
}
