package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.plan.AddAndCancelPlanBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 学习计划api
 */
public interface PlanApi {

    /**
     * 添加 计划
     */
    @POST("plan/add")
    Observable<ComRespose<Object>> addPlan(@Body AddAndCancelPlanBody body);

    /**
     * 取消 计划
     */
    @POST("plan/cancel")
    Observable<ComRespose<Object>> cancelPlan(@Body AddAndCancelPlanBody body);

    /**
     * 查询 某天的计划（分页）
     * 计划界面按（日期，类型，页码）传入：类型 0 我的计划，1 推荐。
     * 最后两个筛选条件调用方都传 null（不发送）。
     */
    @GET("plan/day")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> findDayPlan(@Query("date") String date,
                                                                        @Query("type") int type,
                                                                        @Query("pageNum") int pageNum,
                                                                        @Query("pageSize") int pageSize,
                                                                        @Query("classTypeId") Integer classTypeId,
                                                                        @Query("subjectId") Integer subjectId);

    /**
     * 查询 某月有计划的日期（yyyy-MM-dd）
     */
    @GET("plan/month")
    Observable<ComRespose<List<String>>> findMonthPlan(@Query("month") String month);
}
