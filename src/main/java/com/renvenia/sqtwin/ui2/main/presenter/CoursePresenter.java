/*
 * Drives the course screen. Each public method subscribes to the matching CourseContract model
 * observable, registers the subscription with mRxManage, and hands the outcome to the view. A
 * successful response passes its data to a view callback. An unsuccessful response shows its msg,
 * and an error shows its message, both through showErrorTip under one tag per request. The
 * free-class request also converts its condition entries into ClassInforBean items before they
 * reach the view.
 */
package com.renvenia.sqtwin.ui2.main.presenter;

import com.renvenia.sqtwin.ui2.main.contract.CourseContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CoursePresenter extends CourseContract.Presenter {

    //获取系列课程
    @Override
    public void getClassSeriesByClientCode() {
        mRxManage.add(mModel.getClassSeriesByClientCode()
                .subscribe(new BaseSubscriber<ComRespose<List<ClassSeriesInfor>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassSeriesInfor>> respose) {
                        if (respose.success){
                            mView.retunClassSeries(respose.getData());
                        }else {
                            // Both failure paths use the same tag, so a rejected response and an
                            // error reach the view in the same form.
                            mView.showErrorTip("getClassSeries",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getClassSeries",message);
                    }
                })
        );
    }

    @Override
    public void findAllClass(Integer seriesId) {
        // The series id is forwarded unchanged, and the model adds the member id to the request.
        mRxManage.add(mModel.findAllClass(seriesId)
                .subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassInforBean>> respose) {
                        if (respose.success){
                            mView.retunNiceClass(respose.getData());
                        }else {
                            mView.showErrorTip("NiceClass",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("NiceClass",message);
                    }
                })
        );
    }

    @Override
    public void getFreeClassCondition() {
        mRxManage.add(mModel.getFreeClassCondition()
                .subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<BaseConditionInfor>> respose) {
                        if (respose.success){
                            // Condition entries are mapped into course items, so the view receives
                            // the same ClassInforBean element type that findAllClass delivers
                            // through retunNiceClass.
                            mView.retunFreeClassCondition(dealWithData(respose.data));
                        }else {
                            // The tag "getClassInfo" covers both failure paths of this request,
                            // which differs from the method's own name.
                            mView.showErrorTip("getClassInfo",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getClassInfo",message);
                    }
                })
        );
    }

    /**
     * Copies six fields from each condition into a new ClassInforBean and keeps the input order:
     * id, title, series name, both image paths and introduction. The data list must be non-null,
     * and an empty list gives an empty result. For example, two conditions produce a two-item list
     * whose first item holds the first condition's id and title.
     */
    private List<ClassInforBean> dealWithData(List<BaseConditionInfor> data){
        List<ClassInforBean> newList=new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BaseConditionInfor baseConditionInfor = data.get(i);
            newList.add(new ClassInforBean(baseConditionInfor.getId(),baseConditionInfor.getTitle(),baseConditionInfor.getSeriesName(),
                    baseConditionInfor.getNewImagePath(), baseConditionInfor.getNewLongPath(), baseConditionInfor.getIntroduction()));
        }
        return newList;
    }

}
