/*
 * Builds the two account requests for the remaining-time screen, account info and account balance,
 * from AccountApi for SurplusTimePresenter, each scheduled with RxSchedulers.io_main.
 */
package com.renvenia.sqtwin.ui1.personal.model;

import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.personal.contract.SurplusTimeContract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;

import rx.Observable;

public class SurplusTimeModel extends InitModel implements SurplusTimeContract.Model{
    @Override
    public Observable<ComRespose<AccountBaseInfor>> getUserInfo() {
        // This call gets its service from the Api singleton rather than from the inherited api
        // field that getSurplusTimeData uses.
        return Api.getInstance().getApiService(AccountApi.class)
                .getAccountInfo()
                .compose(RxSchedulers.<ComRespose<AccountBaseInfor>>io_main());
    }

    @Override
    public Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData() {
        // The balance response is returned whole; the presenter picks out the per-class-type list.
        return api.getApiService(AccountApi.class)
                .queryAccountBalance()
                .compose(RxSchedulers.<ComRespose<AccountBalanceInfo>>io_main());
    }


}
