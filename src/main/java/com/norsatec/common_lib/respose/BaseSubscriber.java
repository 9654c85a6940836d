/*
 * Rx subscriber base that wraps a request. onStart may show a loading dialog over the top
 * Activity, and onNext hands data to _onNext. onError closes the dialog and maps the failure to
 * one of two fixed messages, or to the exception's own message, before calling _onError.
 * Subclasses implement only the two underscore methods.
 */
package com.norsatec.common_lib.respose;

import android.app.Activity;

import com.norsatec.common_lib.base.baserx.ServerException;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.NetWorkUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.open.androidtvwidget.dialog.LoadingDialog;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 处理返回的数据：可选的加载框（显示在栈顶页面上），错误转成提示文字
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    public static final String NO_NET_ERROR = "网络连接异常，请检查网络";
    public static final String SERVER_ERROR = "服务器连接异常，请稍后重试";
    private static final String DEFAULT_LOADING = "加载中…";

    private final boolean showDialog;
    private final String msg;

    /**
     * 不显示加载框
     */
    public BaseSubscriber() {
        this(false, DEFAULT_LOADING);
    }

    /**
     * showDialog 为 true 时显示默认文字的加载框
     */
    public BaseSubscriber(boolean showDialog) {
        this(showDialog, DEFAULT_LOADING);
    }

    /**
     * 显示指定文字的加载框
     */
    public BaseSubscriber(String loadingText) {
        this(true, loadingText);
    }

    private BaseSubscriber(boolean showDialog, String msg) {
        this.showDialog = showDialog;
        this.msg = msg;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showDialog) {
            try {
                Activity activity = ActivityUtils.getTopActivity();
                // Shows the dialog only when none is already showing, so overlapping requests
                // share one dialog. Any failure to show it is printed and ignored, so the request
                // still runs.
                if (activity != null && LoadingDialog.getmLoadingDialog() == null) {
                    LoadingDialog.showDialogForLoading(activity, msg, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCompleted() {
        // With showDialog set, both completion and error close the loading dialog.
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.logd("BaseSubscriber onError: " + e);
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
        // Connectivity is checked first, so with no network every error becomes NO_NET_ERROR
        // whatever its type. ConnectException extends SocketException, so it must be tested before
        // the SocketException branch or it would read as a network error instead of SERVER_ERROR.
        if (!NetWorkUtils.isNetConnected(AppUtils.getApp())) {
            _onError(NO_NET_ERROR);
        } else if (e instanceof SocketTimeoutException || e instanceof UnknownHostException) {
            _onError(NO_NET_ERROR);
        } else if (e instanceof ConnectException || e instanceof ServerException) {
            _onError(SERVER_ERROR);
        } else if (e instanceof SocketException) {
            _onError(NO_NET_ERROR);
        } else {
            // Any other error passes on its own message, which may be null.
            _onError(e == null ? null : e.getMessage());
        }
    }

    protected abstract void _onNext(T t);

    /**
     * 提示文字，可能为 null
     */
    protected abstract void _onError(String message);
}
