/*
 * Shows one shared scan-verification dialog tied to a single Activity, with a prompt text, the QR
 * bitmap from UserPreference and the time the code was shown. getInstance creates the helper on
 * first use. Both showScanDialog and refreshTime go through ensureDialog, which rebuilds the
 * dialog when the Activity changes, and then through refreshCode. dismiss clears the dialog and
 * the Activity together, so the next show builds a fresh dialog; release also drops the shared
 * helper.
 */
package com.renvenia.sqtwin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 扫码验证弹窗：显示提示文字与小程序码（UserPreference.getQRCodeBitmap），
 * refreshTime 重新显示弹窗并刷新出码时间。
 */
public class ScanDialogHelper {

    /**
     * Created on the first getInstance call; release sets it back to null, so the next getInstance
     * builds a new helper.
     */
    private static ScanDialogHelper instance;

    /**
     * Set together with activity in ensureDialog and cleared together in dismiss. The Activity is
     * compared by identity to decide whether the existing views can be reused.
     */
    private Dialog dialog;
    private Activity activity;
    private TextView tvMsg;
    private TextView tvTime;
    private ImageView ivQrCode;

    private ScanDialogHelper() {
    }

    public static ScanDialogHelper getInstance() {
        if (instance == null) {
            instance = new ScanDialogHelper();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    /**
     * @param cancelable 是否可点外部/返回键关闭
     */
    public void showScanDialog(Activity activity, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ensureDialog(activity);
        // A null or empty message falls back to the scan_dialog_tip string.
        tvMsg.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.scan_dialog_tip) : message);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // Must follow ensureDialog, because refreshCode uses tvTime, ivQrCode and the activity
        // field, which are only set there.
        refreshCode();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 重新出码并显示
     */
    public void refreshTime(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With no dialog yet, or a different Activity, this delegates to showScanDialog with the
        // default tip and cancelable true, which builds the dialog first.
        if (dialog == null || this.activity != activity) {
            showScanDialog(activity, null, true);
            return;
        }
        refreshCode();
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void ensureDialog(Activity activity) {
        if (dialog != null && this.activity == activity) {
            return;
        }
        // Closes any dialog of the previous Activity before the fields are overwritten, so that
        // dialog is not left showing.
        dismiss();
        this.activity = activity;
        dialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_scan_code, null);
        tvMsg = view.findViewById(R.id.tvScanMsg);
        tvTime = view.findViewById(R.id.tvScanTime);
        ivQrCode = view.findViewById(R.id.ivScanCode);
        // The close button goes through dismiss, which nulls the dialog, so the next show rebuilds
        // it.
        view.findViewById(R.id.tvScanClose).setOnClickListener(v -> dismiss());
        dialog.setContentView(view);
    }

    private void refreshCode() {
        Bitmap bitmap = UserPreference.getQRCodeBitmap();
        // A null bitmap keeps whatever image the view already shows.
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        }
        // The time is formatted as HH:mm:ss, for example 14:05:09.
        tvTime.setText(activity.getString(R.string.scan_dialog_time,
                new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date())));
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next ensureDialog always rebuilds.
        dialog = null;
        activity = null;
    }
}
