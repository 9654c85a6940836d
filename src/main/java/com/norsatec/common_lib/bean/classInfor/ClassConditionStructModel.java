/*
 * One level of the filter display: a title, whether a deeper level follows, the selected index and
 * the conditions at this level. The constructor sets only title and hasNext, so selectItem starts
 * at 0 and the list is null until set.
 */
package com.norsatec.common_lib.bean.classInfor;

import java.util.List;

/**
 * 筛选条件 一级的显示数据
 */
public class ClassConditionStructModel {

    private String title; //条件名称
    private boolean hasNext; //是否还有下一级条件
    /**
     * An index into baseConditionInforList that is never checked against its size, so it must be
     * kept in range whenever the list changes.
     */
    private int selectItem; //选中的位置
    private List<BaseConditionInfor> baseConditionInforList; //本级条件

    public ClassConditionStructModel(String title, boolean hasNext) {
        this.title = title;
        this.hasNext = hasNext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    public List<BaseConditionInfor> getBaseConditionInforList() {
        return baseConditionInforList;
    }

    public void setBaseConditionInforList(List<BaseConditionInfor> baseConditionInforList) {
        this.baseConditionInforList = baseConditionInforList;
    }
}
