/*
 * Implements the class screen presenter. Each request method subscribes to the matching model
 * Observable and adds the subscription to mRxManage. On a reply it checks respose.success to
 * choose between a View data callback and showErrorTip. Stream errors take the same showErrorTip
 * path with the same tag. getPlayRequest is the exception: it skips the model and hands playback
 * to PlaySetingUtil, passing the presenter's context and subscription manager.
 */
package com.renvenia.sqtwin.ui1.course.presenter;

import com.renvenia.sqtwin.ui1.course.contract.ClassContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.HashMap;
import java.util.List;

public class ClassPresenter extends ClassContract.Presenter {

    /**
     * Delivers the condition list for one projectId to returnClassConditionInfo; failures are
     * tagged "getClassInfo".
     */
    @Override
    public void getClassCondition(int projectId) {
        mRxManage.add(mModel.getClassCondition(projectId).subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> respose) {
                if (respose.success) {
                    mView.returnClassConditionInfo(respose.data);
                } else {
                    mView.showErrorTip("getClassInfo", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getClassInfo", message);
            }
        }));
    }

    /**
     * Shares the "getClassInfo" error tag with getClassCondition, so a view keyed on the tag
     * cannot tell which of the two failed. Successful data goes to returnFreeClassCondition
     * instead.
     */
    @Override
    public void getFreeClassCondition(boolean isGetMonsterProject) {
        mRxManage.add(mModel.getFreeClassCondition(isGetMonsterProject).subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> respose) {
                if (respose.success) {
                    mView.returnFreeClassCondition(respose.data);
                } else {
                    mView.showErrorTip("getClassInfo", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getClassInfo", message);
            }
        }));
    }

    /**
     * Backed by Model.getClassInstruction. Results go to returnClassInstructionInfor and errors
     * use the tag "Class".
     */
    @Override
    public void getClassInfoDetail(int classId) {
        mRxManage.add(mModel.getClassInstruction(classId)
                .subscribe(new BaseSubscriber<ComRespose<ClassInstructionInfor>>() {
                    @Override
                    protected void _onNext(ComRespose<ClassInstructionInfor> respose) {
                        if (respose.success) {
                            mView.returnClassInstructionInfor(respose.data);
                        } else {
                            mView.showErrorTip("Class", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("Class", message);
                    }
                }));
    }

    /**
     * Passes params, pageSize and both flags to the model unchanged. The model picks the endpoint
     * and billing type from the flags, and the paged result goes to returnClassDetailInfo.
     */
    @Override
    public void getClassDetailInfo(HashMap<String, Object> params, int pageSize,
                                   boolean isZBStudyRole, boolean isWithFree) {
        mRxManage.add(mModel.getClassDetailInfo(params, pageSize, isZBStudyRole, isWithFree).subscribe(
                new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                        if (respose.success) {
                            mView.returnClassDetailInfo(respose.data);
                        } else {
                            mView.showErrorTip("getClassDetailInfo", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getClassDetailInfo", message);
                    }
                }
        ));
    }

    /**
     * On success it calls returnPlan without any data, since the reply body is typed Object and is
     * not read.
     */
    @Override
    public void addPlan(Integer courseId, String courseName, int courseType) {
        mRxManage.add(mModel.addPlan(courseId, courseName, courseType).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> respose) {
                if (respose.success) {
                    mView.returnPlan();
                } else {
                    mView.showErrorTip("addPlan", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("addPlan", message);
            }
        }));
    }

    /**
     * Makes no model call and no View callback here. mContext and mRxManage go to
     * PlaySetingUtil.doPlayWithFree along with the course id and free flag, and that utility
     * handles the outcome.
     */
    @Override
    public void getPlayRequest(Integer courseId, boolean isFree) {
        PlaySetingUtil.doPlayWithFree(mContext, mRxManage, courseId, isFree);
    }
}
