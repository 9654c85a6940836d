/*
 * Ties one owner's bus registrations and subscriptions together. on registers a subject with the
 * shared RxBus, records the (tag, observable) pair and subscribes on the main thread. clear
 * cancels every subscription first, then unregisters each recorded pair from the bus.
 */
package com.norsatec.common_lib.base.baserx;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 管理订阅和事件总线的注册，clear() 时统一取消
 */
public class RxManager {
    public RxBus mRxBus = RxBus.getInstance();
    /**
     * 本管理器注册过的事件 (tag, 事件流)，clear() 时逐个注销
     */
    private final List<Object[]> mObservables = new ArrayList<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 监听事件总线上的 tag，回调在主线程执行
     */
    public <T> void on(String eventName, Action1<T> action1) {
        Observable<T> observable = mRxBus.register(eventName);
        synchronized (mObservables) {
            mObservables.add(new Object[]{eventName, observable});
        }
        // Errors are printed, not rethrown, and after the first error this subscription stops
        // receiving events.
        mCompositeSubscription.add(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(action1, Throwable::printStackTrace));
    }

    /**
     * 单纯的订阅管理
     */
    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /**
     * 取消所有订阅并注销事件
     */
    public void clear() {
        // CompositeSubscription.clear unsubscribes everything but keeps the composite usable, so
        // on and add still work after clear.
        mCompositeSubscription.clear();
        synchronized (mObservables) {
            for (Object[] pair : mObservables) {
                // Without this step the bus keeps the tag's subject, and post goes on sending to
                // it.
                mRxBus.unregister(pair[0], (Observable<?>) pair[1]);
            }
            mObservables.clear();
        }
    }

    /**
     * 发送事件
     */
    public void post(Object tag, Object content) {
        mRxBus.post(tag, content);
    }
}
