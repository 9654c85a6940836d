/*
 * Serializable request body that names a new favorites folder and its owner. FavoritesFolderInfo
 * extends it with the folder id.
 */
package com.renvenia.sqtwin.bean.favorites;

import java.io.Serializable;

/**
 * 收藏夹（新建）
 */
public class BaseFolderInfo implements Serializable {

    private String title; //收藏夹名称
    /**
     * This is 0 until set.
     */
    private int userId; //用户id

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
