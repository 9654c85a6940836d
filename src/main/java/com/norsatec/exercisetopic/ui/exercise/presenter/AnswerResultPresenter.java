/*
 * Loads the answer result for an exam and delivers it to the view. The model's Observable is
 * subscribed with a BaseSubscriber, and the resulting subscription is added to mRxManage.
 */
package com.norsatec.exercisetopic.ui.exercise.presenter;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.exercisetopic.ui.exercise.contract.AnswerResultContract;

public class AnswerResultPresenter extends AnswerResultContract.Presenter {

    @Override
    public void getAnswerResult(Integer examId) {
        mRxManage.add(mModel.getAnswerResult(examId)
                .subscribe(new BaseSubscriber<ComRespose<AnswerResultBean>>() {
                    @Override
                    protected void _onNext(ComRespose<AnswerResultBean> respose) {
                        // A reply that arrives but is not successful shows the server's message,
                        // while an error raised by the stream reaches _onError instead. Both paths
                        // use the same getAnswerResult tag, so the view cannot tell them apart by
                        // tag.
                        if (respose.isSuccess()) {
                            mView.returnAnswerResult(respose.data);
                        } else {
                            mView.showErrorTip("getAnswerResult", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getAnswerResult", message);
                    }
                }));
    }
}
