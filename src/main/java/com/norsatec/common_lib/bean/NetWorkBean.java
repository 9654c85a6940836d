/*
 * Holds one network check report to be uploaded: identity of client, device and app, the check
 * time, the carrier and location, addressing details, and two connection probe results. All fields
 * are strings with plain getters and setters, nothing is validated, and any field is null until
 * set.
 */
package com.norsatec.common_lib.bean;

/**
 * 网络检测信息（上传）
 */
public class NetWorkBean {

    private String clientCode; //客户端标识
    private String serialNumber; //设备序列号（有线MAC）
    private String version; //应用版本
    /**
     * Kept as text, in whatever format the caller writes.
     */
    private String createTime; //检测时间
    private String operator; //运营商
    private String netAddress; //地址
    /**
     * Stored as text; no address format is checked.
     */
    private String ip;
    private String dns;
    private String hwInfo; //华为连接信息
    /**
     * The matching field in NetWorkInfo is named alInfo, and operator, netAddress and createTime
     * also have other names there, so copying between the two must pair fields explicitly.
     */
    private String aliInfo; //阿里连接信息

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getNetAddress() {
        return netAddress;
    }

    public void setNetAddress(String netAddress) {
        this.netAddress = netAddress;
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

    public String getAliInfo() {
        return aliInfo;
    }

    public void setAliInfo(String aliInfo) {
        this.aliInfo = aliInfo;
    }
}
