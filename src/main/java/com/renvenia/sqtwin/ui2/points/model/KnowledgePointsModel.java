/*
 * Builds the network observables behind the knowledge-point screens: point counts, filter dropdown
 * data, paged course or section lists, favorites folders, collecting and uncollecting a file, and
 * a course permission check. Each method gets a service interface through getApiService, calls one
 * endpoint with its arguments unchanged, and composes the result with RxSchedulers.io_main before
 * returning it. The presenter subscribes to these observables. Apart from the type switch in
 * getKnowledgeCourseOrSection, no method transforms or checks the response here.
 */
package com.renvenia.sqtwin.ui2.points.model;

import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.api.CollectionService;
import com.renvenia.sqtwin.api.FavoritesService;
import com.renvenia.sqtwin.api.KnowledgePointApi;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.bean.points.KnowledgeQueryDto;
import com.renvenia.sqtwin.ui2.points.contract.KnowledgePointContract;
import com.norsatec.common_lib.api.ExerciseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

/**
 * modle
 */
public class KnowledgePointsModel extends InitModel implements KnowledgePointContract.Model{
    @Override
    public Observable<ComRespose<KnowledgeNumInfor>> getKnowledgeNum(int knowledgeId) {
        // The api field is inherited from InitModel. All methods except hasPermission obtain their
        // service through it.
        return api.getApiService(KnowledgePointApi.class).knowledgeNum(knowledgeId)
                .compose(RxSchedulers.<ComRespose<KnowledgeNumInfor>>io_main());
    }

    @Override
    public Observable<ComRespose<ConditionData>> findDropDownList(int knowledgeId) {
        return api.getApiService(KnowledgePointApi.class).findDropDownList(knowledgeId)
                .compose(RxSchedulers.<ComRespose<ConditionData>>io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getKnowledgeCourseOrSection(int type, KnowledgeQueryDto knowledgeQueryDto) {
        // Only a type of exactly 1 selects the course page endpoint. Any other value, such as 0, 2
        // or a negative number, falls through to the section page endpoint with the same query
        // DTO.
        if (type == 1) {
            return api.getApiService(KnowledgePointApi.class).pageKnowledgeCourse(knowledgeQueryDto)
                    .compose(RxSchedulers.<ComRespose<PageInforBean<ClassRecordsBean>>>io_main());
        }else {
            return api.getApiService(KnowledgePointApi.class).pageCourseSectionInfo(knowledgeQueryDto)
                    .compose(RxSchedulers.<ComRespose<PageInforBean<ClassRecordsBean>>>io_main());
        }
    }

    //收藏夹 文件夹列表
    @Override
    public Observable<ComRespose<List<FavoritesFolderInfo>>> folderList() {
        // Takes no arguments, so which folders are listed is decided by the service side, not by
        // anything passed here.
        return api.getApiService(FavoritesService.class).folderList()
                .compose(RxSchedulers.<ComRespose<List<FavoritesFolderInfo>>>io_main());
    }

    //收藏夹 添加文件夹
    @Override
    public Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo baseFolderInfo) {
        return api.getApiService(FavoritesService.class).addFolder(baseFolderInfo)
                .compose(RxSchedulers.<ComRespose<FavoritesFolderInfo>>io_main());
    }

    //收藏夾 收藏文件
    @Override
    public Observable<ComRespose<CollectFileDto>> collectionFile(CollectFileDto collectFileDto) {
        // The same DTO type is used for both the request body and the response payload.
        return api.getApiService(CollectionService.class).collectionFile(collectFileDto)
                .compose(RxSchedulers.<ComRespose<CollectFileDto>>io_main());
    }

    //取消收藏
    @Override
    public Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId, int collectType) {
        // The three ids are forwarded positionally, so callers must keep the order target, user,
        // collect type.
        return api.getApiService(CollectionService.class).cancelCollection(targetId, userId, collectType)
                .compose(RxSchedulers.<ComRespose<CollectFileDto>>io_main());
    }

    @Override
    public Observable<ComRespose<Integer>> hasPermission(String courseId) {
        // This call goes through Api.getInstance() rather than the inherited api field. The course
        // id reaches ExerciseApi unchanged.
        return Api.getInstance().getApiService(ExerciseApi.class).hasPermission(courseId)
                .compose(RxSchedulers.<ComRespose<Integer>>io_main());
    }
}
