/*
 * Loads class series and the classes of one series from CourseApi. findAllClass sends the member
 * id only when one is stored, and getClassSeriesByClientCode sends a fixed client code. Both
 * results are composed with RxSchedulers.io_main and run when subscribed.
 */
package com.renvenia.sqtwin.ui1.main.model;

import android.text.TextUtils;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.main.contract.NiceClassContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import rx.Observable;

/**
 * 班型系列与班型
 */
public class NiceClassModel extends InitModel implements NiceClassContract.Model {

    /**
     * UserPreference.getMemberId is read twice. An empty value becomes null, for example an empty
     * stored id sends null, while id is passed through unchanged, null included.
     */
    @Override
    public Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer id) {
        //未登录时不带学员id
        return api.getApiService(CourseApi.class).findAllClass("103",
                        TextUtils.isEmpty(UserPreference.getMemberId()) ? null : UserPreference.getMemberId(), id)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The "100" literal here matches the second argument of both version checks.
     */
    @Override
    public Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode() {
        return api.getApiService(CourseApi.class).getClassSeriesByClientCode("100")
                .compose(RxSchedulers.io_main());
    }
}
