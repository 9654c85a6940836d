/*
 * Drives logout and feedback for the personal center. Each request comes from PersonCenterModel
 * and its subscription is kept in mRxManage. Results go to the view, and any failure is shown
 * through showErrorTip with an empty tag.
 */
package com.renvenia.sqtwin.ui1.personal.presenter;

import com.renvenia.sqtwin.ui1.personal.contract.PersonCenterContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class PersonCenterPresenter extends PersonCenterContract.Presenter {
    @Override
    public void getLogoutRequest() {
        mRxManage.add(mModel.getLogoutData().subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> respose) {
                // Any response that arrives counts as logged out, since the success flag is not
                // checked here; only a request error leads to the error tip.
                mView.returnLogoutData();
            }

            @Override
            protected void _onError(String errorMsg) {
                mView.showErrorTip("",errorMsg);
            }
        }));
    }

    @Override
    public void inputFeedbackInit(String content) {
        mRxManage.add(mModel.inputFeedbackInit(content)
                .subscribe(new BaseSubscriber<ComRespose<Object>>(){
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        // Feedback counts as sent only when success is set. In that case mView is
                        // cast to PersonCenterContract.View to reach returnFeedbackInput;
                        // otherwise the server's msg is shown.
                        if (respose.success) {
                            ((PersonCenterContract.View)mView).returnFeedbackInput(respose);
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
