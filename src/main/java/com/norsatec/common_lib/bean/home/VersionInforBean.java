/*
 * Plain data holder for one app version record: numeric version, display name, download address,
 * release notes, release time and a force-update flag, each with a getter and setter and no logic.
 */
package com.norsatec.common_lib.bean.home;

/**
 * 版本信息
 */
public class VersionInforBean {

    private int version; //版本号
    private String versionName; //版本名
    /**
     * Nothing in this class applies the empty-means-no-update rule, so whoever reads this value
     * has to test it for null or empty.
     */
    private String updateUrl; //下载地址，为空表示不需更新
    private String updateMsg; //更新说明
    private String createTime; //发布时间
    /**
     * Primitive boolean, so a record that never sets it reads as not forced.
     */
    private boolean force; //是否强制更新

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}
