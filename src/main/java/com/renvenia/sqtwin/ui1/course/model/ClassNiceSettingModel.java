/*
 * Supplies the common-use class requests for ClassNiceSettingContract through the default API
 * service. It reads the member id from UserPreference for the per-user calls and applies
 * RxSchedulers.io_main() to each Observable it returns.
 */
package com.renvenia.sqtwin.ui1.course.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.course.bean.SaveCommonUseClassDto;
import com.renvenia.sqtwin.ui1.course.contract.ClassNiceSettingContract;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import rx.Observable;

public class ClassNiceSettingModel extends InitModel implements ClassNiceSettingContract.Model {
    @Override
    public Observable<ComRespose<List<ClassInforBean>>> findCommonUseClass() {
        // Both lookups pass the same fixed "103" argument; only this one is scoped by member id.
        return api.getDefault().findCommonUseClass(UserPreference.getMemberId(), "103")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<ClassInforBean>>> findEnableAddClass() {
        return api.getDefault().findEnableAddClass("103").compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> updateClass(List<Integer> classTypeIdList) {
        // The stored member id is parsed and sent as projectId. Integer.parseInt throws
        // NumberFormatException here, before any Observable is returned, when that id is not a
        // decimal integer.
        int projectId = Integer.parseInt(UserPreference.getMemberId());
        SaveCommonUseClassDto body = new SaveCommonUseClassDto(classTypeIdList, projectId);
        return api.getDefault().updateClass(body).compose(RxSchedulers.io_main());
    }
}
