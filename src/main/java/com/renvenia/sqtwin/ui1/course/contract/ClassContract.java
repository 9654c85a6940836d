/*
 * Declares the three roles of the class screen. The Presenter takes requests and asks the Model
 * for an Rx Observable of a ComRespose. It then reports the data back through View callbacks. Each
 * Presenter request except getPlayRequest has a matching Model call, and its result arrives
 * through one View method. Failures go through showErrorTip, which View inherits from BaseView.
 */
package com.renvenia.sqtwin.ui1.course.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.PageInforBean;
import com.norsatec.common_lib.bean.classInfor.BaseConditionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassInstructionInfor;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class ClassContract {

    public static abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getClassCondition(int projectId);

        public abstract void getFreeClassCondition(boolean isGetMonsterProject);

        /**
         * Answered by View.returnClassInstructionInfor and backed by Model.getClassInstruction,
         * not by a Model method of the same name.
         */
        public abstract void getClassInfoDetail(int classId);

        public abstract void getClassDetailInfo(HashMap<String, Object> params, int pageSize,
                                                boolean isZBStudyRole, boolean isWithFree);

        public abstract void addPlan(Integer courseId, String courseName, int courseType);

        /**
         * Has no Model counterpart and no View callback. The implementation hands the work to a
         * separate utility.
         */
        public abstract void getPlayRequest(Integer courseId, boolean isFree);
    }

    public interface View extends BaseView {
        void returnClassConditionInfo(List<BaseConditionInfor> infors);

        void returnFreeClassCondition(List<BaseConditionInfor> infors);

        void returnClassInstructionInfor(ClassInstructionInfor data);

        void returnClassDetailInfo(PageInforBean<ClassRecordsBean> data);

        /**
         * Carries no payload, so the view learns only that addPlan succeeded.
         */
        void returnPlan();
    }

    public interface Model {
        Observable<ComRespose<List<BaseConditionInfor>>> getClassCondition(int projectId);

        Observable<ComRespose<List<BaseConditionInfor>>> getFreeClassCondition(boolean isGetMonsterProject);

        Observable<ComRespose<ClassInstructionInfor>> getClassInstruction(int classId);

        Observable<ComRespose<PageInforBean<ClassRecordsBean>>> getClassDetailInfo(
                HashMap<String, Object> params, int pageSize, boolean isZBStudyRole, boolean isWithFree);

        Observable<ComRespose<Object>> addPlan(Integer courseId, String courseName, int courseType);
    }

}
