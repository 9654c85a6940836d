/*
 * Fetches one exam's answer result through the ExerciseApi service and hands back an Observable
 * for the presenter to subscribe to.
 */
package com.norsatec.exercisetopic.ui.exercise.model;

import com.norsatec.common_lib.api.ExerciseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.exercisetopic.base.InitModel;
import com.norsatec.exercisetopic.ui.exercise.contract.AnswerResultContract;

import rx.Observable;

public class AnswerResultModel extends InitModel implements AnswerResultContract.Model {

    @Override
    public Observable<ComRespose<AnswerResultBean>> getAnswerResult(Integer examId) {
        // The examId is passed on unchanged, and the call is composed with RxSchedulers.io_main
        // before it is returned.
        return api.getApiService(ExerciseApi.class).getAnswerResult(examId)
                .compose(RxSchedulers.io_main());
    }
}
