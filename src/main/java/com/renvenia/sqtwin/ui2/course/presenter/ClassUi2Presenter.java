/*
 * Sends each course, plan, playback and favorites request from the view to the model, subscribes
 * to the reply, and routes the result back to mView. Every subscription is added to mRxManage, and
 * mModel, mView, mRxManage and mContext must be set before any method runs. Most methods send data
 * to the view when the reply's success flag is set, and otherwise call showErrorTip with a tag
 * naming the request. Some methods instead report failure as a null value, or skip the callback
 * entirely. None of the methods return a value; every result arrives later through a view
 * callback.
 */
package com.renvenia.sqtwin.ui2.course.presenter;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.ui2.course.contract.ClassUi2Contract;
import com.renvenia.sqtwin.utils.PlaySetingUi2Util;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.PermissonResult;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.ClassTypeDetailInfor;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.HashMap;
import java.util.List;

public class ClassUi2Presenter extends ClassUi2Contract.Presenter{


    /**
     * Sends the class type id to the model and passes the condition list to
     * returnClassConditionInfo. Its error tag "getClassInfo" is also used by
     * getFreeClassCondition, so the tag alone does not tell the view which of the two failed.
     */
    @Override
    public void getClassCondition(int classTypeId) {
        mRxManage.add(mModel.getClassCondition(classTypeId).subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> listComRespose) {
                // A reply can arrive without a transport error and still fail. In that case its
                // msg, not its data, goes to the view.
                if (listComRespose.success){
                    mView.returnClassConditionInfo(listComRespose.data);
                }else {
                    mView.showErrorTip("getClassInfo",listComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getClassInfo",message);
            }
        }));
    }

    /**
     * The four ids are typed Object and passed to the model unchanged. A successful
     * PermissonResult goes to returnPermission. A failed reply and a transport error both use the
     * tag "queryPermission".
     */
    @Override
    public void queryPermission(Object classTypeId, Object subjectId, Object materialId, Object teacherId) {
        mRxManage.add(mModel.queryPermission(classTypeId,subjectId,materialId,teacherId).subscribe(new BaseSubscriber<ComRespose<PermissonResult>>() {
            @Override
            protected void _onNext(ComRespose<PermissonResult> boolResult) {
                if (boolResult.success){
                    mView.returnPermission(boolResult.data);
                }else {
                    mView.showErrorTip("queryPermission",boolResult.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("queryPermission",message);
            }
        }));
    }

    /**
     * Works like getClassCondition but filters by the free flag instead of a class type. Results
     * go to the separate callback returnFreeClassCondition, so the view can keep the two condition
     * lists apart.
     */
    @Override
    public void getFreeClassCondition(boolean isFree) {
        mRxManage.add(mModel.getFreeClassCondition(isFree).subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> listComRespose) {
                if (listComRespose.success){
                    mView.returnFreeClassCondition(listComRespose.data);
                }else {
                    mView.showErrorTip("getClassInfo",listComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getClassInfo",message);
            }
        }));
    }

    /**
     * Fetches through the model's getClassInstruction and hands the result to
     * returnClassInstructionInfor. Both failure paths use the tag "Class".
     */
    @Override
    public void getClassInfoDetail(Integer id) {
        mRxManage.add(mModel.getClassInstruction(id).subscribe(new BaseSubscriber<ComRespose<ClassTypeDetailInfor>>() {
            @Override
            protected void _onNext(ComRespose<ClassTypeDetailInfor> classTypeDetailInforComRespose) {
                if (classTypeDetailInforComRespose.success){
                    mView.returnClassInstructionInfor(classTypeDetailInforComRespose.data);
                }else {
                    mView.showErrorTip("Class",classTypeDetailInforComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("Class",message);
            }
        }));
    }

    /**
     * The params map, page number and both flags go to the model unchanged. One page of
     * ClassRecordsBean goes to returnClassDetailInfo, and the view decides whether to append it or
     * replace its list.
     */
    @Override
    public void getClassDetailInfo(HashMap<String, Object> params, int page, boolean auditRole, boolean isFreeClass) {
        mRxManage.add(mModel.getClassDetailInfo(params,page,auditRole,isFreeClass).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> pageInforBeanComRespose) {
                if (pageInforBeanComRespose.success){
                    mView.returnClassDetailInfo(pageInforBeanComRespose.data);
                }else {
                    mView.showErrorTip("getClassDetailInfo",pageInforBeanComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getClassDetailInfo",message);
            }
        }));
    }

    /**
     * The reply body is ignored. The view gets back the plan date and true, and cancelPlan
     * mirrors this with false, so the flag tells the view which action finished.
     */
    @Override
    public void addPlan(Integer courseId, String planDate, int planType) {
        mRxManage.add(mModel.addPlan(courseId,planDate,planType).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> objectComRespose) {
                if (objectComRespose.success){
                    mView.returnPlan(planDate,true);
                }else {
                    mView.showErrorTip("addPlan",objectComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("addPlan",message);
            }
        }));
    }

    /**
     * The view receives the same time string it passed in, with false, which matches the true sent
     * by addPlan. The reply body is not read.
     */
    @Override
    public void cancelPlan(String time, Integer id) {
        mRxManage.add(mModel.cancelPlan(time, id).subscribe(new BaseSubscriber<ComRespose<Object>>() {
            @Override
            protected void _onNext(ComRespose<Object> objectComRespose) {
                if (objectComRespose.success){
                    mView.returnPlan(time,false);
                }else {
                    mView.showErrorTip("cancelPlan",objectComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("cancelPlan",message);
            }
        }));
    }

    /**
     * 获取请求开始播放的课程
     */
    @Override
    public void getPlayRequest(ClassRecordsBean currentCourse,boolean isFree,boolean isAuditRole,int sourceLine ,PlaySetingUi2Util.OnCallBack callBack) {
        // Video type 1 is passed only for a free class when the user is not in the audit role.
        // Every other case gets 0. The source line and callBack go through unchanged.
        if (isFree && !isAuditRole) {

            PlaySetingUi2Util.doPlayWithCallBack(mContext, mRxManage, currentCourse, 1, sourceLine, callBack);
        } else {
            PlaySetingUi2Util.doPlayWithCallBack(mContext, mRxManage, currentCourse, 0, sourceLine, callBack);
        }
    }


    @Override
    public void getUserInfo() {
        mRxManage.add(mModel.getUserInfo().subscribe(new BaseSubscriber<ComRespose<AccountBaseInfor>>() {
            @Override
            protected void _onNext(ComRespose<AccountBaseInfor> accountBaseInforComRespose) {

            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * Never shows an error tip: a failed reply and a transport error both arrive as a null record,
     * so returnLastShowRecord must accept null. courseId is echoed with every outcome so the view
     * can match the reply to its request.
     */
    @Override
    public void queryLastShowRecord(Integer classTypeId, Integer courseId) {
        mRxManage.add(mModel.queryLastShowRecord(classTypeId,courseId).subscribe(new BaseSubscriber<ComRespose<ClassRecordsBean>>() {
            @Override
            protected void _onNext(ComRespose<ClassRecordsBean> classRecordsBeanComRespose) {
                if (classRecordsBeanComRespose.success){
                    mView.returnLastShowRecord(classRecordsBeanComRespose.data,courseId);
                }else {
                    mView.returnLastShowRecord(null,courseId);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.returnLastShowRecord(null,courseId);
            }
        }));
    }

    /**
     * 查询根据课程id查询章节信息
     */
    @Override
    public void getCourseInfoById(Integer id) {
        mRxManage.add(mModel.getCourseInfoById(id).subscribe(new BaseSubscriber<ComRespose<ClassRecordsBean>>() {
            @Override
            protected void _onNext(ComRespose<ClassRecordsBean> classRecordsBeanComRespose) {
                if (classRecordsBeanComRespose.success){
                    mView.returnCourseInfo(classRecordsBeanComRespose.data);
                }else {
                    mView.returnCourseInfo(null);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.returnCourseInfo(null);
            }
        }));
    }

    /**
     * Only a successful reply reaches the view. favoritesType and targetId are carried through
     * untouched so the view knows which item the folder list was fetched for. A failed reply or an
     * error produces no callback.
     */
    @Override
    public void getFavoritesFolder(int favoritesType, String targetId) {
        mRxManage.add(mModel.folderList().subscribe(new BaseSubscriber<ComRespose<List<FavoritesFolderInfo>>>() {
            @Override
            protected void _onNext(ComRespose<List<FavoritesFolderInfo>> classDetailInforPageBeanComRespose) {
                if (classDetailInforPageBeanComRespose.success){
                    mView.returnFavoritesFolder(classDetailInforPageBeanComRespose.data,favoritesType,targetId);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * The view hears back only when success is set, and it receives the reply's isOk() result
     * instead of the new folder data. A transport error produces no callback.
     */
    @Override
    public void addFolder(BaseFolderInfo baseFolderInfo) {
        mRxManage.add(mModel.addFolder(baseFolderInfo).subscribe(new BaseSubscriber<ComRespose<FavoritesFolderInfo>>() {
            @Override
            protected void _onNext(ComRespose<FavoritesFolderInfo> favoritesFolderInfoComRespose) {
                if (favoritesFolderInfoComRespose.success){
                    mView.returnFavortiesAddFolder(favoritesFolderInfoComRespose.isOk());
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * This callback is gated on the reply's isOk() rather than on the success field checked
     * elsewhere. On a pass, the returned CollectFileDto goes to returnCollectionFile, and any
     * failure stays silent.
     */
    @Override
    public void collectionFile(CollectFileDto collectFileDto) {
        mRxManage.add(mModel.collectionFile(collectFileDto).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> collectFileDtoComRespose) {
                if (collectFileDtoComRespose.isOk()){
                    mView.returnCollectionFile(collectFileDtoComRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    /**
     * 取消收藏文件
     * @param targetId  // 收藏对象ID
     * @param userId  // 用户ID
     * @param collectType // 收藏类型
     */
    @Override
    public void cancelCollection(int targetId, int userId, int collectType) {
        // The three ints go to the model in the order targetId, userId, collectType. As in
        // collectionFile, only an isOk() reply reaches the view, through returnCancelCollection.
        mRxManage.add(mModel.cancelCollection(targetId, userId, collectType).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> collectFileDtoComRespose) {
                if (collectFileDtoComRespose.isOk()){
                    mView.returnCancelCollection(collectFileDtoComRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }
}
