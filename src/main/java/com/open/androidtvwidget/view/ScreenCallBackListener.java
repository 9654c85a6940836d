/*
 * Callback pair a player uses to report a switch between half-screen and full-screen display.
 */
package com.open.androidtvwidget.view;

/**
 * 播放器半屏/全屏切换回调。
 */
public interface ScreenCallBackListener {
    void showHalfScreen();

    void showFullScreen();
}
