/*
 * Describes a paged course-list query with optional filters on class type, category, outline,
 * subject, teacher and keynote. The filters are boxed Integers that can be left null, while
 * pageSize is a primitive that both constructors fill from
 * GlobalContent.CLASS_CONDITION.PAGE_SIZE. Neither constructor touches auditRole or billingType;
 * both are set separately through their setters.
 */
package com.norsatec.common_lib.bean.classInfor;

import com.norsatec.common_lib.base.GlobalContent;

/**
 * 查询课程列表 请求体
 * 筛选值为空表示不限。
 */
public class QueryCourseBody {

    private Integer classTypeId; //班型
    private Integer materialId; //分类
    private Integer outlineId; //大纲（学段）
    /**
     * Counting from 1, if pageSize were 20, a pageIndex of 3 would ask for items 41 to 60.
     */
    private Integer pageIndex; //页码，从1开始
    private Integer subjectId; //科目
    private Integer teacherId; //名师
    private Integer keynoteId; //考点
    /**
     * Primitive, so it is never null; unless setPageSize is called, it keeps the shared constant
     * set in the constructor.
     */
    private int pageSize; //每页条数
    private boolean auditRole; //是否是测试（审核）角色
    /**
     * Integer so that it can be left null; setting auditRole does not clear it, so the caller
     * keeps the two fields consistent.
     */
    private Integer billingType; //0 含免费课程，1 只查收费课程；测试角色不传

    public QueryCourseBody() {
        this.pageSize = GlobalContent.CLASS_CONDITION.PAGE_SIZE;
    }

    /**
     * Arguments run classTypeId, materialId, outlineId, pageIndex, subjectId, teacherId,
     * keynoteId, with pageIndex fourth among the filters, so positional calls must follow this
     * order exactly.
     */
    public QueryCourseBody(Integer classTypeId, Integer materialId, Integer outlineId, Integer pageIndex,
                           Integer subjectId, Integer teacherId, Integer keynoteId) {
        this.classTypeId = classTypeId;
        this.materialId = materialId;
        this.outlineId = outlineId;
        this.pageIndex = pageIndex;
        this.subjectId = subjectId;
        this.teacherId = teacherId;
        this.keynoteId = keynoteId;
        this.pageSize = GlobalContent.CLASS_CONDITION.PAGE_SIZE;
    }

    public Integer getClassTypeId() {
        return classTypeId;
    }

    public void setClassTypeId(Integer classTypeId) {
        this.classTypeId = classTypeId;
    }

    public Integer getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Integer materialId) {
        this.materialId = materialId;
    }

    public Integer getOutlineId() {
        return outlineId;
    }

    public void setOutlineId(Integer outlineId) {
        this.outlineId = outlineId;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public Integer getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(Integer teacherId) {
        this.teacherId = teacherId;
    }

    public Integer getKeynoteId() {
        return keynoteId;
    }

    public void setKeynoteId(Integer keynoteId) {
        this.keynoteId = keynoteId;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public boolean isAuditRole() {
        return auditRole;
    }

    public void setAuditRole(boolean auditRole) {
        this.auditRole = auditRole;
    }

    public Integer getBillingType() {
        return billingType;
    }

    public void setBillingType(Integer billingType) {
        this.billingType = billingType;
    }
}
