/*
 * Declares the three roles of the knowledge-points screens. View holds callbacks that receive
 * results, and Model holds requests that return rx Observables of ComRespose-wrapped data.
 * Presenter is abstract, built on BasePresenter with this View and Model, and is what the screens
 * call. KnowledgePointsActivity and KnowledgeCourseFragment both implement View, and each leaves
 * empty the callbacks it does not use.
 */
package com.renvenia.sqtwin.ui2.points.contract;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.bean.points.KnowledgeQueryDto;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class KnowledgePointContract {

    public interface View extends BaseView {

        void returnKnowledgeNum(KnowledgeNumInfor knowledgeNumInfor);

        void retrunConditionData(ConditionData data);

        void returnKnowledgeCourseOrSection(PageInforBean<ClassRecordsBean> beans);

        /**
         * collectType and targetId come back with the folders so the picker can be opened for that
         * target; Model.folderList takes neither.
         */
        void returnFavoritesFolder(List<FavoritesFolderInfo> datas,int collectType,String targetId);

        void returnFavortiesAddFolder(boolean success);

        void returnCollectionFile(CollectFileDto dto);

        void returnCancelCollection(CollectFileDto dto);

        void returnPermission(Integer permission, String vid, String hwVid);
    }

    public interface Model {

        Observable<ComRespose<KnowledgeNumInfor>> getKnowledgeNum(int knowledgeId);

        Observable<ComRespose<List<FavoritesFolderInfo>>> folderList();

        Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo info);

        Observable<ComRespose<CollectFileDto>> collectionFile(CollectFileDto dto);

        /**
         * Arguments are in target, user, type order, the same as Presenter.cancelCollection.
         */
        Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId ,int collectType);

        Observable<ComRespose<ConditionData>> findDropDownList(int knowledgeId);

        /**
         * tab is the caller's type value; the course fragment passes it with its shared
         * KnowledgeQueryDto.
         */
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getKnowledgeCourseOrSection(int tab,KnowledgeQueryDto queryDto);

        Observable<ComRespose<Integer>> hasPermission(String courseId);
    }

    public static abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void getKnowledgeNum(int knowledgeId);

        public abstract void addFolder(BaseFolderInfo infor);

        public abstract void collectionFile(CollectFileDto dto);

        /**
         * Unlike Model.folderList, this takes the collect type and target id, the same pair
         * View.returnFavoritesFolder receives.
         */
        public abstract void getFavoritesFolder(int collectType,String targetId);

        public abstract void cancelCollection(int targetId,int userId,int collectType);

        public abstract void findDropDownList(int knowledgeId);

        public abstract void getKnowledgeCourseOrSection(int tab,KnowledgeQueryDto queryDto);

        /**
         * Takes vid and hwVid in addition to the courseId that Model.hasPermission needs;
         * View.returnPermission receives the same pair.
         */
        public abstract void hasPermission(String courseId,String vid,String hwVid);

    }


}
