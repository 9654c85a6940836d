/*
 * Defines the MVP roles for a class catalogue screen. The presenter can load class series by
 * client code and all classes for a given id, and the view receives each list through its own
 * callback. The model returns each as an observable response wrapping the list.
 */
package com.renvenia.sqtwin.ui1.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.classInfor.ClassSeriesInfor;

import java.util.List;

import rx.Observable;

public class NiceClassContract {

    public interface View extends BaseView {
        void retunClassSeries(List<ClassSeriesInfor> classSeriesInfors);
        void retunNiceClass(List<ClassInforBean> datas);

    }

    public interface Model  {
        Observable<ComRespose<List<ClassInforBean>>> findAllClass(Integer id);
        Observable<ComRespose<List<ClassSeriesInfor>>> getClassSeriesByClientCode();

    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void findAllClass(Integer id);
        public abstract void getClassSeriesByClientCode();
    }
}
