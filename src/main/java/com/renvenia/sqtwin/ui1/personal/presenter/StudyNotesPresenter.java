/*
 * Connects the study-notes screen to StudyNotesModel: it loads record pages, deletes chosen or all
 * records and starts playback of a lesson. Each request is added to mRxManage. A response with
 * success set goes to the view, and a refused response or a request error goes to showErrorTip
 * with a tag naming the operation. Both delete paths end in the same returnDelete call and the
 * same "deleteRecords" tag, so the view cannot tell them apart.
 */
package com.renvenia.sqtwin.ui1.personal.presenter;

import com.renvenia.sqtwin.ui1.personal.contract.StudyNotesContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.ArrayList;

public class StudyNotesPresenter extends StudyNotesContract.Presenter{
    @Override
    public void getRecords(int page) {
        mRxManage.add(mModel.getRecords(page)
                .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                        // On success the view receives respose.data, the PageInforBean for the
                        // requested page; mView is cast to StudyNotesContract.View to reach
                        // returnRecords.
                        if (respose.success){
                            ((StudyNotesContract.View)mView).returnRecords(respose.data);
                        }else{
                            mView.showErrorTip("getRecords",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        mView.showErrorTip("getRecords",errorMsg);
                    }
                }));
    }

    @Override
    public void deleteRecords(ArrayList<Integer> ids) {
        mRxManage.add(mModel.deleteRecords(ids)
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if(respose.success){
                            // returnDelete takes no argument, so which ids were removed is not
                            // reported back to the view.
                            mView.returnDelete();
                        }else{
                            mView.showErrorTip("deleteRecords",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        mView.showErrorTip("deleteRecords",errorMsg);
                    }
                }));
    }

    @Override
    public void deleteAllRecords() {
        mRxManage.add(mModel.deleteAllRecords()
                .subscribe(new BaseSubscriber<ComRespose<Object>>() {
                    @Override
                    protected void _onNext(ComRespose<Object> respose) {
                        if(respose.success){
                            // This is the same success call as deleteRecords, so the view handles
                            // both deletes alike.
                            mView.returnDelete();
                        }else{
                            mView.showErrorTip("deleteRecords",respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String errorMsg) {
                        mView.showErrorTip("deleteRecords",errorMsg);
                    }
                }));
    }

    @Override
    public void getPlayRequest(Integer lessonId) {
        // Playback is handed to PlaySetingUtil.doPlay with this presenter's context and mRxManage,
        // so that request is tracked alongside the others; the fixed 0 is passed as given.
        PlaySetingUtil.doPlay(mContext,mRxManage,lessonId,0);
    }

}
