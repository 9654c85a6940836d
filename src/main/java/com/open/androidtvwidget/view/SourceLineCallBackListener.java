package com.open.androidtvwidget.view;

/**
 * 播放线路切换回调，line 从 1 开始。
 */
public interface SourceLineCallBackListener {
    void onSourceLineReturn(int line);
}
