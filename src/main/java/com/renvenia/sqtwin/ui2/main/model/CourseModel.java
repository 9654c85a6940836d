/*
 * Builds the three course requests from the CourseApi service on the shared api client, passes
 * each one through RxSchedulers.io_main(), and returns it for the presenter to subscribe to.
 */
package com.renvenia.sqtwin.ui2.main.model;

import android.text.TextUtils;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui2.main.contract.CourseContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import rx.Observable;

public class CourseModel extends InitModel implements CourseContract.Model {


    @Override
    public Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode() {
        return api.getApiService(CourseApi.class).getClassSeriesByClientCode("100")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer seriesId) {
        // The member id is sent only when one is stored. TextUtils.isEmpty is true for both null
        // and "", so a stored id of "" goes out as null, while an id such as "42" passes through
        // unchanged.
        return api.getApiService(CourseApi.class).findAllClass("103",
                        TextUtils.isEmpty(UserPreference.getMemberId()) ? null : UserPreference.getMemberId(), seriesId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition() {

        // Uses the same "103" code as findAllClass, with "0" for the other two query arguments.
        return api.getApiService(CourseApi.class).queryBillingCondition("103", "0", "0")
                .compose(RxSchedulers.io_main());
    }

}
