/*
 * Builds the two personal-center requests, logout and feedback, as Observables for
 * PersonCenterPresenter. Both read the current user from UserPreference at the moment they are
 * called, so the stored login must be in place before either is used.
 */
package com.renvenia.sqtwin.ui1.personal.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.personal.contract.PersonCenterContract;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.FeedbackBody;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;

public class PersonCenterModel extends InitModel implements PersonCenterContract.Model{
    @Override
    public Observable<ComRespose<Object>> getLogoutData() {
        // Logout sends a fixed Basic authorization value together with the stored access token and
        // member id; the response body is not read here.
        return api.getApiService(CommonApi.class)
                .loginOut("Basic c2FudGFvX3VzZXI6MTIzNDU2", UserPreference.getAccessToken(), UserPreference.getMemberId())
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> inputFeedbackInit(String content) {
        // The feedback body pairs the user's text with the stored member id as read at this call.
        FeedbackBody body = new FeedbackBody(content, UserPreference.getMemberId());
        return api.getApiService(CommonApi.class)
                .doFeedback(body)
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
