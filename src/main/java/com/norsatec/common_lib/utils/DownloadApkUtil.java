/*
 * Downloads an APK and hands it to the system installer. Callers set name, client type, version
 * and listener on the shared instance, then call showVersionInfo. That method builds the file name
 * and streams an OkHttp call into the file on a new thread. Progress and the final result are
 * posted to the main thread through UIHandler. The call field marks a download in progress, and
 * clear cancels it and resets the settings.
 */
package com.norsatec.common_lib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载新版本安装包并打开安装
 */
public class DownloadApkUtil {
    private static DownloadApkUtil instance;

    private String appName;
    private int appIcon;
    private GlobalContent.ClientEnum clientType;
    private int apkVersion;
    private ProgressListen listen;
    /**
     * Non-null while a download is running. Only the main-thread result post and clear set it back
     * to null.
     */
    private Call call;

    public static synchronized DownloadApkUtil getInstance() {
        if (instance == null) {
            instance = new DownloadApkUtil();
        }
        return instance;
    }

    public DownloadApkUtil setAppInfor(String appName, int appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
        return this;
    }

    public DownloadApkUtil setClientType(GlobalContent.ClientEnum clientType) {
        this.clientType = clientType;
        return this;
    }

    public DownloadApkUtil setApkVersionApk(int apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }

    public DownloadApkUtil setListen(ProgressListen listen) {
        this.listen = listen;
        return this;
    }

    /**
     * 开始下载 url 的安装包，进度 0-100 回调在主线程；完成后打开安装
     */
    public void showVersionInfo(Activity activity, String url) {
        // Refuses a second download while one is running, rather than queueing it.
        if (call != null && !call.isCanceled()) {
            ToastUtils.showShort("正在下载，请稍候");
            return;
        }
        Context context = activity.getApplicationContext();
        // Falls back to internal storage when external app storage is unavailable.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // With every setting left empty the name is "app_0.apk". The same settings always give the
        // same path, so a later download overwrites the earlier file.
        File apk = new File(dir, (clientType == null ? "" : clientType.name() + "_")
                + (appName == null ? "app" : appName) + "_" + apkVersion + ".apk");
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();
        Call current = client.newCall(new Request.Builder().url(url).build());
        // Stored before the thread starts, so a repeat call is refused and clear can cancel it.
        // The listener is captured now, so calling setListen or clear afterwards does not change
        // who receives this download's callbacks.
        call = current;
        ProgressListen listener = listen;
        new Thread(() -> {
            boolean ok = false;
            // Any exception, including one caused by cancelling the call, leaves ok false.
            try (Response response = current.execute()) {
                ResponseBody body = response.body();
                if (response.isSuccessful() && body != null) {
                    long total = body.contentLength();
                    long read = 0;
                    int lastProgress = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            // Unknown length (contentLength -1) keeps progress at 0. 4096 read of
                            // 8192 gives 50. Posting only when the percentage changes keeps
                            // main-thread posts to about 101.
                            int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            if (progress != lastProgress && listener != null) {
                                lastProgress = progress;
                                UIHandler.getInstance().post(() -> listener.progress(progress));
                            }
                        }
                    }
                    ok = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean success = ok;
            UIHandler.getInstance().post(() -> {
                // Runs on the main thread. It resets call only if call still refers to this
                // download, so a newer download started after clear keeps its marker.
                if (call == current) {
                    call = null;
                }
                if (!success) {
                    // A cancelled download ends silently, and other failures show a toast.
                    if (!current.isCanceled()) {
                        ToastUtils.showShort("下载失败，请稍后重试");
                    }
                    return;
                }
                if (listener != null) {
                    listener.completed();
                }
                install(context, apk);
            });
        }).start();
    }

    private static void install(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            Uri uri;
            // From API 24 plain file URIs cannot be handed to other apps, so a FileProvider
            // content URI with a read grant is used. The authority is the package name plus
            // ".fileprovider", and the manifest must declare that provider.
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            ToastUtils.showLong("安装包已下载：" + apk.getAbsolutePath());
        }
    }

    /**
     * 取消下载并清除设置
     */
    public void clear() {
        // After cancel, the running thread's result post finds a different call and isCanceled
        // true, so it neither resets call nor shows a toast.
        if (call != null) {
            call.cancel();
            call = null;
        }
        listen = null;
        appName = null;
        appIcon = 0;
        clientType = null;
        apkVersion = 0;
    }

    /**
     * progress receives 0 to 100 on the main thread. completed fires just before the installer is
     * launched.
     */
    public interface ProgressListen {
        void progress(int progress);

        void completed();
    }
}
