/*
 * Runs each screen request by subscribing to the matching Model Observable, adding the
 * subscription to the inherited mRxManage, and passing the outcome to the View. Each
 * BaseSubscriber splits the outcome three ways. A response with success set hands its data, or
 * just a signal, to the View callback. A response without success shows its msg through
 * showErrorTip, and a failure reported to _onError shows the given string the same way.
 * getPlayRequest alone skips the Model and hands off to PlaySetingUtil.
 */
package com.renvenia.sqtwin.ui1.plan.presenter;

import com.renvenia.sqtwin.ui1.plan.contract.StudyPlanContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

public class StudyPlanPresenter extends StudyPlanContract.Presenter {
    @Override
    public void getMonthPlanDate(String month) {
        // What goes into mRxManage is the Subscription returned by subscribe, so this request is
        // tracked together with the presenter's other requests.
        mRxManage.add(
                mModel.getMonthPlanDate(month).subscribe(new BaseSubscriber<ComRespose<List<String>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<String>> respose) {
                        // respose.data is forwarded as is, with no null check. When success is
                        // false the view gets only the message under the tag "Plan".
                        if (respose.success) {
                            mView.returnMonthPlanDate(respose.data);
                        } else {
                            mView.showErrorTip("Plan", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String s) {
                        mView.showErrorTip("Plan", s);
                    }
                }));
    }

    @Override
    public void getPlanDay(String date, int pageNum, int display) {
        mRxManage.add(
                mModel.getPlanDay(date, pageNum, display)
                        .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                            @Override
                            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                                if (respose.success) {
                                    // The whole page object is forwarded. Choosing the next
                                    // pageNum is left to the caller.
                                    mView.returnPlanDay(respose.data);
                                } else {
                                    mView.showErrorTip("Plan", respose.msg);
                                }
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.showErrorTip("Plan", s);
                            }
                        })
        );
    }

    @Override
    public void canclePlan(List<Integer> ints, String date, int time) {
        mRxManage.add(
                mModel.canclePlan(ints, date, time)
                        .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                            @Override
                            protected void _onNext(ComRespose<Object> res) {
                                if (res.success) {
                                    // Only a success signal reaches the view. The ids, date and
                                    // time that were sent are not echoed back.
                                    mView.returnCancle();
                                } else {
                                    mView.showErrorTip("Plan", res.msg);
                                }
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.showErrorTip("Plan", s);
                            }
                        })
        );
    }

    @Override
    public void getScreenInfo() {
        mRxManage.add(
                mModel.getScreenInfo()
                        .subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
                            @Override
                            protected void _onNext(ComRespose<List<BaseConditionInfor>> respose) {
                                if (respose.success) {
                                    mView.returnClassInfo(respose.data);
                                } else {
                                    // This request uses an empty tag "" on both failure paths,
                                    // unlike the other requests.
                                    mView.showErrorTip("", respose.msg);
                                }
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.showErrorTip("", s);
                            }
                        })
        );
    }

    @Override
    public void getClassDetailInfo(Integer courseId, Integer teamId, Integer classTypeId, Integer typeId, Integer teacherId, int pageNum) {
        mRxManage.add(
                mModel.getClassDetailInfo(courseId, teamId, classTypeId, typeId, teacherId, pageNum)
                        .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                            @Override
                            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                                if (respose.success) {
                                    mView.returnClassDetailInfo(respose.data);
                                } else {
                                    mView.showErrorTip("Class", respose.msg);
                                }
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.showErrorTip("Class", s);
                            }
                        })
        );
    }

    @Override
    public void addPlans(List<Integer> ints, String date, int type) {
        mRxManage.add(
                mModel.addPlans(ints, date, type)
                        .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                            @Override
                            protected void _onNext(ComRespose<Object> respose) {
                                if (respose.success) {
                                    // This gives the same success-only signal as canclePlan, with
                                    // its own tag "addPlan" on both failure paths.
                                    mView.returnPlan();
                                } else {
                                    mView.showErrorTip("addPlan", respose.msg);
                                }
                            }

                            @Override
                            protected void _onError(String s) {
                                mView.showErrorTip("addPlan", s);
                            }
                        })
        );
    }

    @Override
    public void getPlayRequest(Integer brandId) {
        // Passes the presenter's context and mRxManage to the utility, together with brandId and a
        // fixed 0.
        PlaySetingUtil.doPlay(mContext,
                mRxManage,
                brandId, 0);
    }
}
