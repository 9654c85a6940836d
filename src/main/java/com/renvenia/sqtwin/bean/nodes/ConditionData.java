/*
 * Serializable holder for three filter lists: class types, grades and teachers, each made of
 * BaseConditionInfor entries. The setters store the given list and the getters return it directly.
 * Each list is null until its setter is called.
 */
package com.renvenia.sqtwin.bean.nodes;

import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;

import java.io.Serializable;
import java.util.List;

public class ConditionData implements Serializable {

    private List<BaseConditionInfor> classTypes;
    private List<BaseConditionInfor> grades;
    private List<BaseConditionInfor> teachers;

    public List<BaseConditionInfor> getClassTypes() {
        return classTypes;
    }

    public void setClassTypes(List<BaseConditionInfor> classTypes) {
        this.classTypes = classTypes;
    }

    public List<BaseConditionInfor> getGrades() {
        return grades;
    }

    public void setGrades(List<BaseConditionInfor> grades) {
        this.grades = grades;
    }

    public List<BaseConditionInfor> getTeachers() {
        return teachers;
    }

    public void setTeachers(List<BaseConditionInfor> teachers) {
        this.teachers = teachers;
    }
}
