/*
 * Loads recommended courses for the search page. It subscribes to the model's page, adds the
 * subscription to mRxManage, and sends either the data to returnClassDetailInfo or an error tip
 * titled "getClassDetailInfo"; playback is handed to PlaySetingUtil.
 */
package com.renvenia.sqtwin.ui1.search.presenter;

import com.renvenia.sqtwin.ui1.search.contract.SearchContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

/**
 * 搜索页推荐课程
 */
public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void getClassDetailInfo(int page) {
        mRxManage.add(mModel.getClassDetailInfo(page)
                .subscribe(new BaseSubscriber<ComRespose<PageInforBean<ClassRecordsBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<PageInforBean<ClassRecordsBean>> respose) {
                        // Data is passed on only when success is set and data is non-null; a
                        // successful reply without data is shown as an error with the server msg.
                        if (respose.success && respose.data != null) {
                            mView.returnClassDetailInfo(respose.data);
                        } else {
                            mView.showErrorTip("getClassDetailInfo", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Transport errors use the same title as refused replies.
                        mView.showErrorTip("getClassDetailInfo", message);
                    }
                }));
    }

    /**
     * 旧版页面点课程直接播放（点播）
     */
    @Override
    public void getPlayRequest(Integer courseId) {
        // Same play call as the search-result presenter: the trailing 0 and mRxManage go straight
        // to PlaySetingUtil.doPlay.
        PlaySetingUtil.doPlay(mContext, mRxManage, courseId, 0);
    }
}
