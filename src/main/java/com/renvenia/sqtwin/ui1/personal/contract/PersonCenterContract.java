/*
 * MVP contract for the personal center. The model returns observables for logout and for
 * submitting feedback text. The presenter exposes matching request methods, and the view gets a
 * callback for each result.
 */
package com.renvenia.sqtwin.ui1.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

/**
 *@describe 个人信息
 */

public class PersonCenterContract {

    //view
    public interface View extends BaseView {
        void returnLogoutData();

        void returnFeedbackInput(ComRespose<Object> comRespose);
    }

    //model
    public interface Model  {
        Observable<ComRespose<Object>> getLogoutData();

        Observable<ComRespose<Object>> inputFeedbackInit(String queryText);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void getLogoutRequest();

        public abstract void inputFeedbackInit(String queryText);
    }
}
