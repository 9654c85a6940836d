/*
 * Fragment version of the login checks in BasePGActivity: each shows a login dialog on the host
 * activity when the user is not logged in, and returns whether the user is logged in.
 */
package com.renvenia.sqtwin.base;

import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.open.androidtvwidget.baseUi.BaseFragment;
import com.open.androidtvwidget.baseUi.BasePresenter;

public abstract class BasePGFragment<T extends BasePresenter, E> extends BaseFragment<T, E> {

    /**
     * 跳转登录(返回是否登录)
     */
    public boolean judgeShowLogin() {
        if (!isLogin()) {
            // getActivity() supplies the context, so call this only while the fragment is
            // attached.
            LoginDialogUtil.getInstance(getActivity()).showDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转登录(返回是否登录)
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
