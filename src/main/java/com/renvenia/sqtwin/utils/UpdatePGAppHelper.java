/*
 * Shows app update dialogs and starts APK downloads through DownloadApkUtil, tagged with the PG
 * client type and the version from VersionInforBean. The shared instance from getInstance first
 * needs setAppInfor. Both dialog methods inflate layouts from that activity and pass the name and
 * icon to the downloader. Each method keeps its own dialog field and dismisses an earlier one that
 * is still showing before it builds a new one. clear resets the downloader and drops the shared
 * instance, so the next getInstance returns a new helper with no activity set.
 */
package com.renvenia.sqtwin.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.utils.DownloadApkUtil;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;

public class UpdatePGAppHelper {
    private String appName;
    private int appIcon;
    private Activity activity;
    /**
     * Created on the first getInstance call and set back to null by clear.
     */
    private static UpdatePGAppHelper downLoadApkUtil;

    public static UpdatePGAppHelper getInstance() {
        if (downLoadApkUtil == null) {
            downLoadApkUtil = new UpdatePGAppHelper();
        }
        return downLoadApkUtil;
    }

    /**
     * Returns this so the call can be chained straight into one of the dialog methods; the
     * activity stays held until it is replaced or clear drops the instance.
     */
    public UpdatePGAppHelper setAppInfor(Activity activity, String appName, int appIcon) {
        this.activity = activity;
        this.appName = appName;
        this.appIcon = appIcon;
        return this;
    }

    /**
     * Dialog built by showUpdateApkDialog, kept so that a repeat call can dismiss it first.
     */
    private Dialog mDialog;

    public void showUpdateApkDialog(VersionInforBean info) {

        LogUtils.loge("应用更新url：" + info.getUpdateUrl());

        // An earlier dialog is dismissed only while the activity is still alive. Otherwise the
        // call is logged and returns without showing a dialog.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
        } else {
            Log.e("DISMISS_VIEW", "Activity已经被销毁");
            return;
        }

