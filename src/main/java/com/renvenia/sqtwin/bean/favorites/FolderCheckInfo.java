/*
 * Pairs the chosen subject filter id with the chosen favorites folder. Both stay null until set.
 */
package com.renvenia.sqtwin.bean.favorites;

/**
 * 我的收藏 当前选中的收藏夹和科目
 */
public class FolderCheckInfo {

    private String id; //科目筛选
    private FavoritesFolderInfo info; //当前收藏夹

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FavoritesFolderInfo getInfo() {
        return info;
    }

    public void setInfo(FavoritesFolderInfo info) {
        this.info = info;
    }
}
