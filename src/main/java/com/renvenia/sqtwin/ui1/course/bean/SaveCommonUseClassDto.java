/*
 * Holds the request body for saving common-use class types: the chosen class type ids and a
 * project id. ClassNiceSettingModel.updateClass fills it through the two-argument constructor.
 */
package com.renvenia.sqtwin.ui1.course.bean;

import java.util.List;

public class SaveCommonUseClassDto {
    private List<Integer> classTypeIdList;
    private int projectId;

    /**
     * The no-argument constructor leaves the list null and projectId at 0.
     */
    public SaveCommonUseClassDto() {
    }

    public SaveCommonUseClassDto(List<Integer> classTypeIdList, int projectId) {
        this.classTypeIdList = classTypeIdList;
        this.projectId = projectId;
    }

    public List<Integer> getClassTypeIdList() {
        return classTypeIdList;
    }

    public void setClassTypeIdList(List<Integer> classTypeIdList) {
        this.classTypeIdList = classTypeIdList;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }
}
