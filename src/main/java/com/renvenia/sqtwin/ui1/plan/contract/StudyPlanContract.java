/*
 * Groups the three roles of the study-plan screen. The Presenter takes requests from the screen
 * and calls the Model method with the same name and arguments. The Model returns an RxJava
 * Observable of a ComRespose wrapper. The Presenter then reports back through the View callbacks.
 * getPlayRequest is the one Presenter method with no Model counterpart.
 */
package com.renvenia.sqtwin.ui1.plan.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class StudyPlanContract {
    /**
     * Callbacks the presenter calls after a successful response. returnCancle and returnPlan carry
     * no data; they only signal that the request succeeded.
     */
    public interface View extends BaseView {

        void returnMonthPlanDate(List<String> data);

        void returnPlanDay(PageInforBean<ClassRecordsBean> datas);

        void returnCancle();

        void returnClassInfo(List<BaseConditionInfor> result);

        void returnClassDetailInfo(PageInforBean<ClassRecordsBean> result);

        void returnPlan();
    }

    /**
     * Binds a View and a Model through BasePresenter. Each abstract method returns nothing and
     * answers later through the View.
     */
    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getMonthPlanDate(String month);

        public abstract void getPlanDay(String date, int pageNum, int display);

        public abstract void canclePlan(List<Integer> ints, String date, int time);

        public abstract void getScreenInfo();

        public abstract void getClassDetailInfo(Integer courseId, Integer teamId, Integer classTypeId, Integer typeId, Integer teacherId, int pageNum);

        public abstract void addPlans(List<Integer> ints, String date, int type);

        public abstract void getPlayRequest(Integer brandId);
    }

    /**
     * The Presenter subscribes to these Observables and reads success, msg and data from each
     * ComRespose it receives.
     */
    public interface Model {
        public Observable<ComRespose<List<String>>> getMonthPlanDate(String month);

        public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getPlanDay(String date, int pageNum, int display);

        public Observable<ComRespose<Object>> canclePlan(List<Integer> ints, String date, int time);

        public Observable<ComRespose<List<BaseConditionInfor>>> getScreenInfo();

        public Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(Integer courseId, Integer teamId, Integer classTypeId, Integer typeId, Integer teacherId, int pageNum);

        public Observable<ComRespose<Object>> addPlans(List<Integer> ints, String date, int type);
    }
}
