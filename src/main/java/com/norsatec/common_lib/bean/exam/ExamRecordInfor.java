/*
 * Holds one row of an assessment history: the record id, the paper name, the subject and
 * class-type names, the score and the time. Unlike AnswerResultBean, it carries names rather than
 * ids and has no total score, so it cannot by itself give a score ratio.
 */
package com.norsatec.common_lib.bean.exam;

/**
 * 测评记录
 */
public class ExamRecordInfor {

    private int id; //测评记录id
    private String name; //试卷名称
    private String subjectName; //科目
    private String classTypeName; //班型
    private int score; //得分
    /**
     * Because the text runs from year down to second, ordering these strings lexically also orders
     * the records by time.
     */
    private String createTime; //测评时间 yyyy-MM-dd HH:mm:ss

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public void setClassTypeName(String classTypeName) {
        this.classTypeName = classTypeName;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
