/*
 * Runs the search-result requests for the view. It subscribes to the model's page of records and
 * registers the subscription with mRxManage, then reports either the data or an error tip titled
 * "getRecords"; playback is handed to PlaySetingUtil.
 */
package com.renvenia.sqtwin.ui1.search.presenter;

import com.renvenia.sqtwin.ui1.search.contract.SearchContentContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

/**
 * 搜索结果
 */
public class SearchContentPresenter extends SearchContentContract.Presenter {

    @Override
    public void getRecords(String title, int page) {
        mRxManage.add(mModel.getRecords(title, page)
                .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                        // A reply is used only when success is set and data is non-null; a
                        // successful reply without data still goes to showErrorTip with the server
                        // msg.
                        if (respose.success && respose.data != null) {
                            mView.returnRecords(respose.data);
                        } else {
                            mView.showErrorTip("getRecords", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request failures take the same error title as a refused reply, so the
                        // view cannot tell them apart by title.
                        mView.showErrorTip("getRecords", message);
                    }
                }));
    }

    /**
     * 旧版页面点课程直接播放（点播）
     */
    @Override
    public void getPlayRequest(Integer courseId) {
        // The trailing 0 and mRxManage are passed straight to PlaySetingUtil.doPlay, which keeps
        // the play request among this presenter's subscriptions.
        PlaySetingUtil.doPlay(mContext, mRxManage, courseId, 0);
    }
}
