/*
 * Declares the MVP contract for a favorites screen that cancels a collected item and checks access
 * to a course. Presenter is typed over this View and Model through BasePresenter. Model methods
 * return RxJava 1 Observables that wrap each result in ComRespose, and View's return methods
 * receive the results.
 */
package com.renvenia.sqtwin.ui2.mine.contract;

import com.renvenia.sqtwin.bean.favorites.CollectFileDto;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;
import com.norsatec.common_lib.bean.ComRespose;

import rx.Observable;

public class FavoritePaperContract {
    public interface View extends BaseView {
        void returnCancelCollection(CollectFileDto bean);

        void returnPermission(Integer permission, String vid,String hwVid);
    }

    public interface Model {

        /**
         * The signature matches MyFavoritesContract.Model.cancelCollection, so the same id, user
         * id and collection kind values apply.
         */
        Observable<ComRespose<CollectFileDto>> cancelCollection(int id, int userId, int type);

        Observable<ComRespose<Integer>> hasPermission(String courseId);

    }

    public static abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void cancelCollection(int id, int userId, int type);

        /**
         * This takes the two video ids as well as the course id, but Model.hasPermission needs
         * only the course id.
         */
        public abstract void hasPermission(String courseId, String vid,String hwVid);
    }
}
