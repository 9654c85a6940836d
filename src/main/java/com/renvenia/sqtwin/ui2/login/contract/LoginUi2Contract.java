/*
 * Declares the view, model and presenter for the second login screen. This covers account login
 * with an optional captcha, loading the user from a token, version check, network diagnosis and
 * its report, and SMS-based phone binding. Each presenter method pairs with a model method that
 * returns an Observable, and results return through the matching View callback or BaseView's error
 * tip.
 */
package com.renvenia.sqtwin.ui2.login.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkBean;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.other.CaptchaBase64Data;

import rx.Observable;

/**
 * 新版登录：登录（必要时图形验证码）、绑定手机、缓存登录信息、版本检查、网络检测与上报
 */
public class LoginUi2Contract {

    public interface View extends BaseView {
        /**
         * Receives the TokenBean whether or not the login succeeded, so the view decides what
         * happens next from its contents.
         */
        void returnLoginData(TokenBean tokenBean);

        void returnCaptchaBase64(CaptchaBase64Data data);

        void returnUserInfo(Boolean success);

        void returnVersion(VersionInforBean versionInforBean);

        void returnCheckDNSResult(NetWorkInfo info);

        void onSendSMSSuccess();

        void onBindPhoneSuccess();
    }

    public interface Model {
        /**
         * Login yields a TokenBean directly rather than a ComRespose wrapper, unlike the other
         * network calls here.
         */
        Observable<TokenBean> getLoginRequest(String account, String password, String code, String captchaToken);

        Observable<ComRespose<CaptchaBase64Data>> createCaptchaBase64(int width, int height);

        Observable<Boolean> loadingUserToken(TokenBean tokenBean);

        Observable<ComRespose<VersionInforBean>> updateVersion();

        Observable<NetWorkInfo> checkDNSInfor();

        Observable<ComRespose<Object>> doNetWorkInfo(NetWorkBean bean);

        /**
         * SMS and bind calls take the authorization string from the caller instead of building it
         * from stored preferences.
         */
        Observable<ComRespose<Object>> onSendSMS(String authorization, String phone);

        Observable<ComRespose<Object>> onBindPhone(String authorization, String phone, String userId, String code);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLoginRequest(String account, String password, String code, String captchaToken);

        public abstract void createCaptchaBase64(int width, int height);

        public abstract void LoadingUserData(TokenBean tokenBean);

        public abstract void updateVersion();

        public abstract void checkDNSInfor();

        public abstract void doNetWorkInfo(NetWorkBean bean);

        public abstract void onSendSMS(String authorization, String phone);

        public abstract void onBindPhone(String authorization, String phone, String userId, String code);
    }
}
