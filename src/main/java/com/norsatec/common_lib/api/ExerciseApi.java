package com.norsatec.common_lib.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.exam.AnswerResultBean;
import com.norsatec.common_lib.bean.exam.AnswerResultDto;
import com.norsatec.common_lib.bean.exam.ExamPagerDetails;
import com.norsatec.common_lib.bean.exam.ExamRecordInfor;
import com.norsatec.common_lib.bean.exam.QuestionListBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 测评（练习）模块api
 */
public interface ExerciseApi {

    /**
     * 查询 测评结果（测评记录id）
     */
    @GET("exam/answerResult")
    Observable<ComRespose<AnswerResultBean>> getAnswerResult(@Query("recordId") Integer recordId);

    /**
     * 查询 测评记录（分页）
     * 测评记录界面按（页码，结束日期，开始日期，排序，科目）传入，参数按实际内容命名。
     */
    @GET("exam/records")
    Observable<ComRespose<PageInforBean<ExamRecordInfor>>> listExamRecord(@Query("pageNum") Integer pageNum,
                                                                          @Query("pageSize") int pageSize,
                                                                          @Query("endTime") String endTime,
                                                                          @Query("startTime") String startTime,
                                                                          @Query("sort") Integer sort,
                                                                          @Query("subjectId") Integer subjectId);

    /**
     * 查询 科目筛选条件（1 测评记录，2 错题本）
     */
    @GET("exam/subjectCondition")
    Observable<ComRespose<List<BaseConditionInfor>>> getSubjectCondition(@Query("type") int type);

    /**
     * 获取 试卷详情（题目）
     */
    @GET("exam/paperDetail")
    Observable<ComRespose<ExamPagerDetails>> getCourseExamPaperDetail(@Query("paperId") Integer paperId);

    /**
     * 提交 答案
     */
    @POST("exam/submitAnswer")
    Observable<ComRespose<AnswerResultBean>> submitAnswer(@Body AnswerResultDto answerResultDto);

    /**
     * 查询 错题（科目id，空为全部）
     */
    @GET("exam/mistakes")
    Observable<ComRespose<List<QuestionListBean>>> listExamMistakes(@Query("subjectId") Integer subjectId);

    /**
     * 错题 已掌握
     */
    @FormUrlEncoded
    @POST("exam/grasp")
    Observable<ComRespose<Object>> grasp(@Field("questionId") Integer questionId);

    /**
     * 查询 测评记录的题目及作答
     */
    @GET("exam/recordQuestions")
    Observable<ComRespose<List<QuestionListBean>>> listRecordQuestion(@Query("recordId") Integer recordId);

    /**
     * 查询 是否有权限观看该课程的解析视频（1 有权限，0 无权限）
     */
    @GET("exam/hasPermission")
    Observable<ComRespose<Integer>> hasPermission(@Query("courseId") String courseId);
}
