/*
 * Shows a full-screen, transparent dialog that plays a CourseVideoInfor in an AliVodPlayerView
 * with its screen locked and back view hidden. Tapping the ivGo image dismisses the dialog, and
 * any dismissal destroys the player. A shared instance comes from getInstance and is registered as
 * the player's callback, but its three callback methods do nothing.
 */
package com.renvenia.sqtwin.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ali.player.weights.AliVodPlayerView;
import com.aliyun.player.bean.ErrorInfo;
import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;

/**
 * 播放视频的弹窗
 */

public class NewVideoDialog implements AliVodPlayerView.OnAliPlayCallBackListener {

    /**
     * Created on the first getInstance call and reused afterwards; it keeps no per-dialog state,
     * since every showVideoDialog call builds its own Dialog and player.
     */
    private static NewVideoDialog newVideoDialog;

    public static NewVideoDialog getInstance() {
        if (newVideoDialog == null) {
            newVideoDialog = new NewVideoDialog();
        }
        return newVideoDialog;
    }

    public void showVideoDialog(Context context, CourseVideoInfor infor) {
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_year, null, true);
        dialog.setContentView(view);
        // Touches outside do not close the dialog, so ivGo or a back press are the ways to dismiss
        // it and reach the player cleanup below.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final AliVodPlayerView playerView = (AliVodPlayerView) view.findViewById(R.id.aliPlayerView);
        playerView.lockScreen(true);
        playerView.hideBackView(true);
        playerView.startPlay(infor, true).setOnAliPlayCallBackListener(this);

        ImageView ivGo = (ImageView) view.findViewById(R.id.ivGo);
        ivGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Whatever dismisses the dialog, onDestroy is called on the player so playback does not
        // outlive the dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (playerView!=null){
                    playerView.onDestroy();
                }
            }
        });

        // Window attributes are applied after show() and after the player has started.
        setDialogWindowAttr(dialog, context);
    }

    /**
     * 设置dialog占满整个屏幕
     */
    private void setDialogWindowAttr(Dialog dlg, Context context) {
        Window window = dlg.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // -1 is MATCH_PARENT, so the window fills the screen; dim amount 0 removes the darkened
        // backdrop and FLAG_FULLSCREEN hides the status bar.
        lp.width = -1;
        lp.height = -1;
        dlg.getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        dlg.getWindow().setAttributes(lp);
        dlg.getWindow().setDimAmount(0);
        dlg.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void onPlayStateChanged(int newState) {

    }

    @Override
    public void onErrorInfor(ErrorInfo errorInfo) {

    }

    @Override
    public void changePlaySpeed(float playSpeed) {

    }
}
