/*
 * Drives the favorites screen. Each method subscribes to the matching MyFavoritesContract model
 * call, adds the subscription to mRxManage and maps the response onto a view callback. Folder
 * list, add and delete report failures through showErrorTip, passing the method name as the first
 * argument. Knowledge pages, folder rename, the subject list and cancellation call the view only
 * when the response passes its check. Nothing here orders the callbacks of separate requests.
 */
package com.renvenia.sqtwin.ui2.mine.presenter;

import com.renvenia.sqtwin.bean.favorites.BaseFolderInfo;
import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.bean.favorites.FavoritesFolderInfo;
import com.renvenia.sqtwin.bean.points.KnowledgePointInfor;
import com.renvenia.sqtwin.ui2.mine.contract.MyFavoritesContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

public class MyFavoritesPresenter extends MyFavoritesContract.Presenter {

    //获取收藏夹列表
    @Override
    public void getFolderList() {
        // The list is passed on as received, with no sorting or filtering.
        mRxManage.add(mModel.getFolderList().subscribe(new BaseSubscriber<ComRespose<List<FavoritesFolderInfo>>>() {
            @Override
            protected void _onNext(ComRespose<List<FavoritesFolderInfo>> folderInfoComRespose) {
                // Only a successful response passes its data to the view; a failure shows a tip.
                if (folderInfoComRespose.success) {
                    mView.returnFolderList(folderInfoComRespose.data);
                } else {
                    mView.showErrorTip("getFolderList", folderInfoComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getFolderList", message);
            }
        }));
    }

    //分页查询收藏课程课件列表
    @Override
    public void getCollectCoursePage(int type, CollectFileDto collectFileDto) {
        // type is forwarded untouched and the model picks the course or section endpoint from it,
        // but both results arrive at the same returnCollectCoursePage callback.
        mRxManage.add(mModel.getCollectCoursePage(type, collectFileDto).subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> collectRespose) {
                // Data is passed on without checking the response flag.
                mView.returnCollectCoursePage(collectRespose.data);
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("getCollectCoursePage", message);
            }
        }));
    }

    @Override
    public void getCollectKnowledgePage(CollectFileDto collectFileDto) {
        mRxManage.add(mModel.getCollectKnowledgePage(collectFileDto).subscribe(new BaseSubscriber<ComRespose<PageInforBean<KnowledgePointInfor>>>() {
            @Override
            protected void _onNext(ComRespose<PageInforBean<KnowledgePointInfor>> collectRespose) {
                // Only responses that pass isOk() reach the view, and a failing response or a call
                // to _onError leaves the view without a callback.
                if (collectRespose.isOk()) {
                    mView.returnCollectKnowledgePage(collectRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    //添加收藏夹
    @Override
    public void addFolder(String title) {
        // The request body is built here from the title and the stored user id, and other
        // BaseFolderInfo fields keep whatever the constructor sets.
        BaseFolderInfo baseFolder = new BaseFolderInfo();
        baseFolder.setTitle(title);
        // The stored user id must be a decimal integer string, e.g. "42" becomes 42; otherwise
        // Integer.parseInt throws NumberFormatException before any request is made.
        baseFolder.setUserId(Integer.parseInt(UserPreference.getUserId()));
        mRxManage.add(mModel.addFolder(baseFolder).subscribe(new BaseSubscriber<ComRespose<FavoritesFolderInfo>>() {
            @Override
            protected void _onNext(ComRespose<FavoritesFolderInfo> folderInfoComRespose) {
                if (folderInfoComRespose.success) {
                    mView.returnFavortiesAdd(folderInfoComRespose.data);
                } else {
                    mView.showErrorTip("addFolder", folderInfoComRespose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("addFolder", message);
            }
        }));
    }

    //删除收藏夹
    @Override
    public void deleteFolder(int id) {
        // id is captured by the subscriber so the success callback can still report it after the
        // response arrives.
        mRxManage.add(mModel.deleteFolder(id).subscribe(new BaseSubscriber<ComRespose<Object>>() {
                          @Override
                          protected void _onNext(ComRespose<Object> objectComRespose) {
                              if (objectComRespose.success) {
                                  // The view receives the id that was requested, not anything from
                                  // the response, turned into a String by concatenation, e.g. 7
                                  // becomes "7".
                                  mView.returnFavortiesDelete(id + "");
                              } else {
                                  mView.showErrorTip("deleteFolder", objectComRespose.msg);
                              }

                          }

                          @Override
                          protected void _onError(String message) {
                              mView.showErrorTip("deleteFolder", message);
                          }
                      }
        ));
    }

    //修改收藏夹名称
    @Override
    public void updateFolder(FavoritesFolderInfo favoritesFolderInfo) {
        mRxManage.add(mModel.updateFolder(favoritesFolderInfo).subscribe(new BaseSubscriber<ComRespose<FavoritesFolderInfo>>() {
            @Override
            protected void _onNext(ComRespose<FavoritesFolderInfo> folderInfoComRespose) {
                // Only a successful rename reaches returnFavortiesEdite, carrying the server's
                // folder object, and other outcomes leave the view uncalled.
                if (folderInfoComRespose.success) {
                    mView.returnFavortiesEdite(folderInfoComRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }

    @Override
    public void findSubjectList() {
        mRxManage.add(mModel.findSubjectList().subscribe(new BaseSubscriber<ComRespose<List<BaseConditionInfor>>>() {
            @Override
            protected void _onNext(ComRespose<List<BaseConditionInfor>> conditionInforComRespose) {
                // Subject data is passed on only when isOk() passes, and the list is handed over
                // as received.
                if (conditionInforComRespose.isOk()) {
                    mView.returnFindSubjectList(conditionInforComRespose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));

    }

    @Override
    public void cancelCollection(int targetId,int userId, int collectType) {

        // userId comes from the caller here, unlike addFolder, which reads UserPreference itself.
        mRxManage.add(mModel.cancelCollection(targetId,userId, collectType).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> respose) {

                if (respose.isOk()) {
                    // The view gets the CollectFileDto from the response data, not the ids that
                    // were sent.
                    mView.returnCancelCollection(respose.data);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        }));
    }


}
