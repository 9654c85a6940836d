/*
 * Defines the MVP roles for the main screen's banners and bottom class list. The model exposes
 * observable responses for two banner sources and for the bottom info, and the presenter has one
 * method per source plus a play request by id. Both banner model calls return the same list type,
 * matching the single returnBanner callback on the view.
 */
package com.renvenia.sqtwin.ui1.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.classInfor.ClassInforBean;
import com.norsatec.common_lib.bean.home.BannerBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;


public class MainContract {

    public interface View extends BaseView {
        void returnBanner(ArrayList<BannerBean> bannerBeens);
        void returnMainBottom(List<ClassInforBean> classInforBeanList);
    }

    public interface Model  {
        Observable<ComRespose<ArrayList<BannerBean>>> getBanner();
        Observable<ComRespose<ArrayList<BannerBean>>> getBannerUi2();
        Observable<ComRespose<List<ClassInforBean>>> getMainBottomInfo();


    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void getBanner();
        public abstract void getBannerUi2();
        public abstract void getMainBottomInfo();
        public abstract void getPlayRequest(Integer id);
    }
}
