/*
 * Declares the roles for the search screen's recommended courses. The presenter asks
 * Model.getClassDetailInfo for a numbered page and passes it to View.returnClassDetailInfo, and it
 * starts playback of a course by id; unlike the search-result contract, no title is sent.
 */
package com.renvenia.sqtwin.ui1.search.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import rx.Observable;

/**
 * 搜索页：推荐课程（分页“换一批”）与播放
 */
public class SearchContract {

    public interface View extends BaseView {
        void returnClassDetailInfo(PageInforBean<ClassRecordsBean> page);
    }

    public interface Model {
        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(int page);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getClassDetailInfo(int page);

        public abstract void getPlayRequest(Integer courseId);
    }
}
