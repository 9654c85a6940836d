/*
 * Subclass of the platform WebView with only the context constructor, so it is created in code
 * rather than inflated from XML.
 */
package com.open.androidtvwidget.view.webview;

import android.content.Context;
import android.webkit.WebView;

/**
 * 页面内嵌的系统 WebView（CommonWebView 使用）。
 */
public class AutoSizeWebView extends WebView {

    public AutoSizeWebView(Context context) {
        super(context);
    }
}
