/*
 * Picks a web view engine for a URL and reports the choice to a listener. Android N and later go
 * to chooseWebView, and so does Lollipop and later when the package named by
 * GlobalContent.WEB_PACKAGENAME is installed. Everything else goes to chooseX5WebView. Builder
 * collects the context, name, URL, progress bar and listener, and judgeOSVersion runs the check
 * once per call.
 */
package com.open.androidtvwidget.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norsatec.common_lib.base.GlobalContent;

/**
 * 按系统版本和系统 WebView 是否可用选择网页内核：可用时用系统 WebView，否则用 X5。
 */
public class JudgeWVByOS {

    public interface OnWhichWebViewListener {
        void chooseWebView(String url);

        void chooseX5WebView(String url);
    }

    public static class Builder {
        private final Context context;
        private String appName;
        private String url;
        private ProgressBar progressBar;
        private OnWhichWebViewListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder buildAppInfor(String appName, int appIcon) {
            this.appName = appName;
            return this;
        }

        public Builder buildUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder buildProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Builder setOnWhichWebViewListener(OnWhichWebViewListener listener) {
            this.listener = listener;
            return this;
        }

        public void judgeOSVersion() {
            // A null or empty URL only shows a toast with the app name and calls no listener
            // method.
            if (url == null || url.isEmpty()) {
                Toast.makeText(context, appName + "：地址为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            // Example: SDK 23 with the package installed yields the system WebView, SDK 23 without
            // it yields X5, and SDK 19 always yields X5.
            boolean system = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N || hasSystemWebView();
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (listener == null) return;
            if (system) {
                listener.chooseWebView(url);
            } else {
                listener.chooseX5WebView(url);
            }
        }

        private boolean hasSystemWebView() {
            // Below Lollipop the package is not looked up at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return false;
            try {
                context.getPackageManager().getPackageInfo(GlobalContent.WEB_PACKAGENAME, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }
}
