/*
 * Shows a single non-cancelable tip dialog through a lazily created singleton, and a second call
 * while it is showing does nothing. Pressing OK dismisses the dialog and clears the stored
 * reference so a later call can show it again. It then finishes the activity together with those
 * below it in its task that share its affinity.
 */
package com.open.androidtvwidget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.open.androidtvwidget.R;

/**
 * 模拟器提示：账号不允许在模拟器上使用时弹出，不可取消，确定后退出应用页面。
 */
public class EmulatorTipHelper {
    private static EmulatorTipHelper instance;
    private XXDialog xxDialog;

    public static EmulatorTipHelper getInstance() {
        if (instance == null) {
            instance = new EmulatorTipHelper();
        }
        return instance;
    }

    public void showTipDialog(Context context) {
        if (xxDialog != null && xxDialog.isShow()) {
            return;
        }
        // The width 440 is in pixels, and the height wraps the layout.
        xxDialog = new XXDialog(context, R.layout.dialog_view_tip) {
            @Override
            public void convert(DialogViewHolder holder) {
                holder.setText(R.id.tvContext, context.getString(R.string.emulator_tip));
                holder.setOnClick(R.id.tvOk, v -> {
                    dismiss();
                    xxDialog = null;
                    if (context instanceof Activity) {
                        ((Activity) context).finishAffinity();
                    }
                });
            }
        }.setCancelAble(false).setCanceledOnTouchOutside(false)
                .setWidthAndHeight(440, ViewGroup.LayoutParams.WRAP_CONTENT)
                .showDialog();
    }
}
