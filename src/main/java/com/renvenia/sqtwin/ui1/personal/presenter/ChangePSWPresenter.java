/*
 * Runs the password change through the model and reports the outcome to the view as a success flag
 * plus a message, both for server answers and for failed requests.
 */
package com.renvenia.sqtwin.ui1.personal.presenter;

import com.renvenia.sqtwin.ui1.personal.contract.ChangePSWContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.respose.BaseSubscriber;

/**
 * 更换密码界面
 */

public class ChangePSWPresenter extends ChangePSWContract.Presenter {
    @Override
    public void postChangePWD(String oldPWD, String newPWD) {
        // Registering with mRxManage keeps this subscription together with the presenter's other
        // requests.
        mRxManage.add(mModel.postChangePWD(oldPWD,newPWD)
                .subscribe(new BaseSubscriber<ComRespose<Object>>(){
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        mView.returnChangePSWData(respose.isOk(),respose.getMsg());
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        // A failed request reaches the view through the same method as a refused
                        // change, with false and the error text.
                        mView.returnChangePSWData(false, errorMsg);

                    }
                }));
    }
}
