/*
 * Holds the requests shared by the old and new main screens: preferences, expiry, messages, UI
 * version record, mini-program code, version check, seasonal video and location. Each method wraps
 * one API call from UserApi, HomeApi or CommonApi and applies RxSchedulers.io_main, so nothing is
 * sent until a presenter subscribes. There is no state between calls. The member id and version
 * code are read fresh at each call.
 */
package com.renvenia.sqtwin.ui1.main.model;

import com.renvenia.sqtwin.api.HomeApi;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.login.model.LoginModel;
import com.renvenia.sqtwin.ui1.main.contract.MainMustContract;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.api.UserApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.UiRecordBean;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

/**
 * 主页面（新旧两版）公共请求
 */
public class MainMustModel extends InitModel implements MainMustContract.Model {

    @Override
    public Observable<ComRespose<Object>> savePreference(UserPreferenceDTO userPreferenceDTO) {
        return api.getApiService(UserApi.class).savePreference(userPreferenceDTO)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<PreferenceSettingBean>>> getUserPreference(String[] typeCodes) {
        // The array is converted with Arrays.asList. An empty array sends an empty list, and a
        // null array throws at this line before any request is built.
        return api.getApiService(UserApi.class).getUserPreference(Arrays.asList(typeCodes))
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> findUserExpireTime() {
        return api.getApiService(HomeApi.class).findUserExpireTime()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<MessageInfoBean>> getMessage(String typeCode) {
        return api.getApiService(HomeApi.class).getMessage(typeCode)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 记录使用的界面版本：新版 3，旧版 2
     */
    @Override
    public Observable<ComRespose<Object>> saveUiRecords(boolean isUi2) {
        // The member id is read at call time, so the record belongs to whoever is logged in when
        // this runs.
        UiRecordBean bean = new UiRecordBean(UserPreference.getMemberId());
        bean.setUiVersion(isUi2 ? 3 : 2);
        return api.getApiService(UserApi.class).saveUiRecords(bean)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<String>> getCMiniCode() {
        return api.getApiService(HomeApi.class).getCMiniCode()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<VersionInforBean>> UpdateVersion() {
        // Reuses the static version lookup from LoginModel and the same second argument as
        // LoginModel.updateVersion, so both checks send identical requests.
        return api.getApiService(HomeApi.class).checkVersion(LoginModel.getVersionCode(), "100")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<NewYearInfo>> getNewYearVideo() {
        return api.getApiService(HomeApi.class).getNewYearVideo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> postLocation(LocationBean locationBean) {
        // The location bean is sent as given. This method neither fills nor validates it.
        return api.getApiService(CommonApi.class).doLocation(locationBean)
                .compose(RxSchedulers.io_main());
    }
}
