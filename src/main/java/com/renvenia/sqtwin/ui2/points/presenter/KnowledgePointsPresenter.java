/*
 * Bridges the knowledge-point view and model: each method subscribes once to the matching model
 * observable, stores the subscription in mRxManage and forwards the response payload to one view
 * callback. mModel and mView must both be set before any method is called, since every path
 * dereferences them. Handlers differ in gating: some forward data unconditionally, while others
 * forward only when success or isOk() holds. Errors from findDropDownList, getFavoritesFolder,
 * addFolder and cancelCollection produce no view call at all.
 */
package com.renvenia.sqtwin.ui2.points.presenter;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.nodes.ConditionData;
import com.renvenia.sqtwin.bean.points.KnowledgeNumInfor;
import com.renvenia.sqtwin.bean.points.KnowledgeQueryDto;
import com.renvenia.sqtwin.ui2.points.contract.KnowledgePointContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.List;

/**
 * presenter
 */
public class KnowledgePointsPresenter extends KnowledgePointContract.Presenter {

    /**
     * As with every call in this presenter, the subscription is collected in mRxManage. Errors
     * reach the view through showErrorTip.
     */
    @Override
    public void getKnowledgeNum(int knowledgeId) {
        mRxManage.add(mModel.getKnowledgeNum(knowledgeId).subscribe(new BaseSubscriber<ComRespose<KnowledgeNumInfor>>() {
            @Override
            protected void _onNext(ComRespose<KnowledgeNumInfor> knowledgeNumInforComRespose) {
                // Data is forwarded without checking success, so the view receives whatever
                // payload the response carries.
                mView.returnKnowledgeNum(knowledgeNumInforComRespose.data);
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorTip("", error);
            }
        }));
    }

    @Override
    public void findDropDownList(int mode) {
        mRxManage.add(mModel.findDropDownList(mode).subscribe(new BaseSubscriber<ComRespose<ConditionData>>() {
            @Override
            protected void _onNext(ComRespose<ConditionData> conditionDataComRespose) {
                mView.retrunConditionData(conditionDataComRespose.data);
            }

            @Override
            protected void _onError(String error) {

            }
        }));
    }

    @Override
    public void getKnowledgeCourseOrSection(int type, KnowledgeQueryDto knowledgeQueryDto) {
        mRxManage.add(mModel.getKnowledgeCourseOrSection(type, knowledgeQueryDto).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> pageInforBeanComRespose) {
                // The type value only picks the endpoint in the model; the view gets the same page
                // shape either way and cannot tell which endpoint answered.
                mView.returnKnowledgeCourseOrSection(pageInforBeanComRespose.data);
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorTip("", error);
            }
        }));
    }

    //收藏文件夹列表
    @Override
    public void getFavoritesFolder(int type, String id) {
        // type and id are not sent with the request; the callback captures them and hands them
        // back with the folder list, so the view can tell which item the folders were requested
        // for.
        mRxManage.add(mModel.folderList().subscribe(new BaseSubscriber<ComRespose<List<FavoritesFolderInfo>>>() {
            @Override
            protected void _onNext(ComRespose<List<FavoritesFolderInfo>> listComRespose) {
                // When success is false, nothing reaches the view, not even an error tip.
                if (listComRespose.success) {
                    mView.returnFavoritesFolder(listComRespose.data, type, id);
                }
            }

            @Override
            protected void _onError(String error) {

            }
        }));
    }

    //添加文件夹
    @Override
    public void addFolder(BaseFolderInfo baseFolderInfo) {
        mRxManage.add(mModel.addFolder(baseFolderInfo).subscribe(new BaseSubscriber<ComRespose<FavoritesFolderInfo>>() {
            @Override
            protected void _onNext(ComRespose<FavoritesFolderInfo> favoritesFolderInfoComRespose) {
                if (favoritesFolderInfoComRespose.success) {
                    // Unlike the other handlers, the view receives the boolean from isOk() rather
                    // than the created folder, and only after success has already passed.
                    mView.returnFavortiesAddFolder(favoritesFolderInfoComRespose.isOk());
                }
            }

            @Override
            protected void _onError(String error) {

            }
        }));
    }

    //收藏文件
    @Override
    public void collectionFile(CollectFileDto collectFileDto) {
        mRxManage.add(mModel.collectionFile(collectFileDto).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> collectFileDtoComRespose) {
                // Gated on isOk() rather than the success field used by the folder handlers.
                if (collectFileDtoComRespose.isOk()) {
                    mView.returnCollectionFile(collectFileDtoComRespose.data);
                }
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorTip("", error);
            }
        }));
    }

    //取消收藏
    @Override
    public void cancelCollection(int targetId, int userId, int collectType) {
        mRxManage.add(mModel.cancelCollection(targetId, userId, collectType).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> collectFileDtoComRespose) {
                if (collectFileDtoComRespose.isOk()) {
                    mView.returnCancelCollection(collectFileDtoComRespose.data);
                }
            }

            @Override
            protected void _onError(String error) {

            }
        }));
    }

    @Override
    public void hasPermission(String courseId, String aliyunVid, String huaweiAssetId) {
        // Only courseId is sent. aliyunVid and huaweiAssetId are held by the callback and passed
        // back with the permission value.
        mRxManage.add(mModel.hasPermission(courseId).subscribe(new BaseSubscriber<ComRespose<Integer>>(){
            @Override
            protected void _onNext(ComRespose<Integer> integerComRespose) {
                if (integerComRespose.success){
                    mView.returnPermission(integerComRespose.data, aliyunVid, huaweiAssetId);
                } else {
                    // A response that arrives but reports failure shows the server's msg, so
                    // transport errors and server refusals reach the view through the same tip.
                    mView.showErrorTip("",integerComRespose.msg);
                }
            }

            @Override
            protected void _onError(String error) {
                mView.showErrorTip("",error);
            }
        }));
    }
}
