/*
 * Plain data holder for one notification message: a title, body text, an image address and an
 * optional linked class type with its name, each read and written through a getter and setter with
 * no logic.
 */
package com.norsatec.common_lib.bean.home;

/**
 * 通知消息
 */
public class MessageInfoBean {

    private String title; //标题
    private String message; //内容
    private String resourceUrl; //图片
    /**
     * Boxed Integer, so an absent value stays null instead of becoming 0, which lets a caller tell
     * "no linked class" from a real id.
     */
    private Integer classTypeId; //关联班型，为空不显示按钮
    private String classTypeName; //关联班型名称

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public Integer getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Integer classTypeId) {
        this.classTypeId = classTypeId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }
}
