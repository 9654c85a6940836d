package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.norsatec.common_lib.bean.story.StoryInfo;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 课程模块api
 */
public interface CourseApi {

    /**
     * 获取班型详情基本信息
     */
    @GET("course/getClassTypeDetail")
    Observable<ComRespose<ClassTypeDetailInfor>> getClassTypeDetail(@Query("classTypeId") Integer classTypeId);

    /**
     * 根据班型ID查询视频
     */
    @POST("course/queryCourseList")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryCourseList(@Body QueryCourseBody queryCourseBody );
    /**
     * 根据班型ID查询视频 - 第二版
     *
     */
    @POST("course/queryCourseListV2")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryCourseListV2(@Body QueryCourseBody queryCourseBody);

    /**
     * 查询班型筛选条件
     */
    @GET("course/classCondition")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(@Query("classTypeId") int classTypeId);


    /**
     * 查询班型筛选条件 （艺考）
     */
    @GET("course/subjectConditionV3")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassConditionForArt(@Query("classTypeId") int classTypeId);


    /**
     * 优创查询包装用的基本筛选条件 （优创）
     */
    @GET("course/subjectConditionV4")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassConditionForYcV4(@Query("clientCode") String clientCode,
                                                                            @Query("auditRole") String auditRole);


    /**
     * 热门班型筛选条件 Or 免费体验班型筛选 （优创）
     */
    @GET("course/subjectConditionV2")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassConditionForYc(@Query("classTypeId") String classTypeId,
                                                                            @Query("auditRole") String auditRole,
                                                                            @Query("billingType") String billingType);

    /**
     * 查询班型筛选条件 --- V5
     * 院校---班型
     */
    @GET("course/classConditionV5")
    Observable<ComRespose<List<BaseConditionInfor>>> getClassConditionV5(@Query("classTypeId") int classTypeId);

    /**
     * 查询热门筛选条件
     */
    @GET("course/queryBillingCondition")
    Observable<ComRespose<List<BaseConditionInfor>>> queryBillingCondition(@Query("clientCode") String clientCode,
                                                                            @Query("auditRole") String auditRole,
                                                                           @Query("billingType") String billingType);

    /**
     * 查询热门筛选条件 --- 优创数据
     */
    @GET("course/queryBillingConditionYC")
    Observable<ComRespose<List<BaseConditionInfor>>> queryBillingConditionYC(@Query("clientCode") String clientCode,
                                                                           @Query("auditRole") String auditRole,
                                                                           @Query("billingType") String billingType);



    /**
     * 获取 班型说明
     */
    @GET("course/queryClassInstruction")
    Observable<ComRespose<ClassInstructionInfor>> queryClassInstruction(@Query("classTypeId") int classTypeId);

    /**
     * 获取 企业 视频
     */
    @GET("course/findCoursePromotion")
    Observable<ComRespose<List<ClassRecordsBean>>> getCompanyVideo(@Query("classTypeId") Integer classTypeId);


    /**
     * 获取 班型
     */
    @GET("course/findAllClass")
    Observable<ComRespose<List<ClassInforBean>>> findAllClass(@Query("clientCode") String clientCode, @Query("projectId")
            String projectId, @Query("seriesId") Integer seriesId);

    /**
     * 获取 系列
     */
    @GET("course/getClassSeriesByClientCode")
    Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode(@Query("clientCode") String clientCode);


    /**
     * 获取 根据课程ID获取信息
     */
    @GET("course/getCourseInfo")
    Observable<ComRespose<ClassRecordsBean>> getCourseInfoById(@Query("courseId") Integer courseId);

    /**
     * 模糊查询 课程
     */
    @GET("course/searchCourseList")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> searchCourseList(@Header("Authorization") String Authorization,
                                                                             @Query("courseTitle") String courseTitle,
                                                                             @Query("clientCode") String clientCode,
                                                                             @Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);



    /**
     * 查询 剧情 列表
     */
    @GET("storyExam/getStoryExam")
    Observable<ComRespose<List<StoryInfo>>> getStroyList(@Query("courseId") String courseId, @Query("studentId") String studentId);


    /**
     * 查询 剧情 状态
     */
    @GET("storyExam/appScanStoryExam")
    Observable<ComRespose<String>> getStroyState(@Query("storyExamId") String storyExamId, @Query("studentId") String studentId);
}
