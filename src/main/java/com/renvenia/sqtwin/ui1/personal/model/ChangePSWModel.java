/*
 * Builds the password-change request for the change-password screen and hands it to the presenter
 * as an Observable.
 */
package com.renvenia.sqtwin.ui1.personal.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.personal.contract.ChangePSWContract;
import com.norsatec.common_lib.api.CommonApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

/**
 * 更换密码界面
 * Model
 */
public class ChangePSWModel extends InitModel implements ChangePSWContract.Model {

    @Override
    public Observable<ComRespose<Object>> postChangePWD(String oldPWD, String newPWD) {
        // Sends the old and new password, in that order, to CommonApi.updatePWD, then applies
        // RxSchedulers.io_main so the presenter's callbacks follow that shared scheduling.
        return api.getApiService(CommonApi.class)
                .updatePWD(oldPWD,newPWD)
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
