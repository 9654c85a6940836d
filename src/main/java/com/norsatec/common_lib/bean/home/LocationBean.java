/*
 * Holds a location report: address text, area code, latitude and longitude, and a device serial
 * number. The coordinates are Strings, not numbers, so they must be parsed, for example with
 * Double.parseDouble, before any arithmetic.
 */
package com.norsatec.common_lib.bean.home;

/**
 * 定位信息
 */
public class LocationBean {

    private String addr; //地址
    private String areaCode; //区域编码
    private String latitude; //纬度
    /**
     * getLontitude and setLontitude keep the field's spelling, so callers must use them as
     * written.
     */
    private String lontitude; //经度
    private String serialNumber; //设备序列号

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLontitude() {
        return lontitude;
    }

    public void setLontitude(String lontitude) {
        this.lontitude = lontitude;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
