// Stand-in for the Aliyun player SDK (com.aliyun.player, not served): a plain engine that keeps source,
// state, position, duration and speed and moves the position on a main-thread clock; no decoding.
// Only the members this app calls.
package com.aliyun.player.bean;

public class ErrorInfo {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
