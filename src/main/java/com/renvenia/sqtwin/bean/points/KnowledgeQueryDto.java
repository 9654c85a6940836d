/*
 * Query conditions for paging the courses or sections under one knowledge point. The String
 * filters stay null until set, and the int fields default to 0.
 */
package com.renvenia.sqtwin.bean.points;

/**
 * 知识点下 课程/章节 分页查询条件
 */
public class KnowledgeQueryDto {

    private int knowledgeId; //知识点id
    private int pageIndex; //页码
    private int pageSize; //每页条数
    private String grade; //年级，空为全部
    private String teacher; //老师，空为全部
    private String classType; //班型，空为全部
    private String courseName; //课程名称（模糊）

    /**
     * Leaves every field at its default: knowledgeId, pageIndex and pageSize are 0 and all filters
     * are null. Unlike CollectFileDto, no page size is preset here, so pageSize stays 0 until set.
     */
    public KnowledgeQueryDto() {

    }

    /**
     * Sets only the knowledge id. Paging and filters keep their defaults.
     */
    public KnowledgeQueryDto(int knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public int getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(int knowledgeId) {
        this.knowledgeId = knowledgeId;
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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
