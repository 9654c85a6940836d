/*
 * Holds one exam paper: its Integer id, its name and its questions as a list of QuestionListBean,
 * each carrying its own options, correct answer and analysis.
 */
package com.norsatec.common_lib.bean.exam;

import java.util.List;

/**
 * 试卷详情
 */
public class ExamPagerDetails {

    private Integer id; //试卷id
    private String name; //试卷名称
    private List<QuestionListBean> questionList; //题目

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }
}
