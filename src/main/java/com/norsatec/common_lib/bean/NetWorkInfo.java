/*
 * Holds one network check result for display, with the same kinds of values as NetWorkBean under
 * other names: networkName for operator, alInfo for aliInfo, location for netAddress and time for
 * createTime. All are strings set through setters with no checks.
 */
package com.norsatec.common_lib.bean;

/**
 * 网络检测结果（登录页诊断弹窗显示）
 */
public class NetWorkInfo {

    private String time; //检测时间
    private String networkName; //运营商
    private String ip;
    private String dns;
    private String hwInfo; //华为连接信息
    private String alInfo; //阿里连接信息
    private String location; //地址

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getNetworkName() {
        return networkName;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public String getHwInfo() {
        return hwInfo;
    }

    public void setHwInfo(String hwInfo) {
        this.hwInfo = hwInfo;
    }

    public String getAlInfo() {
        return alInfo;
    }

    public void setAlInfo(String alInfo) {
        this.alInfo = alInfo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
