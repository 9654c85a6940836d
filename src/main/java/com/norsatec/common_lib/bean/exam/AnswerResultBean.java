/*
 * Holds the result of one assessment: the paper and course it belongs to, the score against the
 * total, the time used, the question counts and the submission time. It implements Serializable,
 * so the whole result can go through Java serialization as one object. id, paperId and courseId
 * are Integer and may be null, while the score, time and count fields are int and read 0 until
 * set.
 */
package com.norsatec.common_lib.bean.exam;

import java.io.Serializable;

/**
 * 测评结果
 */
public class AnswerResultBean implements Serializable {

    private Integer id; //测评记录id（查看解析时用）
    private Integer paperId; //试卷id
    private String name; //试卷名称
    private Integer courseId; //课程id
    /**
     * Both are ints, so a percentage computed as score * 100 / totalScore truncates: 71 of 120
     * gives 59, not 59.17.
     */
    private int score; //得分
    private int totalScore; //总分
    /**
     * Seconds; for example, 754 gives 12 minutes and 34 seconds, since 754 / 60 is 12 with a
     * remainder of 34.
     */
    private int examTime; //用时（秒）
    /**
     * Nothing in this class keeps correctNum plus errorNum equal to questionNum; each count is
     * stored as given.
     */
    private int questionNum; //题目数
    private int correctNum; //答对数
    private int errorNum; //答错数
    private String createTime; //提交时间 yyyy-MM-dd HH:mm:ss

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getPaperId() {
        return paperId;
    }

    public void setPaperId(Integer paperId) {
        this.paperId = paperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(int questionNum) {
        this.questionNum = questionNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(int correctNum) {
        this.correctNum = correctNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
