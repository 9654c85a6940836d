/*
 * Hosts either a platform WebView or an X5 WebView full-size inside this RelativeLayout, and sends
 * each call to the engine chosen by the useX5WebView flag. A caller first picks the engine with
 * useX5WebView, which creates the view and applies its clients and settings. It then calls
 * loadUrl, which records the url used for permission checks and as the default stop point for the
 * back key. evaluateJavascript calls a page function and passes its result to
 * ValueCallbackListener. onKeyDown steps back through history until the current entry ends with
 * checkUrl, and clearCache and destroy tear the active engine down.
 */
package com.open.androidtvwidget.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.open.androidtvwidget.R;
import com.open.androidtvwidget.view.webview.AutoSizeWebView;
import com.open.androidtvwidget.view.webview.AutoSizeX5WebView;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;

public class CommonWebView extends RelativeLayout {
    private Context context;
    private AutoSizeWebView webView;
    private AutoSizeX5WebView x5WebView;
    /**
     * Set from the useX5 XML attribute in the constructor and overwritten by useX5WebView(); every
     * method uses it to pick one of the two engine fields, so it must match the view that was
     * actually created.
     */
    private boolean useX5WebView;
    /**
     * One MATCH_PARENT params object is shared by whichever engine view is added, so the web
     * content fills this layout.
     */
    private final RelativeLayout.LayoutParams layoutParams;
    /**
     * The last url passed to loadUrl; isLoadedOrigin compares permission origins against it, and
     * onKeyDown falls back to it when checkUrl is unset.
     */
    private String url;
    /**
     * The suffix of a history url at which the back key stops going back inside the page; when it
     * is empty or null, url is used instead.
     */
    private String checkUrl;
    /**
     * Both engines' shouldOverrideUrlLoading cancel any navigation whose url contains this string.
     */
    private static final String INTERCEPT_URL = "http://www.beian.miit.gov.cn";

