/*
 * Wraps six ExerciseApi calls for the exercise topic view: loading an exam paper's details,
 * submitting answers, listing mistakes, the grasp call, listing a record's questions and fetching
 * subject conditions. Each method gets the service from the inherited api field and composes the
 * call with RxSchedulers.io_main. None keeps state of its own, so they can be called in any order.
 */
package com.norsatec.exercisetopic.ui.exercise.model;

import com.norsatec.common_lib.api.ExerciseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.bean.exam.AnswerResultDto;
import com.norsatec.common_lib.bean.exam.ExamPagerDetails;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.exercisetopic.base.InitModel;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseTopicContract;

import java.util.List;

import rx.Observable;

public class ExerciseTopicModel extends InitModel implements ExerciseTopicContract.Model {

    @Override
    public Observable<ComRespose<ExamPagerDetails>> getCourseExamPaperDetail(Integer resultId) {
        return api.getApiService(ExerciseApi.class).getCourseExamPaperDetail(resultId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The DTO is sent as given, and the reply carries an AnswerResultBean, the same type that
     * AnswerResultModel fetches by exam id.
     */
    @Override
    public Observable<ComRespose<AnswerResultBean>> submitAnswer(AnswerResultDto answerResultDto) {
        return api.getApiService(ExerciseApi.class).submitAnswer(answerResultDto)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<QuestionListBean>>> listExamMistakes(Integer resultId) {
        return api.getApiService(ExerciseApi.class).listExamMistakes(resultId)
                .compose(RxSchedulers.io_main());
    }

    /**
     * The reply's payload type is Object, so callers have no typed data to read, only the
     * ComRespose status and message.
     */
    @Override
    public Observable<ComRespose<Object>> grasp(Integer resultId) {
        return api.getApiService(ExerciseApi.class).grasp(resultId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<QuestionListBean>>> listRecordQuestion(Integer resultId) {
        return api.getApiService(ExerciseApi.class).listRecordQuestion(resultId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getSubjectCondition() {
        // Uses 2 as the argument, where ExerciseHistoryModel uses 1 for the same endpoint.
        return api.getApiService(ExerciseApi.class).getSubjectCondition(2)
                .compose(RxSchedulers.io_main());
    }
}
