/*
 * MVP contract for the remaining-time screen, covering the user's basic info and their balance.
 * The model emits an AccountBalanceInfo, while the view receives a list of class-type entries. The
 * presenter implementation therefore converts the balance object into that list before handing it
 * on.
 */
package com.renvenia.sqtwin.ui1.personal.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;

import java.util.List;

import rx.Observable;

public class SurplusTimeContract {

    //view
    public interface View extends BaseView {
        void returnUserInfo(AccountBaseInfor accountBaseInfor);

        void returnSurplusTimeData(List<AccountClassTypeInfo> accountBalanceInfo);
    }

    //model
    public interface Model  {


         Observable<ComRespose<AccountBaseInfor>> getUserInfo();

        Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData();
    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getUserInfo();

        public abstract void getSurplusTimeRequest();
    }
}
