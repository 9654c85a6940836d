/*
 * Loads the user's account info and balance for the remaining-time screen. Each model request is
 * added to mRxManage, and a response with success set passes its data to the view. A refused
 * response or a request error shows its message through showErrorTip with an empty tag.
 */
package com.renvenia.sqtwin.ui1.personal.presenter;

import com.renvenia.sqtwin.ui1.personal.contract.SurplusTimeContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class SurplusTimePresenter extends SurplusTimeContract.Presenter{
    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new BaseSubscriber<ComRespose<AccountBaseInfor>>() {
                    @Override
                    protected void _onNext(ComRespose<AccountBaseInfor> respose) {
                        if (respose.success){
                            // The whole AccountBaseInfor is passed on unchanged.
                            mView.returnUserInfo(respose.data);
                        }else{
                            mView.showErrorTip("",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        mView.showErrorTip("",errorMsg);
                    }
                }));
    }

    @Override
    public void getSurplusTimeRequest() {
        mRxManage.add(mModel.getSurplusTimeData().subscribe(new BaseSubscriber<ComRespose<AccountBalanceInfo>>() {
            @Override
            protected void _onNext(ComRespose<AccountBalanceInfo> respose) {
                // Only the per-class-type balance list reaches the view, through a cast to
                // SurplusTimeContract.View; this relies on data being non-null whenever success is
                // true.
                if (respose.success){
                    ((SurplusTimeContract.View)mView).returnSurplusTimeData(respose.data.getAccountBalanceClassTypeList());
                }else{
                    mView.showErrorTip("",respose.msg);
                }
            }

            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip("",errorMsg);
            }
        }));
    }
}
