/*
 * MVP contract for the study-record list. The model fetches records one page at a time, deletes
 * records by a list of ids, or deletes all of them. The view receives each fetched page and a
 * notice once a deletion finishes. The presenter also declares getPlayRequest, which takes a
 * single Integer.
 */
package com.renvenia.sqtwin.ui1.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.ArrayList;

import rx.Observable;

/**
 *@describe 课程记录
 */

public class StudyNotesContract {

    //view
    public interface View extends BaseView {

        void returnDelete();

        void returnRecords(PageInforBean<ClassRecordsBean> pageInforBean);
    }

    //model
    public interface Model  {


        /**
         * The page number selects which slice of records comes back, wrapped in a PageInforBean.
         */
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecords(int page);

        Observable<ComRespose<Object>> deleteRecords(ArrayList<Integer> ids);

        Observable<ComRespose<Object>> deleteAllRecords();
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getRecords(int page);

        public abstract void deleteRecords(ArrayList<Integer> idList);

        public abstract void getPlayRequest(Integer integer);

        public abstract void deleteAllRecords();
    }
}
