package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.bean.points.KnowledgeQueryDto;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 知识点 api
 */
public interface KnowledgePointApi {

    /**
     * 知识点 统计（课程数、章节数、习题数、是否收藏）
     */
    @GET("knowledge/num")
    Observable<ComRespose<KnowledgeNumInfor>> knowledgeNum(@Query("knowledgeId") int knowledgeId);

    /**
     * 知识点 筛选条件（班型、年级、老师）
     */
    @GET("knowledge/dropDownList")
    Observable<ComRespose<ConditionData>> findDropDownList(@Query("knowledgeId") int knowledgeId);

    /**
     * 分页查询 知识点下的课程
     */
    @POST("knowledge/coursePage")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> pageKnowledgeCourse(@Body KnowledgeQueryDto knowledgeQueryDto);

    /**
     * 分页查询 知识点下的课程章节
     */
    @POST("knowledge/sectionPage")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> pageCourseSectionInfo(@Body KnowledgeQueryDto knowledgeQueryDto);
}
