/*
 * Subclass of the Tencent X5 WebView with only the context constructor, so it is created in code.
 */
package com.open.androidtvwidget.view.webview;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

/**
 * 页面内嵌的 X5 WebView（CommonWebView 使用）。
 */
public class AutoSizeX5WebView extends WebView {

    public AutoSizeX5WebView(Context context) {
        super(context);
    }
}
