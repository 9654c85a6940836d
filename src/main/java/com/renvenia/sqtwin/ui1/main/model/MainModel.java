/*
 * Provides the home screen's data as Observables. There are two banner lists, one for each UI
 * version, served by separate HomeApi calls, and the member's frequently used classes.
 */
package com.renvenia.sqtwin.ui1.main.model;

import com.renvenia.sqtwin.api.HomeApi;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.main.contract.MainContract;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.home.BannerBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 首页：广告与常用班型
 */
public class MainModel extends InitModel implements MainContract.Model {

    @Override
    public Observable<ComRespose<ArrayList<BannerBean>>> getBanner() {
        return api.getApiService(HomeApi.class).getBanner()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<ArrayList<BannerBean>>> getBannerUi2() {
        return api.getApiService(HomeApi.class).getBannerUi2()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 首页底部：学员的常用班型
     */
    @Override
    public Observable<ComRespose<List<ClassInforBean>>> getMainBottomInfo() {
        // The member id is read when this is called and sent as stored. Unlike
        // NiceClassModel.findAllClass, an empty id is not turned into null.
        // NiceClassModel.findAllClass also sends the same "103" literal.
        return api.getDefault().findCommonUseClass(UserPreference.getMemberId(), "103")
                .compose(RxSchedulers.io_main());
    }
}
