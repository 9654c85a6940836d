/*
 * Declares the view, model and presenter roles for paged course search by title. The presenter
 * fetches a page through Model.getRecords and hands it to View.returnRecords; it also starts
 * playback of a chosen course by id.
 */
package com.renvenia.sqtwin.ui1.search.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

/**
 * 搜索结果：按课程标题模糊查询（分页）与播放
 */
public class SearchContentContract {

    public interface View extends BaseView {
        void returnRecords(PageInforBean<ClassRecordsBean> page);
    }

    public interface Model {
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getRecords(String title, int page);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRecords(String title, int page);

        public abstract void getPlayRequest(Integer courseId);
    }
}
