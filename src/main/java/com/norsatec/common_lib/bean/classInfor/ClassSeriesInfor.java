/*
 * Describes one class-type series by id and title, with flags for a free series and a new series.
 * The three-argument constructor sets id, title and free but leaves isNew false, so callers mark a
 * new series through setNew.
 */
package com.norsatec.common_lib.bean.classInfor;

/**
 * 班型系列
 */
public class ClassSeriesInfor {

    private int id; //系列id
    private String title; //系列名称
    private boolean free; //是否是免费系列
    private boolean isNew; //是否是新系列

    public ClassSeriesInfor() {

    }

    public ClassSeriesInfor(int id, String title, boolean free) {
        this.id = id;
        this.title = title;
        this.free = free;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }
}
