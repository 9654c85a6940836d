/*
 * Subscribes to FavoritePaperContract's model calls, turns each response into view callbacks and
 * adds every subscription to mRxManage. Cancelling a collection reports only responses that pass
 * isOk(), while the permission check shows the server message when it fails.
 */
package com.renvenia.sqtwin.ui2.mine.presenter;

import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.renvenia.sqtwin.ui2.mine.contract.FavoritePaperContract;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.respose.BaseSubscriber;

public class FavoritePaperPresenter extends FavoritePaperContract.Presenter {
    @Override
    public void cancelCollection(int targetId, int userId, int collectType) {
        // A response that fails isOk() reaches neither callback, so the view is not called, and
        // only errors delivered to _onError show a tip.
        mRxManage.add(mModel.cancelCollection(targetId, userId, collectType).subscribe(new BaseSubscriber<ComRespose<CollectFileDto>>() {
            @Override
            protected void _onNext(ComRespose<CollectFileDto> respose) {

                if (respose.isOk()) {
                    mView.returnCancelCollection(respose.data);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("", message);
            }
        }));
    }

    @Override
    public void hasPermission(String courseId, String aliyunVid, String huaWeiId) {
        // Only courseId is sent to the server. aliyunVid and huaWeiId are carried through to
        // returnPermission together with the result.
        mRxManage.add(mModel.hasPermission(courseId).subscribe(new BaseSubscriber<ComRespose<Integer>>() {
            @Override
            protected void _onNext(ComRespose<Integer> respose) {
                // This branch tests the success field rather than isOk(), and the Integer in data
                // is handed over unchanged for the view to interpret.
                if (respose.success) {
                    mView.returnPermission(respose.data, aliyunVid, huaWeiId);
                } else {
                    mView.showErrorTip("", respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip("", message);
            }
        }));
    }
}
