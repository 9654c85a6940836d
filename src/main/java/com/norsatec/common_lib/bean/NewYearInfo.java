/*
 * Holds a play URL and the key that belongs to it; the class only stores the two strings and does
 * no decryption itself.
 */
package com.norsatec.common_lib.bean;

/**
 * 首页 新年视频
 */
public class NewYearInfo {

    private String key; //加密的key
    private String playUrl; //播放地址

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
