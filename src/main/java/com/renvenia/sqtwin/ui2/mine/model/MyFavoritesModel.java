/*
 * Data source for the favorites screen. Each method fetches a service interface from the inherited
 * api field, forwards its arguments unchanged and composes the result with RxSchedulers.io_main(),
 * so the presenter only has to subscribe. Creating, listing, renaming and deleting folders go
 * through FavoritesService. Collected course, section and knowledge pages, the subject list and
 * cancelling a collection go through CollectionService. No method holds state, so the calls can
 * happen in any order.
 */
package com.renvenia.sqtwin.ui2.mine.model;

import com.renvenia.sqtwin.api.CollectionService;
import com.renvenia.sqtwin.api.FavoritesService;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.renvenia.sqtwin.ui2.mine.contract.MyFavoritesContract;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class MyFavoritesModel extends InitModel implements MyFavoritesContract.Model {

    //获取收藏夹列表
    @Override
    public Observable<ComRespose<List<FavoritesFolderInfo>>> getFolderList() {
        return api.getApiService(FavoritesService.class).folderList().compose(RxSchedulers.io_main());
    }

    //分页查询收藏课程课件列表
    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getCollectCoursePage(int type, CollectFileDto collectFileDto) {
        //type 为 0 查询收藏的课程,否则查询收藏的课程章节
        if (type == 0){
            return api.getApiService(CollectionService.class).collectCoursePage(collectFileDto).compose(RxSchedulers.io_main());
        }
        // Any type other than 0, including negative values, reaches this section query, and both
        // branches send the same CollectFileDto.
        return api.getApiService(CollectionService.class).collectCourseSectionPage(collectFileDto).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<KnowledgePointInfor>>> getCollectKnowledgePage(CollectFileDto collectFileDto) {
        // Knowledge-point pages use their own endpoint and have no type switch, unlike
        // getCollectCoursePage.
        return api.getApiService(CollectionService.class).collectKnowledgePage(collectFileDto).compose(RxSchedulers.io_main());
    }

    //添加收藏夹
    @Override
    public Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo favoritesFolder) {
        return api.getApiService(FavoritesService.class).addFolder(favoritesFolder).compose(RxSchedulers.io_main());
    }

    //删除收藏夹
    @Override
    public Observable<ComRespose<Object>> deleteFolder(int id) {
        // The folder id goes out as it is, and the response body is typed Object.
        return api.getApiService(FavoritesService.class).deleteFolder(id).compose(RxSchedulers.io_main());
    }

    //修改收藏夹名称
    @Override
    public Observable<ComRespose<FavoritesFolderInfo>> updateFolder(FavoritesFolderInfo favoritesFolderInfo) {
        return api.getApiService(FavoritesService.class).updateFolder(favoritesFolderInfo).compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<List<BaseConditionInfor>>> findSubjectList() {
        // Fetched from CollectionService rather than FavoritesService, and the result list feeds
        // the presenter's findSubjectList.
        return api.getApiService(CollectionService.class).findSubjectList().compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId, int collectType) {
        // Same call as FavoritePaperModel.cancelCollection, with the arguments passed in the same
        // order.
        return api.getApiService(CollectionService.class).cancelCollection(targetId, userId, collectType).compose(RxSchedulers.io_main());
    }


}
