/*
 * Keeps one loading dialog and its activity in static fields, which show, cancel and the dismiss
 * listener all update. getmLoadingDialog drops both fields once the activity is finishing or
 * destroyed, so every entry point checks through it first.
 */
package com.open.androidtvwidget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.open.androidtvwidget.R;

/**
 * 全局唯一的加载框。已有加载框显示时再次调用 showDialogForLoading 只更新文字、不再新建；
 * 一次 cancelDialogForLoading 关闭它。加载框关闭（包括用户取消、所属页面结束）后
 * getmLoadingDialog() 返回 null。
 */
public class LoadingDialog {
    private static Dialog mLoadingDialog;
    private static Activity mActivity;

    public static Dialog showDialogForLoading(Activity context, String msg, boolean cancelable) {
        Dialog current = getmLoadingDialog();
        // A reused dialog keeps its original cancelable setting; only the text changes.
        if (current != null) {
            TextView tv = current.findViewById(R.id.tvLoadingText);
            tv.setText(msg);
            return current;
        }
        // No dialog is created for a finishing activity; the caller gets null and the fields stay
        // empty.
        if (context.isFinishing()) {
            return null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        TextView loadingText = view.findViewById(R.id.tvLoadingText);
        loadingText.setText(msg);
        final Dialog dialog = new Dialog(context, R.style.XXDialogStyle);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> {
            // The identity check keeps a late dismiss of an older dialog from clearing a newer
            // one.
            if (mLoadingDialog == dialog) {
                mLoadingDialog = null;
                mActivity = null;
            }
        });
        mLoadingDialog = dialog;
        mActivity = context;
        dialog.show();
        return dialog;
    }

    public static void cancelDialogForLoading() {
        Dialog dialog = getmLoadingDialog();
        // The fields are cleared before dismissing, so the dismiss listener sees a mismatch and
        // does nothing further.
        mLoadingDialog = null;
        mActivity = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 当前显示中的加载框，没有时为 null。
     */
    public static Dialog getmLoadingDialog() {
        if (mLoadingDialog != null && (mActivity.isFinishing() || mActivity.isDestroyed())) {
            // 所属页面已结束：窗口还在时先关闭，再清除引用（页面销毁后窗口已随页面移除）
            if (mLoadingDialog.isShowing() && mActivity.getWindow().getDecorView().isAttachedToWindow()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = null;
            mActivity = null;
        }
        return mLoadingDialog;
    }
}
