/*
 * Fetches one page of recommended courses from HomeApi, PAGE_SIZE at a time, with
 * RxSchedulers.io_main applied; no authorization value is sent.
 */
package com.renvenia.sqtwin.ui1.search.model;

import com.renvenia.sqtwin.api.HomeApi;
import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.search.contract.SearchContract;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

/**
 * 搜索页推荐课程，每批一行（5 个）
 */
public class SearchModel extends InitModel implements SearchContract.Model {

    /**
     * Requests five courses per page, so asking for page 1, then page 2, and so on gives a fresh
     * batch each time.
     */
    public static final int PAGE_SIZE = 5;

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(int page) {
        return api.getApiService(HomeApi.class).getRecommendCourse(page, PAGE_SIZE)
                .compose(RxSchedulers.io_main());
    }
}
