/*
 * Groups the study records of one day under that day's date string. recordsVOS holds
 * ClassRecordsBean items and stays null until set, so callers check it before iterating.
 */
package com.norsatec.common_lib.bean.classInfor;

import java.util.List;

/**
 * 某一天的学习记录
 */
public class StudyRecordForDay {

    private String dayDate; //日期 yyyy-MM-dd
    private List<ClassRecordsBean> recordsVOS; //当天的学习记录

    public String getDayDate() {
        return dayDate;
    }

    public void setDayDate(String dayDate) {
        this.dayDate = dayDate;
    }

    public List<ClassRecordsBean> getRecordsVOS() {
        return recordsVOS;
    }

    public void setRecordsVOS(List<ClassRecordsBean> recordsVOS) {
        this.recordsVOS = recordsVOS;
    }
}
