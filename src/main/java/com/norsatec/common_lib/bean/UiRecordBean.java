/*
 * Request body recording which UI version a member uses. The one-argument constructor sets only
 * memberId, leaving uiVersion at 0, which is neither 2 nor 3 until setUiVersion is called.
 */
package com.norsatec.common_lib.bean;

/**
 * 记录 使用的UI版本
 */
public class UiRecordBean {

    private String memberId; //用户id
    private int uiVersion; //使用的UI版本 2旧版 3新版

    public UiRecordBean() {

    }

    public UiRecordBean(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public int getUiVersion() {
        return uiVersion;
    }

    public void setUiVersion(int uiVersion) {
        this.uiVersion = uiVersion;
    }
}