        // An empty update URL leaves nothing to download, so no dialog is shown; any earlier
        // dialog has already been dismissed above.
        if (TextUtils.isEmpty(info.getUpdateUrl())) {
            return;
        }
        mDialog = new Dialog(activity, R.style.MyDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_layout, null);
        mDialog.setContentView(view);
        TextView yesButton = (TextView) view.findViewById(R.id.yes);
        TextView noButton = (TextView) view.findViewById(R.id.no);
        ProgressBar down_load_apk = (ProgressBar) view.findViewById(R.id.down_load_apk);
        TextView message = (TextView) view.findViewById(R.id.message);
        message.setText(info.getUpdateMsg());
        // A forced update hides the cancel button and turns off outside-touch cancel, but the
        // dialog stays cancelable by default, so any dismissal, back key included, ends the app
        // through ActivityUtils.AppExit.
        if (info.isForce()) {
            noButton.setVisibility(View.GONE);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ActivityUtils.AppExit();
                }
            });
        } else {
            noButton.setVisibility(View.VISIBLE);
            mDialog.setCanceledOnTouchOutside(true);
        }
        // Only optional updates show this button, and their dialog has no dismiss listener, so
        // closing it here leaves the app running.
        noButton.setOnClickListener(v -> {
            mDialog.dismiss();
        });
        yesButton.setOnClickListener(v -> {

            // Sets up the shared downloader with the name and icon from setAppInfor and the
            // version from info, then hands it the activity and URL; each progress value goes
            // straight to the bar.
            DownloadApkUtil.getInstance().setAppInfor(appName, appIcon).setClientType(GlobalContent.ClientEnum.PG).setApkVersionApk(info.getVersion()).setListen(new DownloadApkUtil.ProgressListen() {
                @Override
                public void progress(int progress) {
                    if (down_load_apk != null) {
                        down_load_apk.setProgress(progress);
                    }
                }

                @Override
                public void completed() {
                    // On completion only the bar's maximum is set to 100; the progress value
                    // itself is not changed here.
                    if (down_load_apk != null) {
                        down_load_apk.setMax(100);
                    }
                }
            }).showVersionInfo(activity, info.getUpdateUrl());


        });
        // The confirm button is made focusable, and focus is requested after show, so it starts
        // out focused.
        yesButton.setFocusable(true);
        if (mDialog != null) {
            mDialog.show();
        }
        yesButton.requestFocus();
    }

    /**
     * Dialog built by showCheckApkVersionDialog, kept apart from mDialog so the two flows never
     * dismiss each other.
     */
    private Dialog systemDialog;

    public void showCheckApkVersionDialog(final VersionInforBean infoBean) {
        // Unlike showUpdateApkDialog, a finished or destroyed activity is only logged here, and
        // the method goes on building the dialog.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            if (systemDialog != null && systemDialog.isShowing()) {
                systemDialog.dismiss();
                systemDialog = null;
            }
        } else {
            Log.e("DISMISS_VIEW", "Activity已经被销毁");
        }
        // No dialog is shown when there is no update URL.
        if (TextUtils.isEmpty(infoBean.getUpdateUrl())) {
            return;
        }
        systemDialog = new Dialog(activity, R.style.MyDialog);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_system_version, null);
        systemDialog.setContentView(view);
        // Outside touches don't close this dialog but the back key does, and no dismiss listener
        // is set, so closing it never exits the app.
        systemDialog.setCanceledOnTouchOutside(false);
        systemDialog.setCancelable(true);

        LinearLayout llData = (LinearLayout) view.findViewById(R.id.llData);
        ProgressBar pbProgress = (ProgressBar) view.findViewById(R.id.down_load_apk);
        LinearLayout llEmpty = (LinearLayout) view.findViewById(R.id.llEmpty);
        ImageView ivClose = (ImageView) view.findViewById(R.id.ivClose);
        TextView tvVersionNum = (TextView) view.findViewById(R.id.tvVersionNum);
        LinearLayout llUpdate = (LinearLayout) view.findViewById(R.id.llUpdate);
        TextView tvUpdateTitle = (TextView) view.findViewById(R.id.tvUpdateTitle);
        TextView tvUpdateContent = (TextView) view.findViewById(R.id.tvUpdateContent);
        TextView yesButton = (TextView) view.findViewById(R.id.yes);

        if (TextUtils.isEmpty(infoBean.getUpdateUrl())) {
            llData.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
        } else {
            llData.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            // Version name and creation time are joined with three spaces, e.g. "2.1" and "x" give
            // "2.1   x".
            tvVersionNum.setText(String.format("%s   %s", infoBean.getVersionName(), infoBean.getCreateTime()));
            // The update-notes row is hidden when the message is empty, so no blank section is
            // shown.
            if (TextUtils.isEmpty(infoBean.getUpdateMsg())) {
                llUpdate.setVisibility(View.GONE);
            } else {
                llUpdate.setVisibility(View.VISIBLE);
                tvUpdateContent.setText(infoBean.getUpdateMsg());
            }
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nulling the field after dismiss means the next call finds no old dialog to
                // dismiss.
                if (systemDialog != null) {
                    systemDialog.dismiss();
                    systemDialog = null;
                }
            }
        });

        // Same downloader setup as in showUpdateApkDialog, with progress shown in this dialog's
        // bar.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadApkUtil.getInstance().setAppInfor(appName, appIcon).setClientType(GlobalContent.ClientEnum.PG).setApkVersionApk(infoBean.getVersion()).setListen(new DownloadApkUtil.ProgressListen() {
                    @Override
                    public void progress(int progress) {
                        if (pbProgress != null) {
                            pbProgress.setProgress(progress);
                        }
                    }

                    @Override
                    public void completed() {
                        if (pbProgress != null) {
                            pbProgress.setMax(100);
                        }
                    }
                }).showVersionInfo(activity, infoBean.getUpdateUrl());
            }
        });
        if (systemDialog != null) {
            systemDialog.show();
        }
    }

    /**
     * Open dialogs are not dismissed here; only the downloader is reset and the shared reference
     * dropped.
     */
    public void clear() {
        DownloadApkUtil.getInstance().clear();
        downLoadApkUtil = null;
    }
}
