/*
 * Declares the three roles shared by the course screens: a presenter, a model and a view. The
 * model returns each backend call as an RxJava Observable of a ComRespose wrapper. The view has
 * one callback per request, which receives the plain list. ClassTypeFragment and CourseFragment
 * both implement the view.
 */
package com.renvenia.sqtwin.ui2.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.List;

import rx.Observable;

public class CourseContract {

    /**
     * Bound to one View and one Model through BasePresenter. Its methods return nothing, so
     * results reach the screen only through the View callbacks below.
     */
    public static abstract class Presenter extends BasePresenter<View, Model> {

        //获取精品课程列表
        public abstract void findAllClass(Integer seriesId);

        //获取当前终端关联的 课程专栏
        public abstract void getClassSeriesByClientCode();

        //获取免费课程条件
        public abstract void getFreeClassCondition();

    }

    public interface Model {

        /**
         * seriesId may be null: ClassTypeFragment sends null when its arguments carry no id.
         */
        Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer seriesId);

        Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode();

        Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition();

    }

    /**
     * Every implementer must handle all three callbacks, even those it never triggers; the
     * fragments leave the unused ones empty.
     */
    public interface View extends BaseView {

        void retunNiceClass(List<ClassInforBean> list);

        void retunClassSeries(List<ClassSeriesInfor> list);

        void retunFreeClassCondition(List<ClassInforBean> list);

    }
}
