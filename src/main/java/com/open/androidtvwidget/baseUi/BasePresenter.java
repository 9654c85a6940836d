package com.open.androidtvwidget.baseUi;

import android.content.Context;

import com.norsatec.common_lib.base.baserx.RxManager;

/**
 * MVP Presenter 基类。mContext 是宿主 Activity（由 BaseActivity/BaseFragment 设置），
 * mRxManage 收集本 Presenter 的订阅，在页面销毁时统一取消。
 */
public abstract class BasePresenter<T, E> {
    public Context mContext;
    public E mModel;
    public T mView;
    public RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /**
     * setVM 之后调用，子类可在这里做初始请求。
     */
    public void onStart() {
    }

    public void onDestroy() {
        mRxManage.clear();
    }
}
