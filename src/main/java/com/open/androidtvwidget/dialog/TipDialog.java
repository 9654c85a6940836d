/*
 * Lazily created shared helper for three MaterialDialog popups: a one-button tip, a two-button
 * confirm and a two-button scan prompt. Each method builds and shows the dialog from a custom
 * layout and finds fixed view ids in it. The buttons then dismiss the dialog, and the confirm and
 * scan buttons first call the given callback. setDialogWindowAttr finally centers the window and
 * gives it a fixed width, so any layout passed in must contain the ids the method looks up.
 */
package com.open.androidtvwidget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.open.androidtvwidget.R;

public class TipDialog {

    /**
     * Created on the first getInstance call and reused afterwards; the instance keeps no
     * per-dialog state.
     */
    private static TipDialog tipDialog;

    public static TipDialog getInstance() {
        if (tipDialog == null) {
            tipDialog = new TipDialog();
        }
        return tipDialog;
    }

    public void showTipDialog(Context context, String text) {
        showTipDialog(context,text,R.layout.dialog_view_tip);
    }


    public void showTipDialog(Context context, String text,int layoutId) {
        // Passes an empty default text, so a null or empty text leaves the message blank.
        showTipDialog(context,text,"",layoutId);
    }

    public void showTipDialog(Context context, String text,String defaultText,int layoutId) {
        // The dialog is shown before getCustomView is read and before the window attributes are
        // changed, so the window exists by then.
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(layoutId, false)
                .show();
        final View customView = dialog.getCustomView();
        setDialogWindowAttr(dialog,context);

        TextView tvContext = (TextView) customView.findViewById(R.id.tvContext);
        TextView tvOk = (TextView) customView.findViewById(R.id.tvOk);
        // Falls back to defaultText when text is null or empty.
        tvContext.setText(TextUtils.isEmpty(text)?defaultText:text);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void showDialog(Context context, String text, final MaterialDialog.SingleButtonCallback
            callback) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.dialog_view_normal, false)
                .show();
        final View customView = dialog.getCustomView();

        final TextView tvContext = (TextView) customView.findViewById(R.id.tvContext);
        TextView tvDelete = (TextView) customView.findViewById(R.id.tvDelete);

        TextView tvCancle = (TextView) customView.findViewById(R.id.tvCancle);
        tvContext.setText(text);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets the dialog and a null action and runs before the dismiss, so
                // it can still use the dialog.
                callback.onClick(dialog, null);
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Unlike showTipDialog, the window is sized only after the listeners are wired.
        setDialogWindowAttr(dialog,context);
    }

    /**
     * The layout must contain tvContext, tvScan and tvCancle; the scan button calls the callback
     * with a null action and then dismisses.
     */
    public void showScanDialog(Context context, String text, final MaterialDialog.SingleButtonCallback
            callback,int layoutId) {
        final MaterialDialog dialog = new MaterialDialog.Builder(context)
                .customView(layoutId, false)
                .show();
        final View customView = dialog.getCustomView();

        final TextView tvContext = (TextView) customView.findViewById(R.id.tvContext);
        TextView tvScan = (TextView) customView.findViewById(R.id.tvScan);

        TextView tvCancle = (TextView) customView.findViewById(R.id.tvCancle);
        tvContext.setText(text);
        tvScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(dialog, null);
                dialog.dismiss();
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        setDialogWindowAttr(dialog,context);
    }


    public void showScanDialog(Context context, String text, final MaterialDialog.SingleButtonCallback
            callback) {
        // Uses the default scan layout.
        showScanDialog(context,text,callback,R.layout.dialog_view_scan);
    }


    /**
     * Width 440 is set in raw pixels, not dp, so the on-screen size varies with density, while
     * height wraps the content. The transparent background lets the custom layout's own background
     * show.
     */
    private void setDialogWindowAttr(MaterialDialog dialog,Context context){
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width =440;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_transparent);
        dialog.getWindow().setAttributes(params);
    }


}
