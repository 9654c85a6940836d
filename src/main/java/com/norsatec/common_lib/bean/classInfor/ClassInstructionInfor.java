/*
 * Holds one explanation entry for a class type: the class-type id it belongs to, a title and the
 * address of its explanation page. It implements Serializable, so the whole object can go through
 * Java serialization as one unit.
 */
package com.norsatec.common_lib.bean.classInfor;

import java.io.Serializable;

/**
 * 班型说明
 */
public class ClassInstructionInfor implements Serializable {

    private Integer classTypeId; //班型id
    private String title; //标题
    private String imgUrl; //说明页地址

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
