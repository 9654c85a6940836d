/*
 * Base RxJava subscriber that wraps a request with an optional loading dialog and turns failures
 * into user-facing messages. onStart shows the dialog when the flag is set. onNext forwards to
 * _onNext, and onCompleted or onError closes the dialog. onError builds a message from the network
 * state and the exception type and passes it to _onError. The showDialog flag is read both at
 * start and at end, so change it only before subscribing.
 */
package com.renvenia.sqtwin.baserx;

import android.app.Activity;
import android.content.Context;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.app.BaseApplication;
import com.open.androidtvwidget.dialog.LoadingDialog;
import com.norsatec.common_lib.base.baserx.ServerException;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.NetWorkUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;

/**
 * 处理返回的数据
 * 分别处理执行开始（加载框），错误处理
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    /**
     * 是否显示LoadingDialog
     */
    private boolean showDialog;
    private Context mContext;
    private String msg;

    //提供开启，关闭LoadingDialog 方法
    public void showDialog() {
        showDialog = true;
    }

    public void hideDialog() {
        showDialog = false;
    }

    /**
     * 显示指定文字加载框
     */
    public RxSubscriber(Context context, String msg, boolean showDialog) {
        // When showDialog is true, context must be an Activity, because onStart casts it.
        this.mContext = context;
        this.msg = msg;
        this.showDialog = showDialog;
    }

    /**
     * 显示默认文字
     */
    public RxSubscriber(Context context) {
        // Defaults to the loading text from the string resource and no dialog.
        this(context, BaseApplication.getAppContext().getString(R.string.loading), false);
    }

    public RxSubscriber(Context context, boolean showDialog) {
        this(context, BaseApplication.getAppContext().getString(R.string.loading), showDialog);
    }

    @Override
    public void onCompleted() {
        if (showDialog) {
            LoadingDialog.cancelDialogForLoading();
        }
    }

    @Override
    public void onStart() {
        LogUtils.logd("检测ThrowableonStart");
        super.onStart();
        if (showDialog) {
            try {
                // Shows a dialog only when none is open, so overlapping requests share one dialog.
                // A ClassCastException from a non-Activity context is caught and printed.
                if (LoadingDialog.getmLoadingDialog() == null) {
                    LoadingDialog.showDialogForLoading((Activity) mContext, msg, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNext(T t) {
        LogUtils.logd("检测ThrowableonNext");
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        try {
            LogUtils.logd("检测Throwable onError:::" + e);
            if (e != null) {
                e.printStackTrace();
            }
            if (showDialog) {
                LoadingDialog.cancelDialogForLoading();
                LogUtils.logd("DialogForLoading取消了加载进度条");
            }
            // Connectivity is checked first, so any error while offline, even a ConnectException,
            // gets the no-network text. ConnectException is a subclass of SocketException, so it
            // has to be tested before SocketException to get the server message. Any other type
            // passes e.getMessage(), which may be null.
            if (!NetWorkUtils.isNetConnected(BaseApplication.getAppContext())) {
                _onError(BaseApplication.getAppContext().getString(R.string.no_net_error));
            } else if (e instanceof SocketTimeoutException) {
                _onError(BaseApplication.getAppContext().getString(R.string.no_net_error));
            } else if (e instanceof UnknownHostException) {
                _onError(BaseApplication.getAppContext().getString(R.string.no_net_error));
            } else if (e instanceof ConnectException) {
                _onError("服务器连接异常，请稍后重试");
            } else if (e instanceof ServerException) {
                _onError("服务器连接异常，请稍后重试");
            } else if (e instanceof SocketException) {
                _onError(BaseApplication.getAppContext().getString(R.string.no_net_error));
            } else {
                _onError(e.getMessage());
                LogUtils.logd("DialogForLoading网络访问错误");
            }
        } catch (Exception ex) {
            // If e is null, it matches no instanceof test, and e.getMessage() throws. That
            // exception is caught here and its own message is reported instead.
            _onError(ex.getMessage());
        }
    }

    /**
     * Receives each item after the logging in onNext.
     */
    protected abstract void _onNext(T t);

    /**
     * Receives the already translated message, never the raw Throwable.
     */
    protected abstract void _onError(String message);
}
