/*
 * Holds the basic details of one class type: its id, name, a regular image path, a long image path
 * and an introduction text. It has only the implicit no-argument constructor, so every field
 * starts null until set.
 */
package com.norsatec.common_lib.bean.classInfor;

/**
 * 班型详情基本信息
 */
public class ClassTypeDetailInfor {

    /**
     * Integer rather than int, so an id that was never set stays null instead of reading as 0.
     */
    private Integer id; //班型id
    private String title; //班型名称
    private String newImagePath; //班型图片
    private String newLongPath; //班型长图
    private String introduction; //班型介绍

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
}
