package com.renvenia.sqtwin.api;

import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * 收藏 api
 */
public interface CollectionService {

    /**
     * 收藏 文件（课程、章节、知识点...）到收藏夹
     */
    @POST("collection/collect")
    Observable<ComRespose<CollectFileDto>> collectionFile(@Body CollectFileDto collectFileDto);

    /**
     * 取消收藏
     * 所有调用方都按（收藏对象id，用户id，收藏类型）传入。
     */
    @FormUrlEncoded
    @POST("collection/cancel")
    Observable<ComRespose<CollectFileDto>> cancelCollection(@Field("targetId") int targetId,
                                                            @Field("userId") int userId,
                                                            @Field("favoritesType") int favoritesType);

    /**
     * 分页查询 收藏的课程
     */
    @POST("collection/coursePage")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> collectCoursePage(@Body CollectFileDto collectFileDto);

    /**
     * 分页查询 收藏的课程章节
     */
    @POST("collection/sectionPage")
    Observable<ComRespose<PageInforBean<ClassRecordsBean>>> collectCourseSectionPage(@Body CollectFileDto collectFileDto);

    /**
     * 分页查询 收藏的知识点
     */
    @POST("collection/knowledgePage")
    Observable<ComRespose<PageInforBean<KnowledgePointInfor>>> collectKnowledgePage(@Body CollectFileDto collectFileDto);

    /**
     * 查询 科目列表（收藏筛选）
     */
    @GET("collection/subjects")
    Observable<ComRespose<List<BaseConditionInfor>>> findSubjectList();
}
