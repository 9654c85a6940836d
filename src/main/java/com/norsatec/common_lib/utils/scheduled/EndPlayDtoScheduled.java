/*
 * Uploads the watch records held by EndPlayInforManager every 60 seconds, on the io scheduler,
 * while a user is logged in. start builds one interval subscription per Application and ignores
 * repeat calls while it is live; exit cancels it. Ticks that arrive while logged out are skipped,
 * and concatMap runs the uploads one after another, so a slow upload delays the next one rather
 * than overlapping it.
 */
package com.norsatec.common_lib.utils.scheduled;

import android.app.Application;
import android.content.Context;

import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.base.BaseApi;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 定时上传本地观看记录（已登录时每 60 秒一次）
 */
public class EndPlayDtoScheduled {
    private static final long PERIOD_SECONDS = 60;
    private static Subscription subscription;
    private static Application startedFor;

    /**
     * 开始定时上传；已在运行时不重复开始
     */
    public static synchronized void start(Context context) {
        Application app = (Application) context.getApplicationContext();
        // Registers the Application with AppUtils so that UserPreference.isLogin can read
        // preferences from the io thread.
        AppUtils.init(app);
        // A live subscription for the same Application makes this a no-op; otherwise any old
        // subscription is cancelled and a new one starts.
        if (subscription != null && !subscription.isUnsubscribed() && startedFor == app) {
            return;
        }
        exit();
        startedFor = app;
        // The first upload is 60 seconds after start. takeWhile ends the stream once AppUtils
        // holds a different Application, and onErrorReturn turns a failed upload into false so one
        // error does not end the timer.
        subscription = Observable.interval(PERIOD_SECONDS, PERIOD_SECONDS, TimeUnit.SECONDS, Schedulers.io())
                .takeWhile(tick -> AppUtils.getApp() == app)
                .filter(tick -> UserPreference.isLogin())
                .concatMap(tick -> EndPlayInforManager.uploadPending(
                        BaseApi.getInstance(GlobalContent.MODULE_PATH.BASE_URL, GlobalContent.MODULE_PATH.CLIENT_CODE,
                                GlobalContent.MODULE_PATH.AUTHORIZATION).getApiService(PlayApi.class),
                        GlobalContent.MODULE_PATH.CLIENT_CODE)
                        .onErrorReturn(e -> false))
                .subscribe(ok -> {
                }, Throwable::printStackTrace);
    }

    /**
     * 停止定时上传
     */
    public static synchronized void exit() {
        // Does nothing when no subscription was started.
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
