/*
 * Builds the network requests behind ClassContract. It fetches CourseApi or PlanApi services from
 * the inherited api field and applies RxSchedulers.io_main() to each Observable before returning
 * it. Presenters therefore only subscribe and add no scheduling of their own.
 */
package com.renvenia.sqtwin.ui1.course.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.course.contract.ClassContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.api.PlanApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.norsatec.common_lib.bean.plan.AddAndCancelPlanBody;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ClassModel extends InitModel implements ClassContract.Model {
    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int projectId) {
        return api.getApiService(CourseApi.class).getClassCondition(projectId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition(boolean isGetMonsterProject) {
        // The second and third arguments follow the flag together: true sends "1" and "1", and
        // false sends "0" and "0". The first argument is always the fixed "103".
        return api.getApiService(CourseApi.class).queryBillingCondition(
                "103", isGetMonsterProject ? "1" : "0", isGetMonsterProject ? "1" : "0")
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<ClassInstructionInfor>> getClassInstruction(int classId) {
        return api.getApiService(CourseApi.class).queryClassInstruction(classId)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(HashMap<String, Object> params,
                                                                                      int pageSize, boolean isZBStudyRole, boolean isWithFree) {
        // Each value is read by key and cast to Integer. A missing key puts null into the body,
        // and a value of another type throws ClassCastException here. The key "outline" feeds
        // academic and "kaodian" feeds kaogdian.
        Integer classType = (Integer) params.get("classType");
        Integer subject = (Integer) params.get("subject");
        Integer materialId = (Integer) params.get("materialId");
        Integer teacherId = (Integer) params.get("teacherId");
        Integer academic = (Integer) params.get("outline");
        Integer kaogdian = (Integer) params.get("kaodian");
        QueryCourseBody body = new QueryCourseBody(classType,
                materialId, academic,
                Integer.valueOf(pageSize), subject, teacherId, kaogdian);
        // The flag is written to the body before branching, so both endpoints receive it.
        body.setAuditRole(isZBStudyRole);
        // When isZBStudyRole is true, the V2 list endpoint is used and billingType is left unset,
        // so isWithFree has no effect.
        if (isZBStudyRole) {
            return api.getApiService(CourseApi.class).queryCourseListV2(body)
                    .compose(RxSchedulers.io_main());
        } else {
            // Example: isZBStudyRole false with isWithFree true gives billingType 0 and
            // queryCourseList. With isWithFree false, billingType becomes 1.
            body.setBillingType(isWithFree ? 0 : 1);
            return api.getApiService(CourseApi.class).queryCourseList(body)
                    .compose(RxSchedulers.io_main());
        }
    }

    @Override
    public Observable<ComRespose<Object>> addPlan(Integer courseId, String courseName, int courseType) {
        // The body constructor takes name, type, then id, which is a different order from this
        // method's parameters.
        AddAndCancelPlanBody body = new AddAndCancelPlanBody(courseName, courseType, courseId);
        return api.getApiService(PlanApi.class).addPlan(body).compose(RxSchedulers.io_main());
    }
}
