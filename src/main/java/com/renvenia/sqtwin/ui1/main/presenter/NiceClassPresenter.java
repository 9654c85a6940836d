/*
 * Loads the class series for the current client and the classes for a given id, and forwards each
 * list to the view. Both requests follow one pattern: subscribe to the model observable, add the
 * subscription to mRxManage, deliver data when success is true, and otherwise pass msg or the
 * transport error to showErrorTip named after the method.
 */
package com.renvenia.sqtwin.ui1.main.presenter;

import com.renvenia.sqtwin.ui1.main.contract.NiceClassContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

/**
 * 班型系列与班型
 */
public class NiceClassPresenter extends NiceClassContract.Presenter {

    @Override
    public void findAllClass(Integer id) {
        // id is passed to the model unchanged, null included.
        mRxManage.add(mModel.findAllClass(id)
                .subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassInforBean>> respose) {
                        if (respose.success) {
                            // data is forwarded as received, with no empty-list substitute, so a
                            // successful reply may carry null to the view.
                            mView.retunNiceClass(respose.data);
                        } else {
                            mView.showErrorTip("findAllClass", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("findAllClass", message);
                    }
                }));
    }

    @Override
    public void getClassSeriesByClientCode() {
        // No client code is passed from here.
        mRxManage.add(mModel.getClassSeriesByClientCode()
                .subscribe(new BaseSubscriber<ComRespose<List<ClassSeriesInfor>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassSeriesInfor>> respose) {
                        if (respose.success) {
                            mView.retunClassSeries(respose.data);
                        } else {
                            mView.showErrorTip("getClassSeriesByClientCode", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getClassSeriesByClientCode", message);
                    }
                }));
    }
}
