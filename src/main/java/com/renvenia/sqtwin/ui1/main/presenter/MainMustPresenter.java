/*
 * Runs the requests the home screens share: saving and reading user preferences, the account
 * expiry notice, messages by type, recording which UI version is shown, the mini-program code,
 * update checks, the new-year video and location upload. Every method subscribes to one model
 * observable and adds the subscription to mRxManage; the presenter keeps no fields of its own.
 * Replies are split on their success flag, and for the requests the view waits on, both a false
 * flag and a transport error go to showErrorTip with the method name as tag.
 */
package com.renvenia.sqtwin.ui1.main.presenter;

import android.text.TextUtils;

import com.renvenia.sqtwin.ui1.main.contract.MainMustContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

/**
 * 主页面（新旧两版）公共请求。后台自动进行的请求（版本、新年视频、小程序码、定位）失败时只记日志。
 */
public class MainMustPresenter extends MainMustContract.Presenter {

    @Override
    public void savePreference(SystemDictVOSBean bean) {
        // The dictionary type id and the chosen item's id are all the server receives; the rest of
        // bean stays local.
        UserPreferenceDTO dto = new UserPreferenceDTO(bean.getDictTypeId(), bean.getId());
        mRxManage.add(mModel.savePreference(dto)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if (respose.success) {
                            // The original bean is handed back with true so the view knows which
                            // option was saved; a failed save never reaches this call and goes to
                            // showErrorTip instead.
                            mView.returnSaveUserPreference(true, bean);
                        } else {
                            mView.showErrorTip("savePreference", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("savePreference", message);
                    }
                }));
    }

    @Override
    public void getUserPreference(String[] typeCodes) {
        // typeCodes goes to the model as given. When success is true but data is null or empty,
        // the view also gets no error tip, so it hears nothing at all.
        mRxManage.add(mModel.getUserPreference(typeCodes)
                .subscribe(new BaseSubscriber<ComRespose<List<PreferenceSettingBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<PreferenceSettingBean>> respose) {
                        if (respose.success) {
                            // 页面取第一项，没有数据时不回调
                            if (respose.data != null && !respose.data.isEmpty()) {
                                mView.returnUserPreference(respose.data);
                            }
                        } else {
                            mView.showErrorTip("getUserPreference", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getUserPreference", message);
                    }
                }));
    }

    /**
     * 账号临近到期时给出提示文字；已到期由服务端以失败返回提示
     */
    @Override
    public void findUserExpireTime() {
        mRxManage.add(mModel.findUserExpireTime()
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if (respose.success) {
                            // The null check must come first: String.valueOf(null) yields the text
                            // "null", which isEmpty would accept and the view would display. Any
                            // non-null data, not only a string, is turned into text the same way.
                            if (respose.data != null && !TextUtils.isEmpty(String.valueOf(respose.data))) {
                                mView.returnUserExpireTime(String.valueOf(respose.data));
                            }
                        } else {
                            mView.showErrorTip("findUserExpireTime", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("findUserExpireTime", message);
                    }
                }));
    }

    @Override
    public void getMessage(String type) {
        mRxManage.add(mModel.getMessage(type)
                .subscribe(new BaseSubscriber<ComRespose<MessageInfoBean>>() {
                    @Override
                    protected void _onNext(ComRespose<MessageInfoBean> respose) {
                        if (respose.success) {
                            // type is echoed back with the data so one view callback can tell
                            // apart replies to different message types.
                            mView.returnMessage(respose.data, type);
                        } else {
                            mView.showErrorTip("getMessage", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getMessage", message);
                    }
                }));
    }

    @Override
    public void saveUiRecords(boolean isUi2) {
        mRxManage.add(mModel.saveUiRecords(isUi2)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Only the success flag reaches the view and msg is dropped; a transport
                        // error is reported as false, so the view gets a boolean for either
                        // outcome.
                        mView.returnSaveUiResult(respose.success);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnSaveUiResult(false);
                    }
                }));
    }

    /**
     * 小程序码保存到本地（扫码验证、账户页显示）
     */
    @Override
    public void getCMiniCode() {
        mRxManage.add(mModel.getCMiniCode()
                .subscribe(new BaseSubscriber<ComRespose<String>>() {
                    @Override
                    protected void _onNext(ComRespose<String> respose) {
                        // Only a non-empty code overwrites the stored one; a success-false reply
                        // or empty data leaves any earlier stored code in place and is not logged.
                        if (respose.success && !TextUtils.isEmpty(respose.data)) {
                            UserPreference.setQRCode(respose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.loge("getCMiniCode: " + message);
                    }
                }));
    }

    @Override
    public void getUpdateApkRequest() {
        mRxManage.add(mModel.UpdateVersion()
                .subscribe(new BaseSubscriber<ComRespose<VersionInforBean>>() {
                    @Override
                    protected void _onNext(ComRespose<VersionInforBean> respose) {
                        if (respose.success) {
                            // data is passed as received, so any decision about whether an update
                            // is needed lies with the view.
                            mView.returnUpdateVersion(respose.data);
                        } else {
                            LogUtils.loge("getUpdateApkRequest: " + respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.loge("getUpdateApkRequest: " + message);
                    }
                }));
    }

    /**
     * 只有配置了视频才回调
     */
    @Override
    public void getNewYearVideo() {
        mRxManage.add(mModel.getNewYearVideo()
                .subscribe(new BaseSubscriber<ComRespose<NewYearInfo>>() {
                    @Override
                    protected void _onNext(ComRespose<NewYearInfo> respose) {
                        // The checks run left to right, so getPlayUrl is only called on non-null
                        // data.
                        if (respose.success && respose.data != null && !TextUtils.isEmpty(respose.data.getPlayUrl())) {
                            mView.returnNewYearVideo(respose.data);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.loge("getNewYearVideo: " + message);
                    }
                }));
    }

    @Override
    public void postLocation(LocationBean locationBean) {
        mRxManage.add(mModel.postLocation(locationBean)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // A successful upload has no follow-up; only failures are logged.
                        if (!respose.success) {
                            LogUtils.loge("postLocation: " + respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.loge("postLocation: " + message);
                    }
                }));
    }
}
