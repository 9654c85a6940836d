/*
 * Defines the MVP roles for the class-record list. The model's getCommPany yields an observable
 * response wrapping the records, the presenter's getCommPany drives it, and the view receives the
 * list through returnCommpany. The presenter also declares getPlayRequest, which takes an id.
 */
package com.renvenia.sqtwin.ui1.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;

import java.util.List;

import rx.Observable;

public class CommpanyContract {

    public interface View extends BaseView {
        void returnCommpany(List<ClassRecordsBean> datas);


    }

    public interface Model  {
        Observable<ComRespose<List<ClassRecordsBean>>> getCommPany();


    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getCommPany();

        public abstract void getPlayRequest(Integer id);
    }
}