    public CommonWebView(@NonNull Context context) {
        this(context, null, 0);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The useX5 attribute only sets the flag; no engine view exists until useX5WebView is
        // called, so loadUrl and evaluateJavascript must come after that call.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonWebView, defStyleAttr, 0);
        useX5WebView = array.getBoolean(R.styleable.CommonWebView_useX5, false);
        array.recycle();

        setBackgroundColor(getResources().getColor(R.color.white));

        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setBgCorner(){
        setBackground((getResources().getDrawable(R.drawable.bg_corner_12_white)));
        // Padding is 10 pixels on each side, so the rounded background shows around the web
        // content.
        setPadding(10, 10, 10, 10);
    }

    /**
     * Must be called before any load; it creates the chosen engine, adds it full-size and installs
     * its clients and settings, then returns this for chaining.
     */
    public CommonWebView useX5WebView(boolean useX5WebView) {
        this.useX5WebView = useX5WebView;
        if (useX5WebView) {
            x5WebView = new AutoSizeX5WebView(context);
            addView(x5WebView, layoutParams);
            initX5WebView();
        } else {
            webView = new AutoSizeWebView(context);
            addView(webView, layoutParams);
            initWebView();
        }
        return this;
    }

    public CommonWebView loadUrl(String url) {
        // A null object skips addJavascriptInterface, so the empty interface name is never used.
        loadUrl(url, null, "");
        return this;
    }

    public CommonWebView finshCheckUrl(String url) {
        checkUrl = url;
        return this;
    }

    @SuppressLint("JavascriptInterface")
    public CommonWebView loadUrl(String url, Object object, String interfaceName) {
        // The url is stored before loading so that permission requests raised by the page can
        // already be matched against it.
        this.url = url;
        if (useX5WebView) {
            if (object != null) {
                x5WebView.addJavascriptInterface(object, interfaceName);
            }
            x5WebView.loadUrl(url);
            // Only the X5 path syncs cookies through CookieSyncManager, and it does so after the
            // load has been started.
            CookieSyncManager.createInstance(context);
            CookieSyncManager.getInstance().sync();
        } else {
            if (object != null) {
                webView.addJavascriptInterface(object, interfaceName);
            }
            webView.loadUrl(url);
        }
        return this;
    }

    /** 调用页面方法 methodName() **/
    public CommonWebView evaluateJavascript(String methodName, ValueCallbackListener listener) {
        // With methodName refresh the script becomes javascript:refresh(); the function's return
        // value arrives asynchronously as a string and is forwarded to listener, which must not be
        // null.
        if (useX5WebView) {
            x5WebView.evaluateJavascript("javascript:" + methodName + "()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    listener.onReceiveValue(value);
                }
            });
        } else {
            webView.evaluateJavascript("javascript:" + methodName + "()", new android.webkit.ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    listener.onReceiveValue(value);
                }
            });
        }
        return this;
    }

    /**
     * 刷新小纸条数据
     */
    public CommonWebView getPaperUpdate(ValueCallbackListener listener) {
        // Same as evaluateJavascript called with the page function refresh.
        return evaluateJavascript("refresh", listener);
    }

    private void initWebView() {
        // A page's permission request is granted for all the resources it asks for only when its
        // origin has the same scheme, host and port as the loaded url; any other origin is denied.
        webView.setWebChromeClient(new WebChromeClient() {
            @TargetApi(21)
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (isLoadedOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开
                // Returning true cancels navigation to any url containing INTERCEPT_URL, while
                // every other link keeps loading in this WebView.
                return url.contains(INTERCEPT_URL);//true 表示停止加载网页，false 表示继续加载网页,false WebView加载网页就是调用loadUrl（）或postUrl两种情况
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
                // Returning false lets the WebView handle every key event itself.
                return false;
            }
        });

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);  //JS是必须打开的
        webSettings.setSupportZoom(true);  //SupportZoom设置true表示能够使用屏幕缩放控件,不过仅支持双击缩放。设置 false 表示不支持用户通过双击或捏合方式进行缩放。
        webSettings.setBuiltInZoomControls(true); //设置 true 表示使用用户必须使用屏幕上的缩放控件

        webSettings.setUseWideViewPort(true);//此方法用于设置是否支持 HTML "viewport" 属性
        webSettings.setLoadWithOverviewMode(true);//此方法用于设置 WebView 是否使用内置的缩放机制和概览模式

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);/*SINGLE_COLUMN模式其实是屏蔽了页面的水平滚动，
        当页面比较大的时候，它会重新排版，将页面缩小至适合当前分辨率。
        当页面比较小的时候，它会使用默认的缩放的比率进行显示，也方便用户缩放到合适的比率。
        当页面通过竖屏模式查看时，是不会有水平滚动的*/
        webSettings.setDisplayZoomControls(false);//是否支持屏幕缩放控件

        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式

        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // LOAD_NO_CACHE skips the HTTP cache, so each load fetches from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        String dbPath = context.getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dbPath);//设置webView数据库的存储路径
        webSettings.setGeolocationDatabasePath(context.getFilesDir().getPath());//可以设置WebView是否启用地理定位
        //启用Js数据库 存储的数据除非代码删除，否则一直存在手机里
        webSettings.setDomStorageEnabled(true);

        webSettings.setMediaPlaybackRequiresUserGesture(false);//是否开启自动播放
        // Mixed content mode exists only from API 21, hence the version check; compatibility mode
        // lets some insecure subresources load on a secure page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5以上
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Remote debugging follows the app's debuggable flag, so builds that are not debuggable
        // keep it off.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        WebView.setWebContentsDebuggingEnabled(debuggable);//表示允许在手机安装 chrome 登录 chrome://inspect/#devices 页面调试测试 WebView
        AutoSizeWebView.setWebContentsDebuggingEnabled(debuggable);
    }

    /**
     * Returns false when there is no origin or nothing has been loaded; otherwise it compares
     * scheme and host ignoring case, and port exactly. Uri.getPort gives -1 when no port is
     * written, so a loaded https url without a port does not match an https origin naming port
     * 443.
     */
    private boolean isLoadedOrigin(Uri origin) {
        if (origin == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri loaded = Uri.parse(url);
        String scheme = loaded.getScheme();
        String host = loaded.getHost();
        return scheme != null && scheme.equalsIgnoreCase(origin.getScheme())
                && host != null && host.equalsIgnoreCase(origin.getHost())
                && loaded.getPort() == origin.getPort();
    }

    private void initX5WebView() {
        // Uses the same interception rule as the platform client.
        x5WebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {//重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开
                return url.contains(INTERCEPT_URL);//true 表示停止加载网页，false 表示继续加载网页,false WebView加载网页就是调用loadUrl（）或postUrl两种情况
            }
        });
        x5WebView.setWebChromeClient(new com.tencent.smtt.sdk.WebChromeClient() {
            // Both overrides defer to the default alert and confirm handling.
            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }
        });
        x5WebView.setHorizontalScrollBarEnabled(false);
        x5WebView.setVerticalScrollBarEnabled(false);
        com.tencent.smtt.sdk.WebSettings webSetting = x5WebView.getSettings();
        webSetting.setJavaScriptEnabled(true);//JS是必须打开的
        webSetting.setCacheMode(com.tencent.smtt.sdk.WebSettings.LOAD_NO_CACHE);//缓存模式
        webSetting.setSupportZoom(true);   //支持页面缩放
        webSetting.setBuiltInZoomControls(true);    //使用内置缩放
        webSetting.setDisplayZoomControls(false);//是否支持屏幕缩放控件

        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);

        webSetting.setDefaultTextEncodingName("utf-8");//设置编码格式

        // NARROW_COLUMNS is used here, unlike SINGLE_COLUMN on the platform path.
        webSetting.setLayoutAlgorithm(com.tencent.smtt.sdk.WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSetting.setAllowFileAccess(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);

        //声音是否可以和用户手势分开，即声音是否不用用户点击了就可以播放
        webSetting.setMediaPlaybackRequiresUserGesture(false);
        // 启用应用缓存
        webSetting.setAppCacheEnabled(true);
        // 启动DOM storage API功能
        webSetting.setDomStorageEnabled(true);
        //支持多窗口
        webSetting.supportMultipleWindows();
        //允许访问 Content Provider
        webSetting.setAllowContentAccess(true);
        //让JavaScript自动打开窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        //提高渲染的优先级
        webSetting.setRenderPriority(com.tencent.smtt.sdk.WebSettings.RenderPriority.HIGH);
        //设置webView数据库的存储路径
        String dbPath = context.getDir("database", Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dbPath);
        //可以设置WebView是否启用地理定位
        webSetting.setGeolocationDatabasePath(context.getFilesDir().getPath());
        //启用Js数据库 存储的数据除非代码删除，否则一直存在手机里
        webSetting.setDomStorageEnabled(true);

        // Debugging follows the debuggable flag here as well, for the X5 engine classes.
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        com.tencent.smtt.sdk.WebView.setWebContentsDebuggingEnabled(debuggable);
        AutoSizeX5WebView.setWebContentsDebuggingEnabled(debuggable);
    }


    public interface ValueCallbackListener {
        void onReceiveValue(String value);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // checkUrl is filled from url on the first key press when it is still unset, so without
        // finshCheckUrl the stop point is whatever url was last loaded before that press.
        if (TextUtils.isEmpty(checkUrl)) {
            checkUrl = url;
        }
        // Back goes one step through page history unless the current entry is already at checkUrl;
        // otherwise false leaves the key unconsumed. For example, if checkUrl is /home and the
        // current entry ends with /home, finish returns true and the key is not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (useX5WebView) {
                if (x5WebView != null && x5WebView.canGoBack() && !finishX5(checkUrl)) {
                    x5WebView.goBack();
                    return true;
                }
            } else {
                if (webView != null && webView.canGoBack() && !finishWebView(checkUrl)) {
                    webView.goBack();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when there is an entry before the current one and the current entry's url ends with the
     * given suffix; at index 0 it returns false.
     */
    private boolean finishX5(String url) {
        WebBackForwardList webBackForwardList = x5WebView.copyBackForwardList();
        if (webBackForwardList.getCurrentIndex() > 0) {
            String historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
            Log.e("historyUrl", historyUrl);
            return historyUrl.endsWith(url); // 判断历史记录url与指定url是否相同
        }
        return false;
    }

    private boolean finishWebView(String url) {
        android.webkit.WebBackForwardList webBackForwardList = webView.copyBackForwardList();
        if (webBackForwardList.getCurrentIndex() > 0) {
            String historyUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
            Log.e("historyUrl", historyUrl);
            return historyUrl.endsWith(url); // 判断历史记录url与指定url是否相同
        }
        return false;
    }

    /**
     * Clears the active engine's cache, including disk files because of the true argument, along
     * with its back/forward history and form data; it does nothing when the view was never created
     * or has been destroyed.
     */
    public CommonWebView clearCache() {
        if (useX5WebView) {
            if (x5WebView != null) {
                x5WebView.clearCache(true);
                x5WebView.clearHistory();
                x5WebView.clearFormData();
            }
        } else {
            if (webView != null) {
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
            }

        }
        return this;
    }


    /**
     * Clears first while the view still exists, then stops loading, detaches children and the
     * client, and destroys and nulls the view, so later clearCache, destroy and onKeyDown calls
     * skip it. loadUrl must not follow. The X5 path also clears all X5 WebView caches for the
     * context.
     */
    public CommonWebView destroy() {
        clearCache();
        if (useX5WebView) {
            if (x5WebView != null) {
                x5WebView.stopLoading();
                x5WebView.clearHistory();
                x5WebView.removeAllViewsInLayout();
                x5WebView.removeAllViews();
                x5WebView.setWebViewClient(null);
                x5WebView.destroy();
                x5WebView = null;
                QbSdk.clearAllWebViewCache(context, true);
            }
        } else {
            if (webView != null) {
                webView.stopLoading();
                webView.clearHistory();
                webView.removeAllViewsInLayout();
                webView.removeAllViews();
                webView.setWebViewClient(null);
                webView.destroy();
                webView = null;
            }

        }
        return this;
    }
}
