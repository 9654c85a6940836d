/*
 * Fetches the list of company promotional videos from CourseApi. The single argument is passed as
 * null, and the result is composed with RxSchedulers.io_main like the other models.
 */
package com.renvenia.sqtwin.ui1.main.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.main.contract.CommpanyContract;
import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

/**
 * 企业宣传视频
 */
public class CommpanyModel extends InitModel implements CommpanyContract.Model {

    @Override
    public Observable<ComRespose<List<ClassRecordsBean>>> getCommPany() {
        //不限班型
        return api.getApiService(CourseApi.class).getCompanyVideo(null)
                .compose(RxSchedulers.io_main());
    }
}
