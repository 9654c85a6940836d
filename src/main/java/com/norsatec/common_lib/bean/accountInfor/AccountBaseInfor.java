/*
 * Account profile fields with two derived checks: isAuditRole turns the text auditRole into a
 * boolean, and allowEmulatorUse turns the int allowEmulator into one.
 */
package com.norsatec.common_lib.bean.accountInfor;

/**
 * 账户基本信息
 */
public class AccountBaseInfor {

    private String name; //姓名
    private String userProjectId; //学号
    private String schoolName; //学校
    private String agencyName; //机构
    private String phone; //电话
    private String auditRole; //是否是测试（审核）角色 "1"是
    private int allowEmulator; //是否允许在模拟器上使用 1允许，其他不允许

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserProjectId() {
        return userProjectId;
    }

    public void setUserProjectId(String userProjectId) {
        this.userProjectId = userProjectId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAuditRole() {
        return auditRole;
    }

    public void setAuditRole(String auditRole) {
        this.auditRole = auditRole;
    }

    public int getAllowEmulator() {
        return allowEmulator;
    }

    public void setAllowEmulator(int allowEmulator) {
        this.allowEmulator = allowEmulator;
    }

    /**
     * 是否是测试（审核）角色
     */
    public boolean isAuditRole() {
        // The literal sits on the left, so a null auditRole gives false instead of throwing; "01"
        // or "true" also give false.
        return "1".equals(auditRole);
    }

    /**
     * 是否允许在模拟器上使用：只有 1 允许，未下发时不允许。
     */
    public boolean allowEmulatorUse() {
        // A missing value leaves the int at 0, so 0, 2 or -1 all give false; only exactly 1
        // returns true.
        return allowEmulator == 1;
    }
}
