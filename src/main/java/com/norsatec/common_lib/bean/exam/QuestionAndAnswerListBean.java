/*
 * Serves both as one answer-sheet slot and as one submitted answer in the list held by
 * AnswerResultDto. The three-argument constructor fills questionId, num and selected but leaves
 * answerId null until setAnswerId is called.
 */
package com.norsatec.common_lib.bean.exam;

/**
 * 答题卡 一项，也是提交答案时的一项作答
 */
public class QuestionAndAnswerListBean {

    private Integer questionId; //题目id
    /**
     * Counted from 1, so the slot at list index i has num equal to i + 1.
     */
    private int num; //题号（从1开始）
    private boolean selected; //答题卡是否选中：作答时为已作答，查看记录时为答对，错题本为已掌握
    private Integer answerId; //所选答案id

    public QuestionAndAnswerListBean() {

    }

    public QuestionAndAnswerListBean(Integer questionId, int num, boolean selected) {
        this.questionId = questionId;
        this.num = num;
        this.selected = selected;
    }

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Integer getAnswerId() {
        return answerId;
    }

    public void setAnswerId(Integer answerId) {
        this.answerId = answerId;
    }
}
