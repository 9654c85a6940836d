/*
 * Connects the exercise topic view to its model. Five requests load paper details, submit answers,
 * list mistakes, send the grasp call and list record questions, a sixth fetches subject
 * conditions, and playVideo starts an analysis video. Each request method subscribes the model's
 * Observable with a BaseSubscriber and adds the subscription to mRxManage. A successful reply's
 * data goes to its own view callback, and a failed reply or a stream error goes to showErrorTip,
 * tagged with the method name. The methods keep no state of their own, and only playVideo bypasses
 * the model.
 */
package com.norsatec.exercisetopic.ui.exercise.presenter;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.bean.exam.AnswerResultDto;
import com.norsatec.common_lib.bean.exam.ExamPagerDetails;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseTopicContract;
import com.norsatec.exercisetopic.utils.PlaySettingUtil;

import java.util.List;

public class ExerciseTopicPresenter extends ExerciseTopicContract.Presenter {

    @Override
    public void getCourseExamPaperDetail(Integer resultId) {
        // BaseSubscriber gets true here, as in listExamMistakes, grasp and listRecordQuestion.
        // submitAnswer passes a text instead, and getSubjectCondition passes nothing.
        mRxManage.add(mModel.getCourseExamPaperDetail(resultId)
                .subscribe(new BaseSubscriber<ComRespose<ExamPagerDetails>>(true) {
                    @Override
                    protected void _onNext(ComRespose<ExamPagerDetails> respose) {
                        if (respose.isSuccess()) {
                            mView.returnExamPaperDetail(respose.data);
                        } else {
                            mView.showErrorTip("getCourseExamPaperDetail", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getCourseExamPaperDetail", message);
                    }
                }));
    }

    @Override
    public void submitAnswer(AnswerResultDto answerResultDto) {
        // BaseSubscriber gets the text 提交中.. ('Submitting..') instead of a flag, and this is the
        // only request in the class to do so.
        mRxManage.add(mModel.submitAnswer(answerResultDto)
                .subscribe(new BaseSubscriber<ComRespose<AnswerResultBean>>("提交中..") {
                    @Override
                    protected void _onNext(ComRespose<AnswerResultBean> respose) {
                        if (respose.isSuccess()) {
                            // The submit reply is typed AnswerResultBean, the same type
                            // AnswerResultPresenter loads by exam id, so the view gets the same
                            // kind of result.
                            mView.returnSubmitResult(respose.data);
                        } else {
                            mView.showErrorTip("submitAnswer", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("submitAnswer", message);
                    }
                }));
    }

    /**
     * Mistakes and record questions both return List<QuestionListBean> by resultId but reach
     * separate callbacks, so the view can tell the two lists apart.
     */
    @Override
    public void listExamMistakes(Integer resultId) {
        mRxManage.add(mModel.listExamMistakes(resultId)
                .subscribe(new BaseSubscriber<ComRespose<List<QuestionListBean>>>(true) {
                    @Override
                    protected void _onNext(ComRespose<List<QuestionListBean>> respose) {
                        if (respose.isSuccess()) {
                            mView.returnExamMistakes(respose.data);
                        } else {
                            mView.showErrorTip("listExamMistakes", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("listExamMistakes", message);
                    }
                }));
    }

    @Override
    public void grasp(Integer resultId) {
        mRxManage.add(mModel.grasp(resultId)
                .subscribe(new BaseSubscriber<ComRespose<Object>>(true) {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if (respose.isSuccess()) {
                            // The reply's Object payload is dropped, and the view is only told
                            // that the call succeeded.
                            mView.returnGraspResult();
                        } else {
                            mView.showErrorTip("grasp", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("grasp", message);
                    }
                }));
    }

    @Override
    public void listRecordQuestion(Integer resultId) {
        mRxManage.add(mModel.listRecordQuestion(resultId)
                .subscribe(new BaseSubscriber<ComRespose<List<QuestionListBean>>>(true) {
                    @Override
                    protected void _onNext(ComRespose<List<QuestionListBean>> respose) {
                        // No null or empty check is made here, so an empty list reaches
                        // returnRecordQuestion as it is.
                        if (respose.isSuccess()) {
                            mView.returnRecordQuestion(respose.data);
                        } else {
                            mView.showErrorTip("listRecordQuestion", respose.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("listRecordQuestion", message);
                    }
                }));
    }

    @Override
    public void getSubjectCondition() {
        // Uses the no-argument BaseSubscriber constructor, and the model fixes the endpoint
        // argument to 2.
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

    /**
     * Plays a question's analysis video by handing mContext, mRxManage and four fields of the bean
     * to PlaySettingUtil.playAnalysisVideo. It touches neither the model nor the view. bean must
     * be non-null, because its getters are called directly.
     */
    public void playVideo(QuestionListBean bean) {
        PlaySettingUtil.playAnalysisVideo(mContext, mRxManage, bean.getCourseId(),
                bean.getAliyunVid(), bean.getHuaweiAssetId(), bean.getAnalysisVideoSource());
    }
}
