/*
 * Contract for a player overlay that can be reset, shown, or hidden with a hide reason.
 */
package com.ali.player.view.interfaces;

/**
 * 播放器上的控制视图的显示与隐藏
 */
public interface ViewAction {

    /**
     * 隐藏类型：Normal 正常隐藏，可再显示；End 播放结束隐藏，重置前不再显示
     */
    enum HideType {
        Normal,
        End
    }

    void reset();

    void show();

    void hide(HideType hideType);
}
