/*
 * Turns each Model call into a request on a PlanApi or CourseApi service, taken from the inherited
 * api field. Every result is composed with RxSchedulers.io_main(), so the presenter gets an
 * Observable ready to subscribe to. Cancel and add share one request body type built from the same
 * three arguments. getPlanDay and getScreenInfo add fixed arguments that the caller cannot change.
 */
package com.renvenia.sqtwin.ui1.plan.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.plan.contract.StudyPlanContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.api.PlanApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.norsatec.common_lib.bean.plan.AddAndCancelPlanBody;

import java.util.List;

import rx.Observable;

public class StudyPlanModel extends InitModel implements StudyPlanContract.Model {

    @Override
    public Observable<ComRespose<List<String>>> getMonthPlanDate(String month) {
        return api.getApiService(PlanApi.class)
                .findMonthPlan(month)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getPlanDay(String date, int pageNum, int display) {
        // The caller's date, pageNum and display go in as the first three arguments. The remaining
        // three are always 20, null and null.
        return api.getApiService(PlanApi.class)
                .findDayPlan(date, pageNum, display, 20, null, null)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> canclePlan(List<Integer> ints, String date, int time) {
        // The int goes into the body between date and the id list. addPlans builds the same body
        // type with its type argument in that slot.
        AddAndCancelPlanBody body = new AddAndCancelPlanBody(date, time, ints);

        return api.getApiService(PlanApi.class)
                .cancelPlan(body)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getScreenInfo() {
        // All three string arguments are fixed, so this call takes no input and sends the same
        // query every time.
        return api.getApiService(CourseApi.class)
                .queryBillingCondition("103", "0", "1")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(Integer courseId, Integer teamId, Integer classTypeId, Integer typeId, Integer teacherId, int pageNum) {
        // The constructor order differs from this method's parameter order: courseId, classTypeId,
        // teacherId, pageNum, teamId, typeId, then null. A change to either signature must keep
        // this mapping aligned. pageNum is boxed to an Integer here.
        QueryCourseBody queryCourseBody = new QueryCourseBody(
                courseId,
                classTypeId,
                teacherId,
                Integer.valueOf(pageNum),
                teamId,
                typeId, null);
        return api.getApiService(CourseApi.class)
                .queryCourseList(queryCourseBody)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> addPlans(List<Integer> ints, String date, int type) {
        AddAndCancelPlanBody body = new AddAndCancelPlanBody(date, type, ints);

        return api.getApiService(PlanApi.class).addPlan(body).compose(RxSchedulers.io_main());
    }
}
