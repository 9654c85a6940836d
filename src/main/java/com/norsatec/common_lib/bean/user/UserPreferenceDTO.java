/*
 * Request body for saving one preference choice: the category id paired with the chosen option id.
 */
package com.norsatec.common_lib.bean.user;

/**
 * 保存偏好设置 请求体
 */
public class UserPreferenceDTO {

    private int preferenceTypeId; //偏好类型id
    private int preferenceId; //选项id

    /**
     * Leaves both ids at 0 until the setters run.
     */
    public UserPreferenceDTO() {

    }

    public UserPreferenceDTO(int preferenceTypeId, int preferenceId) {
        this.preferenceTypeId = preferenceTypeId;
        this.preferenceId = preferenceId;
    }

    public int getPreferenceTypeId() {
        return preferenceTypeId;
    }

    public void setPreferenceTypeId(int preferenceTypeId) {
        this.preferenceTypeId = preferenceTypeId;
    }

    public int getPreferenceId() {
        return preferenceId;
    }

    public void setPreferenceId(int preferenceId) {
        this.preferenceId = preferenceId;
    }
}
