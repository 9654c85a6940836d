/*
 * MVP contract for study records. Model fetches records grouped per day and one page of records
 * for a given day, both as RxJava Observables wrapped in ComRespose. View receives either a plain
 * list of ClassRecordsBean or one page of it together with its page number and size.
 */
package com.renvenia.sqtwin.ui2.mine.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;

import java.util.List;

import rx.Observable;

public class StudyRecordContract {
    public interface View extends BaseView {

        void returnClassRecords(List<ClassRecordsBean> list);

        /**
         * Unlike returnClassRecords, this callback carries the page position with the list, so the
         * view knows which page the records belong to.
         */
        void returnClassRecordsForPage(int currentPage, int pageSize, List<ClassRecordsBean> list);
    }

    public interface Model {

        /**
         * days is an Integer here and may be null, unlike the int page in getRecordsForPage.
         */
        Observable<ComRespose<List<StudyRecordForDay>>> getRecords(Integer days);

        /**
         * dayDate is passed as a String, and pageNum selects which page of that day's records to
         * return.
         */
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecordsForPage(String dayDate, int pageNum);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecords(Integer days);

        public abstract void getRecordsForPage(String dayDate, int pageNum);
    }
}
