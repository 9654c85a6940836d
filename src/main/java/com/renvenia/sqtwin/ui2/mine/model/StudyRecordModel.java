/*
 * Builds the two learning-record queries for the study record screen from UserApi, each composed
 * with RxSchedulers.io_main(). One fetches records grouped by day, and the other fetches one page
 * of records for a single day.
 */
package com.renvenia.sqtwin.ui2.mine.model;

import com.renvenia.sqtwin.base.InitModel;
import com.renvenia.sqtwin.ui2.mine.contract.StudyRecordContract;
import com.norsatec.common_lib.api.UserApi;
import com.norsatec.common_lib.base.baserx.RxSchedulers;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;

import java.util.List;

import rx.Observable;

public class StudyRecordModel extends InitModel implements StudyRecordContract.Model {


    @Override
    public Observable<ComRespose<List<StudyRecordForDay>>> getRecords(Integer days) {

        // days is passed through without a default, so a null Integer is not replaced here.
        return api.getApiService(UserApi.class)
                .queryLearningRecordsForDay("100", days)
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecordsForPage(String dayDate, int pageNum) {
      // The first argument "100" and the value 24 are fixed here, so callers choose only dayDate
      // and pageNum; getRecords sends the same "100".
      return api.getApiService(UserApi.class)
              .queryLearningRecordsForPageByDay("100", pageNum, 24, dayDate)
              .compose(RxSchedulers.io_main());
    }
}
