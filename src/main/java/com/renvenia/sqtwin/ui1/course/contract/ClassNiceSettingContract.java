/*
 * Declares the presenter, view and model roles for choosing common-use classes. These cover
 * finding the current common-use list, finding the classes that may be added, and saving a new
 * list of class type ids. Each presenter call maps to the model method of the same name and
 * answers on one View callback.
 */
package com.renvenia.sqtwin.ui1.course.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;

import java.util.List;

import rx.Observable;

public class ClassNiceSettingContract {

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void findCommonUseClass();

        public abstract void findEnableAddClass();

        public abstract void updateClass(List<Integer> classTypeIdList);
    }

    public interface View extends BaseView {
        void returnCommonUseClass(List<ClassInforBean> infors);

        void returnEnableAddClass(List<ClassInforBean> infors);

        void returnUpdate(String data);
    }

    public interface Model {
        Observable<ComRespose<List<ClassInforBean>>> findCommonUseClass();

        Observable<ComRespose<List<ClassInforBean>>> findEnableAddClass();

        Observable<ComRespose<Object>> updateClass(List<Integer> classTypeIdList);
    }

}
