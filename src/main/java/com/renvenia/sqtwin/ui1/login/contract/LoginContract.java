/*
 * Declares the three roles of the old login screen. Model returns an Observable for each request.
 * Presenter has methods that mostly share the model's names, return nothing, and subscribe to
 * those Observables. View receives every outcome through callbacks. In LoginPresenter,
 * LoadingUserData drives loadingUserToken and always answers through returnUserInfo, while the
 * other presenter methods report errors through the inherited showErrorTip.
 */
package com.renvenia.sqtwin.ui1.login.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;

import rx.Observable;

/**
 * 旧版登录：登录、绑定手机、缓存登录信息、版本检查、网络检测
 */
public class LoginContract {

    public interface View extends BaseView {
        void returnLoginData(TokenBean tokenBean);

        /**
         * Receives whether the stored token counts as logged in. LoginPresenter sends false on
         * error as well.
         */
        void returnUserInfo(Boolean success);

        void returnVersion(VersionInforBean versionInforBean);

        void returnCheckDNSResult(NetWorkInfo netWorkInfo);

        void onSendSMSSuccess();

        void onBindPhoneSuccess();
    }

    public interface Model {
        /**
         * Resolves with the TokenBean whether login succeeded or not. The caller checks the bean
         * itself.
         */
        Observable<TokenBean> getLoginRequest(String account, String password);

        Observable<Boolean> loadingUserToken(TokenBean tokenBean);

        Observable<ComRespose<VersionInforBean>> updateVersion();

        Observable<NetWorkInfo> checkDNSInfor();

        Observable<ComRespose<Object>> onSendSMS(String authorization, String phone);

        Observable<ComRespose<Object>> onBindPhone(String authorization, String phone, String userId, String code);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getLoginRequest(String account, String password);

        public abstract void LoadingUserData(TokenBean tokenBean);

        public abstract void updateVersion();

        public abstract void checkDNSInfor();

        public abstract void onSendSMS(String authorization, String phone);

        public abstract void onBindPhone(String authorization, String phone, String userId, String code);
    }
}
