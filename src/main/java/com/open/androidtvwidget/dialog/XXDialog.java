/*
 * Wraps a Dialog themed with XXDialogStyle around a layout held by DialogViewHolder. The
 * constructor inflates the layout, sets it as content and then calls the subclass's convert.
 * Window settings such as size, gravity, dimming and animations are chained before showDialog and
 * all act on the same Window.
 */
package com.open.androidtvwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.open.androidtvwidget.R;

/**
 * 通用对话框：构造时加载布局并调用 convert(holder) 设置内容，链式设置后 showDialog() 显示。
 */
public abstract class XXDialog {
    private final Dialog mDialog;
    private final Window mDialogWindow;
    private final DialogViewHolder dialogVh;

    public XXDialog(Context context, int layoutId) {
        dialogVh = new DialogViewHolder(context, layoutId);
        mDialog = new Dialog(context, R.style.XXDialogStyle);
        mDialog.setContentView(dialogVh.getConvertView());
        mDialogWindow = mDialog.getWindow();
        // convert runs inside this constructor, before any subclass constructor body.
        convert(dialogVh);
    }

    /**
     * 设置对话框内容与事件。
     */
    public abstract void convert(DialogViewHolder holder);

    /**
     * 背景变暗程度，0 不变暗，1 全黑。
     */
    public XXDialog backgroundLight(double light) {
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        // Example: 0.5 sets dimAmount to 0.5 and 2.0 is capped to 1. Zero or a negative value
        // removes dimming and leaves dimAmount as it was.
        if (light <= 0) {
            mDialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            mDialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            lp.dimAmount = (float) Math.min(1d, light);
        }
        mDialogWindow.setAttributes(lp);
        return this;
    }

    /**
     * 从底部弹出。
     */
    public XXDialog fromBottom() {
        mDialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        mDialogWindow.setWindowAnimations(android.R.style.Animation_InputMethod);
        return this;
    }

    /**
     * 从上方进入到屏幕中间。
     */
    public XXDialog fromTopToMiddle() {
        mDialogWindow.setGravity(Gravity.CENTER);
        mDialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        return this;
    }

    public XXDialog setWidthAndHeight(int width, int height) {
        WindowManager.LayoutParams lp = mDialogWindow.getAttributes();
        // Values are pixels or LayoutParams constants such as WRAP_CONTENT.
        lp.width = width;
        lp.height = height;
        mDialogWindow.setAttributes(lp);
        return this;
    }

    public XXDialog setCancelAble(boolean cancelAble) {
        mDialog.setCancelable(cancelAble);
        return this;
    }

    public XXDialog setCanceledOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public XXDialog showDialog() {
        // Showing an already visible dialog is skipped, so repeated showDialog calls are harmless.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
        return this;
    }

    /**
     * @param isAnimation 是否带显示动画
     */
    public XXDialog showDialog(boolean isAnimation) {
        if (isAnimation) {
            // This replaces any animation set earlier by fromBottom or fromTopToMiddle; false
            // leaves the earlier one in place.
            mDialogWindow.setWindowAnimations(android.R.style.Animation_Dialog);
        }
        return showDialog();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
