/*
 * Fetches one page of courses matching a title query, PAGE_SIZE at a time, from
 * CourseApi.searchCourseList with RxSchedulers.io_main applied. An authorization value is sent
 * only when a user is logged in.
 */
package com.renvenia.sqtwin.ui1.search.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.search.contract.SearchContentContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.utils.sp.UserPreference;

import rx.Observable;

/**
 * 按标题搜索课程，每页 20 条（页面按 20 条一页同步分页器）
 */
public class SearchContentModel extends InitModel implements SearchContentContract.Model {

    public static final int PAGE_SIZE = 20;

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecords(String title, int page) {
        // The header is the token type directly followed by the access token, with no separator
        // added here; when logged out, null is passed instead.
        String authorization = UserPreference.isLogin()
                ? UserPreference.getTokenType() + UserPreference.getAccessToken() : null;
        // The fixed "100" argument is passed as is, before the page number and size.
        return api.getApiService(CourseApi.class).searchCourseList(authorization, title, "100", page, PAGE_SIZE)
                .compose(RxSchedulers.io_main());
    }
}
