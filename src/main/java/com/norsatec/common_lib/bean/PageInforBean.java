/*
 * Generic page of results: records holds the items of one page, and the int fields give the
 * position and totals. The values are stored as received and never checked against each other or
 * against records.
 */
package com.norsatec.common_lib.bean;

import java.util.List;

/**
 * 分页数据
 * current 从 1 开始；pages 总页数；total 总条数；more 是否还有下一页。
 */
public class PageInforBean<T> {
    private List<T> records;
    private int current;//当前页
    private int pages;//总页数
    private int total;//总条数
    private int size;//每页条数
    /**
     * Stored as sent, not derived from current and pages: current 3 with pages 3 still reads true
     * if more arrived true.
     */
    private boolean more;//是否还有更多

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
