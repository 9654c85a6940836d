/*
 * Describes a class type, with old and new image fields and an ownership flag. The six-argument
 * constructor fills id, title, series, the new image and long image, and the introduction. It
 * leaves subTitle, imgPath and longPath null and userHaveAuth at 0, which means not opened.
 */
package com.norsatec.common_lib.bean.classInfor;

/**
 * 班型信息
 */
public class ClassInforBean {

    /**
     * Boxed so that null can mark the add placeholder instead of a real class type; check for null
     * before unboxing.
     */
    private Integer classTypeId; //班型id，为空表示“添加”占位
    private String title; //班型名称
    private String subTitle; //副标题
    private String seriesName; //系列名称
    /**
     * Holds either a path or, for local placeholders, a resource id written as text, so a reader
     * must tell which before loading it.
     */
    private String imgPath; //图片（本地占位时为资源id字符串）
    private String longPath; //长图
    private String newImagePath; //新版图片
    private String newLongPath; //新版长图
    private String introduction; //班型介绍
    /**
     * Only 1 means opened; a missing value gives 0.
     */
    private int userHaveAuth; //用户是否已开通 1是

    public ClassInforBean() {

    }

    /**
     * Takes the same values that BaseConditionInfor carries for class type nodes (id, title,
     * seriesName, newImagePath, newLongPath, introduction), so a condition node maps onto this
     * constructor field for field.
     */
    public ClassInforBean(Integer classTypeId, String title, String seriesName, String newImagePath, String newLongPath, String introduction) {
        this.classTypeId = classTypeId;
        this.title = title;
        this.seriesName = seriesName;
        this.newImagePath = newImagePath;
        this.newLongPath = newLongPath;
        this.introduction = introduction;
    }

    public Integer getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Integer classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getLongPath() {
        return longPath;
    }

    public void setLongPath(String longPath) {
        this.longPath = longPath;
    }

    public String getNewImagePath() {
        return newImagePath;
    }

    public void setNewImagePath(String newImagePath) {
        this.newImagePath = newImagePath;
    }

    public String getNewLongPath() {
        return newLongPath;
    }

    public void setNewLongPath(String newLongPath) {
        this.newLongPath = newLongPath;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getUserHaveAuth() {
        return userHaveAuth;
    }

    public void setUserHaveAuth(int userHaveAuth) {
        this.userHaveAuth = userHaveAuth;
    }
}
