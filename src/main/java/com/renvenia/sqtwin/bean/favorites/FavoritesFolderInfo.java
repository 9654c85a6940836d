/*
 * A favorites folder as listed, adding a string id and a local selection flag to the inherited
 * title and user id.
 */
package com.renvenia.sqtwin.bean.favorites;

/**
 * 收藏夹
 */
public class FavoritesFolderInfo extends BaseFolderInfo {

    private String id; //收藏夹id
    /**
     * This defaults to false.
     */
    private boolean selected; //是否选中（本地）

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
