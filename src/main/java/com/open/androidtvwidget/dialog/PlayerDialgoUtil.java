/*
 * A lazily created singleton holding one dialog. destoryDialog dismisses the dialog when it is
 * showing and always clears the reference, so repeated calls are harmless.
 */
package com.open.androidtvwidget.dialog;

import android.app.Dialog;

/**
 * 播放器弹窗管理：播放器退出时关闭仍在显示的播放器弹窗。
 */
public class PlayerDialgoUtil {
    private static PlayerDialgoUtil instance;
    private Dialog mDialog;

    public static PlayerDialgoUtil getInstance() {
        if (instance == null) {
            instance = new PlayerDialgoUtil();
        }
        return instance;
    }

    public void destoryDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
    }
}
