/*
 * Requests the home page banners in two variants and the list of common class types, and starts
 * playback of a chosen item. getBanner and getBannerUi2 differ only in the model observable and
 * the tag; both go through requestBanner and report to the same returnBanner.
 */
package com.renvenia.sqtwin.ui1.main.presenter;

import com.renvenia.sqtwin.ui1.main.contract.MainContract;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.respose.BaseSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 首页：广告与常用班型。广告为空时给页面空列表。
 */
public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getBanner() {
        requestBanner(mModel.getBanner(), "getBanner");
    }

    @Override
    public void getBannerUi2() {
        requestBanner(mModel.getBannerUi2(), "getBannerUi2");
    }

    /**
     * tag keeps the two banner requests apart in showErrorTip, since both share this one
     * subscriber.
     */
    private void requestBanner(Observable<ComRespose<ArrayList<BannerBean>>> observable, String tag) {
        mRxManage.add(observable.subscribe(new BaseSubscriber<ComRespose<ArrayList<BannerBean>>>() {
            @Override
            protected void _onNext(ComRespose<ArrayList<BannerBean>> respose) {
                if (respose.success) {
                    // Null data becomes a fresh empty list, so a successful reply always calls
                    // returnBanner with a non-null list.
                    mView.returnBanner(respose.data == null ? new ArrayList<>() : respose.data);
                } else {
                    mView.showErrorTip(tag, respose.msg);
                }
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(tag, message);
            }
        }));
    }

    @Override
    public void getMainBottomInfo() {
        mRxManage.add(mModel.getMainBottomInfo()
                .subscribe(new BaseSubscriber<ComRespose<List<ClassInforBean>>>() {
                    @Override
                    protected void _onNext(ComRespose<List<ClassInforBean>> respose) {
                        if (respose.success) {
                            // Same null-to-empty rule as the banners.
                            mView.returnMainBottom(respose.data == null ? new ArrayList<>() : respose.data);
                        } else {
                            mView.showErrorTip("getMainBottomInfo", respose.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip("getMainBottomInfo", message);
                    }
                }));
    }

    @Override
    public void getPlayRequest(Integer id) {
        // Playback is delegated to PlaySetingUtil with this presenter's context and subscription
        // manager.
        PlaySetingUtil.doPlay(mContext, mRxManage, id, 0);
    }
}
