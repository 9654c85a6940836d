/*
 * Defines the MVP roles for main-screen account and app tasks: user preferences, expiry time,
 * messages, UI choice records, version updates, a NewYearInfo video and location posting.
 * Presenter methods take plain arguments, the model methods return observable responses, and
 * results reach the view through the matching return callbacks. getCMiniCode and postLocation have
 * no matching view callback here.
 */
package com.renvenia.sqtwin.ui1.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.bean.user.UserPreferenceDTO;

import java.util.List;

import rx.Observable;


public class MainMustContract {

    public interface View extends BaseView {

        /**
         * Passes back the success flag together with a dictionary entry, rather than the flag
         * alone.
         */
        void returnSaveUserPreference(boolean isOk, SystemDictVOSBean systemDictVOSBean);
        void returnUserPreference(List<PreferenceSettingBean> bean);
        void returnUserExpireTime(String time);
        void returnMessage(MessageInfoBean bean, String type);
        void returnSaveUiResult(boolean isOk);
        void returnUpdateVersion(VersionInforBean updates);
        void returnNewYearVideo(NewYearInfo videoInforBean);

    }

    public interface Model  {
        /**
         * The model takes a UserPreferenceDTO while the presenter's savePreference takes a
         * SystemDictVOSBean, so the presenter has to build the DTO from the bean.
         */
        Observable<ComRespose<Object>> savePreference(UserPreferenceDTO userPreferenceDTO);
        Observable<ComRespose<List<PreferenceSettingBean>>> getUserPreference(String[] typeCodes);
        /**
         * The payload is typed as Object even though returnUserExpireTime takes a String, so the
         * presenter has to turn it into text.
         */
        Observable<ComRespose<Object>> findUserExpireTime();
        Observable<ComRespose<MessageInfoBean>> getMessage(String typeCode);
        Observable<ComRespose<Object>> saveUiRecords(boolean isUi2);
        Observable<ComRespose<String>> getCMiniCode();
        /**
         * Its result type matches returnUpdateVersion, and on the presenter side it pairs with
         * getUpdateApkRequest rather than a method of the same name.
         */
        Observable<ComRespose<VersionInforBean>> UpdateVersion();
        Observable<ComRespose<NewYearInfo>> getNewYearVideo();
        Observable<ComRespose<Object>> postLocation(LocationBean locationBean);
    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void savePreference(SystemDictVOSBean systemDictVOSBean);
        public abstract void getUserPreference(String[] typeCodes);
        public abstract void findUserExpireTime();
        public abstract void getMessage(String typeCode);

        public abstract void saveUiRecords(boolean isUi2);

        public abstract void getCMiniCode();
        public abstract void getUpdateApkRequest();
        public abstract void getNewYearVideo();
        public abstract void postLocation(LocationBean locationBean);
    }
}
