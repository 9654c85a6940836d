/*
 * MVP contract for changing the password: the model posts the new password and its repeat, the
 * presenter exposes that request, and the view receives a success flag with a message.
 */
package com.renvenia.sqtwin.ui1.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

public class ChangePSWContract {

    //view
    public interface View extends BaseView {
        void returnChangePSWData(boolean isSuccess, String message);
    }

    //model
    public interface Model  {
        Observable<ComRespose<Object>> postChangePWD(String password, String repassword);
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {


        public abstract void postChangePWD(String oldPassword, String repassword);
    }
}
