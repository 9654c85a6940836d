/*
 * Builds the two requests behind the exam history view: a paged list of exam records filtered by
 * time range, sort and subject, and the subject condition list. Both go through the ExerciseApi
 * service and come back composed with RxSchedulers.io_main.
 */
package com.norsatec.exercisetopic.ui.exercise.model;

import com.norsatec.common_lib.api.ExerciseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;
import com.norsatec.exercisetopic.base.InitModel;
import com.norsatec.exercisetopic.ui.exercise.contract.ExerciseHistoryContract;

import java.util.List;

import rx.Observable;

public class ExerciseHistoryModel extends InitModel implements ExerciseHistoryContract.Model {

    /**
     * The argument order differs from the API call: the fixed page size is inserted right after
     * pageNum, before endTime.
     */
    @Override
    public Observable<ComRespose<PageInforBean<ExamRecordInfor>>> listExamRecord(Integer pageNum, String endTime, String startTime, Integer sort, Integer subjectId) {
        // The page size is always 20 here, and callers cannot change it. The page, the time range,
        // the sort and the subject pass through.
        return api.getApiService(ExerciseApi.class).listExamRecord(pageNum, 20, endTime, startTime, sort, subjectId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getSubjectCondition() {
        // Passes the fixed argument 1, while ExerciseTopicModel calls the same endpoint with 2.
        return api.getApiService(ExerciseApi.class).getSubjectCondition(1)
                .compose(RxSchedulers.io_main());
    }
}
