/*
 * Runs the three common-use class operations. Each method subscribes to the matching model
 * Observable, registers the subscription with mRxManage and routes the outcome to the view. A
 * response with success set delivers its data to a View callback. A response without it, or a
 * stream error reported as a message, goes to showErrorTip tagged with the operation name, so the
 * view can tell the failures apart.
 */
package com.renvenia.sqtwin.ui1.course.presenter;

import com.renvenia.sqtwin.ui1.course.contract.ClassNiceSettingContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class ClassNiceSettingPresenter extends ClassNiceSettingContract.Presenter {
    @Override
    public void findCommonUseClass() {
        // respose.data is passed on unchecked, so a successful reply with no data reaches the view
        // as null.
        mRxManage.add(mModel.findCommonUseClass().subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
            @Override
            protected void _onNext(ComRespose<List<ClassInforBean>> respose) {
                if (respose.success) {
                    mView.returnCommonUseClass(respose.data);
                } else {
                    mView.showErrorTip("findCommonUseClass", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("findCommonUseClass", message);
            }
        }));
    }

    @Override
    public void findEnableAddClass() {
        mRxManage.add(mModel.findEnableAddClass().subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
            @Override
            protected void _onNext(ComRespose<List<ClassInforBean>> respose) {
                if (respose.success) {
                    mView.returnEnableAddClass(respose.data);
                } else {
                    mView.showErrorTip("findEnableAddClass", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("findEnableAddClass", message);
            }
        }));
    }

    @Override
    public void updateClass(List<Integer> classTypeIdList) {
        mRxManage.add(mModel.updateClass(classTypeIdList).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> respose) {
                if (respose.success) {
                    // Success reports a fixed message string rather than respose.data, which this
                    // call never reads.
                    mView.returnUpdate("保存班型成功");
                } else {
                    mView.showErrorTip("updateClass", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("updateClass", message);
            }
        }));
    }
}
