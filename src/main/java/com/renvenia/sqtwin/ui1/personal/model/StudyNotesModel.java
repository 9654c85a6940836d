/*
 * Builds the learning-record requests behind the study-notes screen: a paged query, deletion of
 * selected records and deletion of all records. Every call goes through UserApi with the same
 * fixed "100" as its first argument, and each is scheduled with RxSchedulers.io_main before
 * StudyNotesPresenter subscribes.
 */
package com.renvenia.sqtwin.ui1.personal.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui1.personal.contract.StudyNotesContract;
import com.norsatec.common_lib.api.UserApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.ArrayList;

import rx.Observable;

public class StudyNotesModel extends InitModel implements StudyNotesContract.Model{
    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecords(int page) {
        // The page number comes from the caller, while the 20 after it is fixed, so every page
        // request carries the same value.
        return api.getApiService(UserApi.class)
                .queryLearningRecordsForPage("100", page, 20)
                .compose(RxSchedulers.<ComRespose<PageInforBean<ClassRecordsBean>>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> deleteRecords(ArrayList<Integer> list) {
        // The ids in list are sent as given, with no filtering here, so an empty list is passed
        // through unchanged.
        return api.getApiService(UserApi.class)
                .deleteLearningRecord("100", list)
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }

    @Override
    public Observable<ComRespose<Object>> deleteAllRecords() {
        return api.getApiService(UserApi.class)
                .deleteLearningRecordAll("100")
                .compose(RxSchedulers.<ComRespose<Object>>io_main());
    }
}
