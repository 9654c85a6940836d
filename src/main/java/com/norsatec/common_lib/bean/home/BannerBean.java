/*
 * Holds one home-page banner entry: its position code, area, image and the target it leads to.
 * linkType is an int code and the other fields are Strings, including classTypeId, which
 * ClassRecordsBean also keeps as a String while QueryCourseBody uses Integer.
 */
package com.norsatec.common_lib.bean.home;

/**
 * 首页 banner
 */
public class BannerBean {

    private String bannerCode; //位置编码（banner、xiao_tao、ai、student_video、company_video、class_type）
    private String bannerArea; //新版区域（top、bottom）
    private String imageUrl; //图片
    /**
     * Stored as a raw int with no check, so a value outside the listed codes passes through
     * unchanged.
     */
    private int linkType; //跳转类型 1班型 2课程分类 3AI 4其他
    private String linkUrl; //链接
    private String classTypeId; //班型id
    private String payType; //收费类型

    public String getBannerCode() {
        return bannerCode;
    }

    public void setBannerCode(String bannerCode) {
        this.bannerCode = bannerCode;
    }

    public String getBannerArea() {
        return bannerArea;
    }

    public void setBannerArea(String bannerArea) {
        this.bannerArea = bannerArea;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(String classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
