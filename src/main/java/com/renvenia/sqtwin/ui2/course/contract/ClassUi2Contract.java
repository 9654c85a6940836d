/*
 * Defines the contract for the class-type course screen as three nested types. Model returns
 * Observables of ComRespose-wrapped results, View receives results through its return methods, and
 * Presenter is an abstract BasePresenter bound to that View and Model. Presenter methods return
 * nothing, so a Presenter subclass has to deliver its results through the View. getUserInfo has no
 * View counterpart, and getPlayRequest reports through its own callback. Presenter and Model names
 * do not always line up: Presenter has getClassInfoDetail where Model has getClassInstruction.
 */
package com.renvenia.sqtwin.ui2.course.contract;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.utils.PlaySetingUi2Util;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ClassUi2Contract {


    /**
     * View and Model here are the nested contract types, not android.view.View.
     */
    public static abstract class Presenter extends BasePresenter<View,ClassUi2Contract.Model>{
        public abstract void queryLastShowRecord(Integer classTypeId, Integer courseId);
        public abstract void  getCourseInfoById(Integer courseId);
        public abstract void  getFreeClassCondition(boolean isFreeClass);
        public abstract void  getClassCondition(int classTypeId);
        public abstract void  getClassInfoDetail(Integer classTypeId);
        /**
         * The Model reads params by key (classType, subject, materialId, teacherId, outline,
         * kaodian) and casts each value to Integer. auditRole and isFreeClass decide which course
         * query and billing type are used.
         */
        public abstract void  getClassDetailInfo(HashMap<String,Object> params, int page,boolean auditRole, boolean isFreeClass);
        public abstract void  getUserInfo();
        /**
         * addPlan and cancelPlan share one View callback, returnPlan, which tells them apart by
         * its isAdd flag.
         */
        public abstract void  addPlan(Integer courseId,  String planDate,  int planType );
        public abstract void  cancelPlan(String date,  Integer planId );
        /**
         * Model.folderList takes no arguments, yet returnFavoritesFolder receives favoritesType
         * and targetId back. The Presenter implementation therefore has to carry them across the
         * request itself.
         */
        public abstract void getFavoritesFolder(int favoritesType,String targetId);
        public abstract void addFolder(final BaseFolderInfo folderInfo);
        public abstract void collectionFile(final CollectFileDto fileDto);
        public abstract void cancelCollection(int targetId, int userId ,int collectType);
        //获取鉴权信息
        public abstract void queryPermission(Object classTypeId, Object subjectId, Object materialId, Object teacherId);
        /**
         * Unlike the other requests, the result goes to the passed OnCallBack rather than to a
         * View method, and Model has no matching call.
         */
        public abstract void getPlayRequest(ClassRecordsBean currentCourse, boolean isFree, boolean isAuditRole, int sourceLine, PlaySetingUi2Util.OnCallBack onCallBack);
    }
    public interface View extends BaseView{
        /**
         * Receives the courseId again alongside the record, so the receiver can relate the record
         * to the course that was asked for.
         */
        void returnLastShowRecord(ClassRecordsBean totalBean,  Integer courseId);
        void returnCourseInfo(ClassRecordsBean info);
        void returnFreeClassCondition(List<BaseConditionInfor> data);
        void returnClassConditionInfo(List<BaseConditionInfor> data);
        void returnClassDetailInfo(PageInforBean<ClassRecordsBean> pageInforBean);
        void returnClassInstructionInfor(ClassTypeDetailInfor data);
        void returnPlan(String date,boolean isAdd);
        void returnFavoritesFolder(List<FavoritesFolderInfo> data,int favoritesType,String targetId);
        void returnCollectionFile(CollectFileDto collectFileDto);
        void returnCancelCollection(CollectFileDto collectFileDto);
        /**
         * Receives only a success flag, although Model.addFolder emits the created
         * FavoritesFolderInfo.
         */
        void returnFavortiesAddFolder(boolean result);
        void  returnPermission(PermissonResult result);

    }
    /**
     * Every method returns an Observable of ComRespose, so callers unwrap the response body
     * themselves after subscribing.
     */
    public interface Model{
          Observable<ComRespose<ClassRecordsBean>>  getCourseInfoById(Integer courseId);
          Observable<ComRespose<ClassRecordsBean>> queryLastShowRecord(Integer classTypeId,Integer courseId);
          Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition(boolean isFreeClass);
          Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int classTypeId);
          Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(HashMap<String,Object> params, int page, boolean auditRole, boolean isFreeClass);
          Observable<ComRespose<ClassTypeDetailInfor>> getClassInstruction(Integer classTyId);
          Observable<ComRespose<AccountBaseInfor>> getUserInfo();
          Observable<ComRespose<Object>> addPlan(Integer courseId,  String planDate,  int planType);
          Observable<ComRespose<Object>> cancelPlan(String date,  Integer planId);
          Observable<ComRespose<List<FavoritesFolderInfo>>> folderList();
          Observable<ComRespose<FavoritesFolderInfo>> addFolder(BaseFolderInfo folderInfo);
          Observable<ComRespose<CollectFileDto>> collectionFile(CollectFileDto fileInfo);
          Observable<ComRespose<CollectFileDto>> cancelCollection(int targetId, int userId ,int collectType);
          //获取鉴权信息
          Observable<ComRespose<PermissonResult>> queryPermission(Object classTypeId, Object subjectId, Object materialId, Object teacherId);
    }
}
