/*
 * Navigation bar item: a label, a selected flag, and icon resources for the selected and
 * unselected states. Each constructor fills a subset and leaves the rest at their defaults.
 */
package com.renvenia.sqtwin.bean;

/**
 * description：导航栏数据
 */

public class NavigateInfor {
    /**
     * 名字
     */
    public String name;

    public boolean selected;

    /**
     * 选择时图标
     */
    public int selectIcon;

    /**
     * 没选择时的图标
     */
    public int unSelectIcon;


    public NavigateInfor() {

    }

    /**
     * Sets only selectIcon, so unSelectIcon stays 0 and selected stays false.
     */
    public NavigateInfor(String name, int resource) {
        this.name = name;
        this.selectIcon = resource;
    }

    public NavigateInfor(String name, int selectIcon, int unSelectIcon) {
        // The three-argument form always starts unselected.
        this(name, selectIcon, unSelectIcon, false);
    }

    private NavigateInfor(String name, int selectIcon, int unSelectIcon, boolean selected) {
        this.name = name;
        this.selectIcon = selectIcon;
        this.unSelectIcon = unSelectIcon;
        this.selected = selected;
    }
}
