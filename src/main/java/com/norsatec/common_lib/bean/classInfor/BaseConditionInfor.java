/*
 * Node of a filter condition tree: each node has an id and a title, and data holds its child
 * conditions, which form the next level. It is Serializable, and its children are the same type,
 * so a whole tree can be serialized together.
 */
package com.norsatec.common_lib.bean.classInfor;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选条件（树形：每一级的 data 为下一级条件）
 */
public class BaseConditionInfor implements Serializable {

    /**
     * The one-argument constructor makes such a node: new BaseConditionInfor("All") has a null id.
     */
    private Integer id; //为空表示“全部”
    private String title;
    /**
     * Null at a leaf, and no depth limit is enforced, so code walking the tree must stop on null.
     */
    private List<BaseConditionInfor> data; //下一级条件
    /**
     * These class type fields stay null on nodes that are not class type conditions.
     */
    private String seriesName; //系列名称（班型条件）
    private String newImagePath; //班型图片（班型条件）
    private String newLongPath; //班型长图（班型条件）
    private String introduction; //班型介绍（班型条件）

    public BaseConditionInfor() {

    }

    public BaseConditionInfor(String title) {
        this.title = title;
    }

    public BaseConditionInfor(Integer id, String title) {
        this.id = id;
        this.title = title;
    }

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

    public List<BaseConditionInfor> getData() {
        return data;
    }

    public void setData(List<BaseConditionInfor> data) {
        this.data = data;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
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
