/*
 * Implements the screen's Model. For each request it obtains a service interface from Api and
 * returns that service's Observable after composing it with RxSchedulers.io_main().
 * queryPermission, getClassDetailInfo, addPlan and cancelPlan first build a request map or body,
 * and getFreeClassCondition turns its flag into strings. getClassDetailInfo also picks between two
 * course-list endpoints. The class declares no state of its own.
 */
package com.renvenia.sqtwin.ui2.course.model;

import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.api.CollectionService;
import com.renvenia.sqtwin.api.FavoritesService;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.ui2.course.contract.ClassUi2Contract;
import com.norsatec.common_lib.api.AccountApi;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.api.PlanApi;
import com.norsatec.common_lib.api.UserApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.norsatec.common_lib.bean.plan.AddAndCancelPlanBody;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ClassUi2Model extends InitModel implements ClassUi2Contract.Model {
    @Override
    public Observable<ComRespose<ClassRecordsBean>> queryLastShowRecord(Integer classTypeId, Integer courseId) {
        // Each service is fetched from the inherited api field on every call; only cancelPlan uses
        // Api.getInstance() instead.
        return api.getApiService(UserApi.class).queryLastShowRecord(classTypeId,courseId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<ClassRecordsBean>> getCourseInfoById(Integer courseId) {
        return api.getApiService(CourseApi.class).getCourseInfoById(courseId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int classTypeId) {
        return api.getApiService(CourseApi.class).getClassConditionV5(classTypeId).compose(RxSchedulers.io_main());
    }
    @Override
    public Observable<ComRespose<PermissonResult>> queryPermission(Object classTypeId, Object subjectId, Object materialId, Object teacherId) {
        // projectId is filled from UserPreference.getMemberId(), not from an argument. The four
        // ids are put as given, so a null id becomes a null map value.
        HashMap<String ,Object> mes=new HashMap<>();
        mes.put("projectId",UserPreference.getMemberId());
        mes.put("classTypeId",classTypeId);
        mes.put("subjectId",subjectId);
        mes.put("materialId",materialId);
        mes.put("teacherId",teacherId);
        return api.getApiService(AccountApi.class).queryPermission(mes).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition(boolean isFreeClass) {
        // The same flag string fills both trailing arguments: isFreeClass true sends "1","1" and
        // false sends "0","0". "103" is passed as is.
        return api.getApiService(CourseApi.class).queryBillingCondition("103", isFreeClass ? "1" : "0", isFreeClass ? "1" : "0").compose(RxSchedulers.io_main());

    }

    @Override
    public Observable<ComRespose<ClassTypeDetailInfor>> getClassInstruction(Integer classTypeId) {
        return  api.getApiService(CourseApi.class).getClassTypeDetail(classTypeId).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(HashMap<String, Object> params, int page, boolean auditRole, boolean isFreeClass) {
        // Each key is cast to Integer. A missing key gives null, while a value stored as another
        // type, such as a Long or String, throws ClassCastException here.
        Integer classType=(Integer) params.get("classType");
        Integer subject=(Integer) params.get("subject");
        Integer material=(Integer) params.get("materialId");
        Integer teacher=(Integer) params.get("teacherId");
        Integer period=(Integer) params.get("outline");
        Integer kaodian=(Integer) params.get("kaodian");
        // The constructor order is classType, material, period, page, subject, teacher, kaodian,
        // which differs from the order the values are read; keep that order when editing.
        QueryCourseBody queryCourseBody=new QueryCourseBody( classType, material,  period,  page, subject, teacher, kaodian);
        queryCourseBody.setAuditRole(auditRole);
        // The page size is set to Integer.MAX_VALUE, so one request asks for every matching
        // course; page still goes into the body.
        queryCourseBody.setPageSize(Integer.MAX_VALUE);
        // auditRole selects queryCourseListV2 and leaves the billing type unset. Otherwise
        // queryCourseList is used with billing type 0 for free classes and 1 for others; for
        // example, isFreeClass true gives 0.
        if(auditRole) {
            return api.getApiService(CourseApi.class).queryCourseListV2(queryCourseBody).compose(RxSchedulers.io_main());
        } else {
            queryCourseBody.setBillingType(isFreeClass?0:1);
            return api.getApiService(CourseApi.class).queryCourseList(queryCourseBody).compose(RxSchedulers.io_main());

        }
    }

    @Override
    public Observable<ComRespose<Object>> addPlan(Integer courseId, String planDate, int planType) {
        // The body takes planDate, planType, courseId in that order, unlike this method's
        // parameters.
        AddAndCancelPlanBody addAndCancelPlanBody=new AddAndCancelPlanBody(planDate,planType,courseId);
        return api.getApiService(PlanApi.class).addPlan(addAndCancelPlanBody).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<Object>> cancelPlan(String date, Integer planId) {

        // Cancelling uses the two-argument body, which holds only the date and plan id.
        AddAndCancelPlanBody addAndCancelPlanBody=new AddAndCancelPlanBody(date,planId);
        return Api.getInstance().getApiService(PlanApi.class).cancelPlan(addAndCancelPlanBody).compose(RxSchedulers.io_main());
   }

    @Override
    public Observable<ComRespose<AccountBaseInfor>> getUserInfo() {
        return api.getApiService(AccountApi.class).getAccountInfo().compose(RxSchedulers.io_main());

    }

    @Override
    public Observable<ComRespose<List<FavoritesFolderInfo>>> folderList() {
        // Asks for all folders, with no type or target filter sent.
        return api.getApiService(FavoritesService.class).folderList().compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo folderInfo) {
        return api.getApiService(FavoritesService.class).addFolder(folderInfo).compose(RxSchedulers.io_main());

    }

    @Override
    public Observable<ComRespose<CollectFileDto>> collectionFile(CollectFileDto fileDto) {
        return api.getApiService(CollectionService.class).collectionFile(fileDto).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId, int collectType) {
        // The three ints go to the service unchanged, with no body object built.
        return api.getApiService(CollectionService.class).cancelCollection(targetId,userId,collectType).compose(RxSchedulers.io_main());
    }
}
