/*
 * Plain bean for a collected knowledge point, holding its id, its name and the counts of courses,
 * sections and questions under it. Each count defaults to 0. It has only getters and setters and
 * makes no checks on any value.
 */
package com.renvenia.sqtwin.bean.points;

/**
 * 收藏的知识点
 */
public class KnowledgePointInfor {

    private int id; //知识点id
    private String content; //知识点名称
    private int courseNum; //课程数
    private int sectionNum; //片段数
    private int questionNum; //试题数

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }
}
