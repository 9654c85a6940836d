/*
 * Turns each login-screen action into an Observable with RxSchedulers.io_main applied. Most go
 * straight to LoginApi, the version check goes to HomeApi, and the network check runs a local
 * collection. The version code and network collection come from static helpers on LoginModel.
 */
package com.renvenia.sqtwin.ui2.login.model;

import com.renvenia.sqtwin.api.HomeApi;
import com.renvenia.sqtwin.api.LoginApi;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.login.model.LoginModel;
import com.renvenia.sqtwin.ui2.login.contract.LoginUi2Contract;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkBean;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.other.CaptchaBase64Data;

import rx.Observable;

/**
 * 新版登录
 */
public class LoginUi2Model extends InitModel implements LoginUi2Contract.Model {

    @Override
    public Observable<TokenBean> getLoginRequest(String account, String password, String code, String captchaToken) {
        return api.getApiService(LoginApi.class).login(account, password, code, captchaToken)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<CaptchaBase64Data>> createCaptchaBase64(int width, int height) {
        return api.getApiService(LoginApi.class).createCaptchaBase64(width, height)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<VersionInforBean>> updateVersion() {
        // Sends the installed version code from LoginModel.getVersionCode together with a fixed
        // "100" argument.
        return api.getApiService(HomeApi.class).checkVersion(LoginModel.getVersionCode(), "100")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<NetWorkInfo> checkDNSInfor() {
        // fromCallable defers LoginModel.collectNetWorkInfo until subscription, so it runs on the
        // subscribing scheduler, and an exception it throws arrives as onError instead of escaping
        // this method.
        return Observable.fromCallable(LoginModel::collectNetWorkInfo)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> doNetWorkInfo(NetWorkBean bean) {
        // The bean is sent as given; nothing here fills or checks its fields.
        return api.getApiService(LoginApi.class).doNetWorkInfo(bean)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> onSendSMS(String authorization, String phone) {
        // The authorization string is forwarded unchanged; nothing here adds the token type.
        return api.getApiService(LoginApi.class).sendSms(authorization, phone)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> onBindPhone(String authorization, String phone, String userId, String code) {
        return api.getApiService(LoginApi.class).bindPhone(authorization, phone, userId, code)
                .compose(RxSchedulers.io_main());
    }
}
