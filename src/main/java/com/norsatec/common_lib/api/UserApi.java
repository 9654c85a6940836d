package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.UiRecordBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用户模块api
 */
public interface UserApi {

    /**
     * 查询 班型下最后观看的课程（课程id为空时取最近一次）
     */
    @GET("user/lastShowRecord")
    Observable<ComRespose<ClassRecordsBean>> queryLastShowRecord(@Query("classTypeId") Integer classTypeId,
                                                                 @Query("courseId") Integer courseId);

    /**
     * 分页查询 学习记录
     */
    @GET("user/learningRecords")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryLearningRecordsForPage(@Query("clientCode") String clientCode,
                                                                                        @Query("pageNum") int pageNum,
                                                                                        @Query("pageSize") int pageSize);

    /**
     * 按天查询 学习记录（最近有记录的 days 天，每天一组，新的在前）
     */
    @GET("user/learningRecordsForDay")
    Observable<ComRespose<List<StudyRecordForDay>>> queryLearningRecordsForDay(@Query("clientCode") String clientCode,
                                                                              @Query("days") Integer days);

    /**
     * 分页查询 某天之前的学习记录
     */
    @GET("user/learningRecordsByDay")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> queryLearningRecordsForPageByDay(@Query("clientCode") String clientCode,
                                                                                             @Query("pageNum") int pageNum,
                                                                                             @Query("pageSize") int pageSize,
                                                                                             @Query("dayDate") String dayDate);

    /**
     * 删除 学习记录
     */
    @POST("user/deleteLearningRecord")
    Observable<ComRespose<Object>> deleteLearningRecord(@Query("clientCode") String clientCode,
                                                        @Body ArrayList<Integer> ids);

    /**
     * 清空 学习记录
     */
    @POST("user/deleteLearningRecordAll")
    Observable<ComRespose<Object>> deleteLearningRecordAll(@Query("clientCode") String clientCode);

    /**
     * 获取 我的页面功能设置
     */
    @POST("user/appFunction")
    Observable<ComRespose<List<PreferenceSettingBean>>> getAppFunction(@Body List<String> codes);

    /**
     * 获取 偏好设置
     */
    @POST("user/preference")
    Observable<ComRespose<List<PreferenceSettingBean>>> getUserPreference(@Body List<String> codes);

    /**
     * 保存 偏好设置
     */
    @POST("user/savePreference")
    Observable<ComRespose<Object>> savePreference(@Body UserPreferenceDTO userPreferenceDTO);

    /**
     * 保存 使用的UI版本
     */
    @POST("user/uiRecord")
    Observable<ComRespose<Object>> saveUiRecords(@Body UiRecordBean uiRecordBean);
}
