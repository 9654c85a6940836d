/*
 * Connects the exam history view to its model by forwarding two requests and routing each reply.
 * Each method subscribes the model's Observable with a BaseSubscriber and adds the subscription to
 * mRxManage. A successful reply goes to its own view callback. A failed reply or a stream error
 * goes to showErrorTip, tagged with the method name so the view can tell which request failed.
 */
package com.norsatec.exercisetopic.ui.exercise.presenter;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseHistoryContract;

import java.util.List;

public class ExerciseHistoryPresenter extends ExerciseHistoryContract.Presenter {

    /**
     * The arguments pass straight to the model, which inserts the fixed page size. The whole
     * PageInforBean, not just its list of records, reaches the view.
     */
    @Override
    public void listExamRecord(Integer pageNum, String endTime, String startTime, Integer sort, Integer subjectId) {
        mRxManage.add(mModel.listExamRecord(pageNum, endTime, startTime, sort, subjectId)
                .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ExamRecordInfor>>>() {
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ExamRecordInfor>> respose) {
                        if (respose.isSuccess()) {
                            mView.returnListExamRecord(respose.data);
                        } else {
                            mView.showErrorTip("listExamRecord", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("listExamRecord", message);
                    }
                }));
    }

    /**
     * Takes no arguments, because the model fixes the endpoint argument to 1. Its failures are
     * tagged getSubjectCondition, separate from the listExamRecord tag.
     */
    @Override
    public void getSubjectCondition() {
        mRxManage.add(mModel.getSubjectCondition()
                .subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<BaseConditionInfor>> respose) {
                        if (respose.isSuccess()) {
                            mView.returnSubjectCondition(respose.data);
                        } else {
                            mView.showErrorTip("getSubjectCondition", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getSubjectCondition", message);
                    }
                }));
    }
}
