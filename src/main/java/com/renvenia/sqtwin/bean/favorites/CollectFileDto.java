/*
 * Carries either a collect request or a paged query over collected items, so only some fields
 * matter for each call.
 */
package com.renvenia.sqtwin.bean.favorites;

/**
 * 收藏 请求体，也用作分页查询收藏的条件
 */
public class CollectFileDto {

    /**
     * The Integer ids and subjectId stay null until set, unlike the int fields, which default to
     * 0.
     */
    private Integer favoritesId; //收藏夹id
    private int favoritesType; //收藏类型 1课程 2试题 3课程章节 4知识点
    private Integer targetId; //收藏对象id
    private Integer courseId; //课程id（收藏章节时）
    private String subjectId; //科目筛选，空为全部
    private int userId; //用户id
    private int pageIndex; //页码（分页查询时）
    private int pageSize; //每页条数（分页查询时）

    /**
     * The page size starts at 10 and the page index at 0, so a query built without setters asks
     * for page 0 with 10 items.
     */
    public CollectFileDto() {
        this.pageSize = 10;
    }

    public Integer getFavoritesId() {
        return favoritesId;
    }

    public void setFavoritesId(Integer favoritesId) {
        this.favoritesId = favoritesId;
    }

    public int getFavoritesType() {
        return favoritesType;
    }

    public void setFavoritesType(int favoritesType) {
        this.favoritesType = favoritesType;
    }

    public Integer getTargetId() {
        return targetId;
    }

    public void setTargetId(Integer targetId) {
        this.targetId = targetId;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
