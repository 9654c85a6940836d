/*
 * Wraps the account, user and common API services for the profile screen. Each method gets the
 * matching service from the shared api client, forwards its arguments, and returns the call passed
 * through RxSchedulers.io_main(). Two methods build their request bodies here. They read the
 * member id from UserPreference at call time, so they send whatever id is stored at the moment
 * they are invoked.
 */
package com.renvenia.sqtwin.ui2.main.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui2.main.contract.MeContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.api.UserApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.FeedbackBody;
import com.norsatec.common_lib.bean.UiRecordBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class MeModel extends InitModel implements MeContract.Model {

    @Override
    public Observable<ComRespose<AccountBaseInfor>> getUserInfo() {
        return api.getApiService(AccountApi.class).getAccountInfo()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<PreferenceSettingBean>>> getAppFunction(String[] userPreferenceType) {
        // Arrays.asList wraps the key array as a fixed-size list backed by it, so the keys are
        // sent in array order. A null array throws here before any request is built.
        return api.getApiService(UserApi.class).getAppFunction(Arrays.asList(userPreferenceType))
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<PreferenceSettingBean>>> getUserPreference(String[] userPreferenceType) {
        // Uses the same array-to-list conversion as getAppFunction, but sends it to the user
        // preference endpoint.
        return api.getApiService(UserApi.class).getUserPreference(Arrays.asList(userPreferenceType))
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> savePreference(UserPreferenceDTO userPreferenceDTO) {
        return api.getApiService(UserApi.class).savePreference(userPreferenceDTO)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData(int page, int pageSize, String sort) {
        // The page, page size and sort text are forwarded with no range or format check in this
        // method.
        return api.getApiService(AccountApi.class).queryAccountBalancePage(page, pageSize, sort)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<StudyRecordForDay>>> getRecords(Integer length) {
        // The day count is sent alongside a fixed "100" code, the same code CourseModel sends when
        // it looks up series.
        return api.getApiService(UserApi.class).queryLearningRecordsForDay("100", length)
                .compose(RxSchedulers.io_main());
    }

    /**
     * 更新UI
     */
    @Override
    public Observable<ComRespose<Object>> saveUiRecords(boolean isUseNew) {
        // A new record is made on every call, using the member id stored at that moment.
        UiRecordBean bena=new UiRecordBean(UserPreference.getMemberId());
        //覆盖
        bena.setUiVersion(isUseNew?3:2);
        // The record carries the version picked above: saveUiRecords(true) posts 3 and
        // saveUiRecords(false) posts 2.
        return api.getApiService(UserApi.class).saveUiRecords(bena)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> inputFeedbackInit(String content) {
        // The feedback text is paired with the current member id and posted through CommonApi
        // rather than UserApi.
        FeedbackBody feedbackBody=new FeedbackBody(content, UserPreference.getMemberId());
        return api.getApiService(CommonApi.class).doFeedback(feedbackBody)
                .compose(RxSchedulers.io_main());
    }
}
