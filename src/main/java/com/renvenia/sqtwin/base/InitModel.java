/*
 * Base for model classes: it holds the shared Api instance and offers a call that stores a token,
 * starts the scheduled timer and emits the resulting login state.
 */
package com.renvenia.sqtwin.base;

import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.app.BaseApplication;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Emitter;
import rx.Observable;

/**
 * description：初始化model基类
 */

public class InitModel {
    public final Api api = Api.getInstance();

    protected InitModel() {

    }

    /**
     * 加载
     */
    public Observable<Boolean> loadingUserToken(TokenBean token) {
        // Nothing runs until subscription. Then it saves the token, starts the timer, emits
        // UserPreference.isLogin() once and completes. io_main runs the work on an IO thread and
        // delivers the result on the main thread.
        return Observable.create((Emitter<Boolean> emitter) -> {
            UserPreference.setTokenInfo(token);
            //开启定时器
            BaseApplication.getAppContext().startDtoScheduled();
            emitter.onNext(UserPreference.isLogin());
            emitter.onCompleted();
        }, Emitter.BackpressureMode.BUFFER).compose(RxSchedulers.io_main());
    }

}
