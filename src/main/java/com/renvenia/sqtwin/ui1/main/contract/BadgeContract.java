/*
 * Defines the MVP roles for fetching a badge count. The presenter's getBadge takes a content type
 * and id, and the view gets the result as an integer through returnBadge; the model declares no
 * methods.
 */
package com.renvenia.sqtwin.ui1.main.contract;

import com.open.androidtvwidget.baseUi.BasePresenter;
import com.open.androidtvwidget.baseUi.BaseView;

public class BadgeContract {

    public interface View extends BaseView {
        void returnBadge(int number);

    }

    public interface Model  {
    }

    public static abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void  getBadge(String contentType, String contentId);

    }
}
