/*
 * Base class for favorites fragments that adds login checks to BaseFragment and makes every
 * subclass handle FavoritesMainView.UpdateData.
 */
package com.renvenia.sqtwin.ui2.mine.fragments;

import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.widget.favoriteview.FavoritesMainView;
import com.open.androidtvwidget.baseUi.BaseFragment;
import com.open.androidtvwidget.baseUi.BasePresenter;

/**
 * 收藏 基类
 */
public abstract class BaseFavoriteFragment<T extends BasePresenter, E> extends BaseFragment<T, E> implements FavoritesMainView.UpdateData{

    /**
     * Returns true when the user is logged in. Otherwise it shows the login dialog through
     * LoginDialogUtil and returns false, so a caller should go on only on true.
     */
    public boolean judgeShowLogin() {
        if (!isLogin()) {
            LoginDialogUtil.getInstance(getActivity()).showDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same check as judgeShowLogin, but a logged-out user gets the dialog shown by showDialog2.
     */
    public boolean judgeShowLogin2() {
        if (!isLogin()) {
            LoginDialogUtil.getInstance(getActivity()).showDialog2();
            return false;
        } else {
            return true;
        }
    }
}
