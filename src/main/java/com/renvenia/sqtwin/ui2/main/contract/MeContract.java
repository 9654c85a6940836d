/*
 * Declares the presenter, model and view roles for account-related data: account info, remaining
 * study time, daily study records, the UI-version choice, app feature switches, user preferences
 * and feedback. Each presenter request has a Model counterpart that returns an Observable of
 * ComRespose. Each also has a View callback that receives the result.
 */
package com.renvenia.sqtwin.ui2.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.accountInfor.AccountBalanceInfo;
import com.norsatec.common_lib.bean.accountInfor.AccountBaseInfor;
import com.norsatec.common_lib.bean.accountInfor.AccountClassTypeInfo;
import com.norsatec.common_lib.bean.classInfor.StudyRecordForDay;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;

import java.util.List;

import rx.Observable;

public class MeContract {

    /**
     * Parameters do not always match the Model's. The third argument of getSurplusTimeRequest is
     * named sort, while the Model's is classTypeIds. savePreference takes a SystemDictVOSBean,
     * while the Model's savePreference takes a UserPreferenceDTO.
     */
    public static abstract class Presenter extends BasePresenter<View, Model> {

        //获取账户信息
        public abstract void getUserInfo();


        //我的剩余时间
        public abstract void getSurplusTimeRequest(int page, int pageSize, String sort);


        //学习记录
        public abstract void getRecords(Integer day);

        //保存干掉UI的记录
        public abstract void saveUiRecords(boolean isUseNew);

        // 获取app的功能设置开关
        public abstract void getAppFunction(String[] keys);

        // 获取指定的用户设置的属性
        public abstract void getUserPreference(String[] keys);

        //保存用户偏好设置
        public abstract void savePreference(SystemDictVOSBean preference);

        //保存意见
        public abstract void inputFeedbackInit(String content);


    }

    public interface Model {

        Observable<ComRespose<AccountBaseInfor>> getUserInfo();

        Observable<ComRespose<AccountBalanceInfo>> getSurplusTimeData(int page, int size, String classTypeIds);

        Observable<ComRespose<List<StudyRecordForDay>>> getRecords(Integer day);

        Observable<ComRespose<Object>> saveUiRecords(boolean isUseNew);

        Observable<ComRespose<List<PreferenceSettingBean>>> getAppFunction(String[] propName);

        //获取用户设置
        Observable<ComRespose<List<PreferenceSettingBean>>> getUserPreference(String [] systemDictKyeS);

        Observable<ComRespose<Object>> savePreference(UserPreferenceDTO preference);

        Observable<ComRespose<Object>> inputFeedbackInit(String backMag);


    }

    public interface View extends BaseView {

        void returnUserInfo(AccountBaseInfor bean);

        /**
         * Carries pageNum and lastPage next to the data, so the view can compare them to tell
         * whether more pages follow.
         */
        void returnSurplusTimeData(String surplusTime, List<AccountClassTypeInfo> accountBalanceRechargeDetailList, int pageNum, int lastPage);


        void returnRecords(List<StudyRecordForDay> beans);

        void returnSaveUiResult(boolean success);

        void returnAppFunction(List<PreferenceSettingBean> data);

        /**
         * The requested keys come back with the result, so the view can tell which
         * getUserPreference request the data answers.
         */
        void returnUserPreference(List<PreferenceSettingBean> data, String[] systemDictKyeS);

        /**
         * Besides the success flag, it receives a SystemDictVOSBean, the same type that the
         * presenter's savePreference takes.
         */
        void returnSaveUserPreference(boolean success ,SystemDictVOSBean moreBean);

        void returnFeedbackInput(ComRespose<Object> data);

    }

}
