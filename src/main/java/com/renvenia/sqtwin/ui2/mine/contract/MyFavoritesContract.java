/*
 * Contract shared by the favorites fragments. View has one callback per result, Model has one
 * RxJava 1 Observable per request, and Presenter has one method per request, all bound through
 * BasePresenter<View, Model>. A fragment that implements View but needs only some results leaves
 * the other callbacks empty, as FavoriteCourseFragment and FavoritePointsFragment do.
 */
package com.renvenia.sqtwin.ui2.mine.contract;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class MyFavoritesContract {
    public interface View extends BaseView {
        void returnCancelCollection(CollectFileDto bean);
        void returnCollectCoursePage(PageInforBean<ClassRecordsBean> pageInfor);
        void returnCollectKnowledgePage(PageInforBean<KnowledgePointInfor> pageInfor);
        void returnFolderList(List<FavoritesFolderInfo> list);
        void returnFavortiesFolderState(boolean success);
        /**
         * The deleted folder id arrives as a String, while Presenter.deleteFolder and
         * Model.deleteFolder take it as an int.
         */
        void returnFavortiesDelete(String folderId);
        void returnFavortiesAdd(FavoritesFolderInfo bean);
        void returnFavortiesEdite(FavoritesFolderInfo bean);
        void returnFindSubjectList(List<BaseConditionInfor> list);
    }

    public interface Model {
        /**
         * type is the kind of collection being cancelled; the fragments shown pass 1 or 3 for
         * courses and 4 for knowledge points.
         */
        Observable<ComRespose<CollectFileDto>> cancelCollection(int id, int userId, int type);
        /**
         * type is the course tab value held by FavoriteCourseFragment, and collectFileDto carries
         * the folder id, user id, subject id and page index of the query.
         */
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getCollectCoursePage(int type, CollectFileDto collectFileDto);
        Observable<ComRespose<PageInforBean<KnowledgePointInfor>>> getCollectKnowledgePage(CollectFileDto collectFileDto);
        Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo bean);
        Observable<ComRespose<FavoritesFolderInfo>> updateFolder(FavoritesFolderInfo bean);
        /**
         * The payload type is Object, so callers can rely only on the ComRespose wrapper itself.
         */
        Observable<ComRespose<Object>> deleteFolder(int folderId);
        Observable<ComRespose<List<FavoritesFolderInfo>>> getFolderList();
        Observable<ComRespose<List<BaseConditionInfor>>> findSubjectList();
    }

    public static abstract class Presenter extends BasePresenter<MyFavoritesContract.View, MyFavoritesContract.Model> {
        public abstract void cancelCollection(int id, int userId, int type);
        public abstract void getCollectCoursePage(int type, CollectFileDto bean);
        public abstract void getCollectKnowledgePage(CollectFileDto bean);
        /**
         * Takes only a name, while Model.addFolder needs a whole BaseFolderInfo, so the presenter
         * has to supply that object.
         */
        public abstract void addFolder(String folderName);
        public abstract void updateFolder(FavoritesFolderInfo bean);
        public abstract void deleteFolder(int folderId);
        public abstract void getFolderList();
        public abstract void findSubjectList();
    }
}
