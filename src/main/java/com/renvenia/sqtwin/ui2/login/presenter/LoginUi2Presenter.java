/*
 * Carries out the login screen's requests. Each method subscribes to the matching model
 * Observable, adds the subscription to mRxManage, and turns the result into a View callback.
 * Wrapped replies reach the success callback only when success is set; otherwise, and on transport
 * errors, they go to showErrorTip with the method name as title. Network reports are only logged,
 * and user loading reports false on error instead of showing a tip.
 */
package com.renvenia.sqtwin.ui2.login.presenter;

import com.renvenia.sqtwin.ui2.login.contract.LoginUi2Contract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NetWorkBean;
import com.norsatec.common_lib.bean.NetWorkInfo;
import com.norsatec.common_lib.bean.TokenBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.other.CaptchaBase64Data;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.LogUtils;

/**
 * 新版登录
 */
public class LoginUi2Presenter extends LoginUi2Contract.Presenter {

    @Override
    public void getLoginRequest(String account, String password, String code, String captchaToken) {
        mRxManage.add(mModel.getLoginRequest(account, password, code, captchaToken)
                .subscribe(new BaseSubscriber<TokenBean>() {
                    @Override
                    protected void _onNext(TokenBean tokenBean) {
                        // 成功与失败（含需要验证码）都由页面按 tokenBean 处理
                        mView.returnLoginData(tokenBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only failures of the request itself land here, shown under the title
                        // "getLoginRequest"; nothing is retried.
                        mView.showErrorTip("getLoginRequest", message);
                    }
                }));
    }

    @Override
    public void createCaptchaBase64(int width, int height) {
        mRxManage.add(mModel.createCaptchaBase64(width, height)
                .subscribe(new BaseSubscriber<ComRespose<CaptchaBase64Data>>() {
                    @Override
                    protected void _onNext(ComRespose<CaptchaBase64Data> respose) {
                        // Captcha data is passed on only with success set and non-null data; a
                        // successful reply without data is shown as an error with its msg.
                        if (respose.success && respose.data != null) {
                            mView.returnCaptchaBase64(respose.data);
                        } else {
                            mView.showErrorTip("createCaptchaBase64", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("createCaptchaBase64", message);
                    }
                }));
    }

    /**
     * 网络检测结果上报，不打扰用户
     */
    @Override
    public void doNetWorkInfo(NetWorkBean bean) {
        mRxManage.add(mModel.doNetWorkInfo(bean)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Failures are written to the log only, so this method never calls back
                        // into the view.
                        if (!respose.success) {
                            LogUtils.loge("doNetWorkInfo: " + respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.loge("doNetWorkInfo: " + message);
                    }
                }));
    }

    @Override
    public void LoadingUserData(TokenBean tokenBean) {
        // 保存登录信息后返回是否已登录
        mRxManage.add(mModel.loadingUserToken(tokenBean)
                .subscribe(new BaseSubscriber<Boolean>() {
                    @Override
                    protected void _onNext(Boolean isLogin) {
                        mView.returnUserInfo(isLogin);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Any error is reported as not logged in rather than as a tip, so the view
                        // always hears back through returnUserInfo.
                        mView.returnUserInfo(false);
                    }
                }));
    }

    @Override
    public void updateVersion() {
        mRxManage.add(mModel.updateVersion()
                .subscribe(new BaseSubscriber<ComRespose<VersionInforBean>>() {
                    @Override
                    protected void _onNext(ComRespose<VersionInforBean> respose) {
                        // Unlike the captcha call, data is not checked here, so returnVersion can
                        // receive null.
                        if (respose.success) {
                            // data 为空表示已是最新版本
                            mView.returnVersion(respose.data);
                        } else {
                            mView.showErrorTip("updateVersion", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("updateVersion", message);
                    }
                }));
    }

    @Override
    public void checkDNSInfor() {
        mRxManage.add(mModel.checkDNSInfor()
                .subscribe(new BaseSubscriber<NetWorkInfo>() {
                    @Override
                    protected void _onNext(NetWorkInfo info) {
                        // The collected info is handed over unchanged; sending it to the server is
                        // left to doNetWorkInfo.
                        mView.returnCheckDNSResult(info);
                    }

                    @Override
                    protected void _onError(String message) {
                        // If collecting fails, a tip is shown and returnCheckDNSResult is not
                        // called.
                        mView.showErrorTip("checkDNSInfor", message);
                    }
                }));
    }

    @Override
    public void onSendSMS(String authorization, String phone) {
        mRxManage.add(mModel.onSendSMS(authorization, phone)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // The data of these Object replies is ignored; the success flag alone
                        // chooses between onSendSMSSuccess and an error tip.
                        if (respose.success) {
                            mView.onSendSMSSuccess();
                        } else {
                            mView.showErrorTip("onSendSMS", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("onSendSMS", message);
                    }
                }));
    }

    @Override
    public void onBindPhone(String authorization, String phone, String userId, String code) {
        mRxManage.add(mModel.onBindPhone(authorization, phone, userId, code)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Same rule as the SMS call: success leads to onBindPhoneSuccess, anything
                        // else leads to a tip titled "onBindPhone".
                        if (respose.success) {
                            mView.onBindPhoneSuccess();
                        } else {
                            mView.showErrorTip("onBindPhone", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("onBindPhone", message);
                    }
                }));
    }
}
