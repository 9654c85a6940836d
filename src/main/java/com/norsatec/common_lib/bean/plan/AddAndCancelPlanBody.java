/*
 * Request body for adding one or more courses to the study plan of a date, or removing them. Each
 * constructor fills one of the two id fields and leaves the other null, and setters can change any
 * field afterwards.
 */
package com.norsatec.common_lib.bean.plan;

import java.util.List;

/**
 * 添加/取消 学习计划 请求体
 * 单个课程带 courseId，批量带 courseIds。
 */
public class AddAndCancelPlanBody {

    private String planDate; //计划日期 yyyy-MM-dd
    private int type; //类型
    private Integer courseId; //课程id（单个）
    private List<Integer> courseIds; //课程id（批量）

    public AddAndCancelPlanBody() {

    }

    /**
     * Leaves type at its int default of 0 and courseIds null.
     */
    public AddAndCancelPlanBody(String planDate, Integer courseId) {
        this.planDate = planDate;
        this.courseId = courseId;
    }

    public AddAndCancelPlanBody(String planDate, int type, Integer courseId) {
        this.planDate = planDate;
        this.type = type;
        this.courseId = courseId;
    }

    /**
     * Batch form: courseId stays null and only the list is filled.
     */
    public AddAndCancelPlanBody(String planDate, int type, List<Integer> courseIds) {
        this.planDate = planDate;
        this.type = type;
        this.courseIds = courseIds;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public List<Integer> getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(List<Integer> courseIds) {
        this.courseIds = courseIds;
    }
}
