/*
 * Carries the answers submitted for one paper: the paper id, the course id, the time used in
 * seconds, and the answers as a list of QuestionAndAnswerListBean items.
 */
package com.norsatec.common_lib.bean.exam;

import java.util.List;

/**
 * 提交答案 请求体
 */
public class AnswerResultDto {

    private int id; //试卷id
    /**
     * An int, so a missing course is marked with -1 rather than null; the default is 0, so a
     * caller with no course must set -1 explicitly.
     */
    private int courseId; //课程id（没有时为-1）
    private int examTime; //用时（秒）
    private List<QuestionAndAnswerListBean> questionAndAnswerList; //作答

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public List<QuestionAndAnswerListBean> getQuestionAndAnswerList() {
        return questionAndAnswerList;
    }

    public void setQuestionAndAnswerList(List<QuestionAndAnswerListBean> questionAndAnswerList) {
        this.questionAndAnswerList = questionAndAnswerList;
    }
}
