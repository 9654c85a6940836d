/*
 * Base fragment that builds its view once and keeps it across view re-creation, then tracks real
 * visibility to the user from four sources: setUserVisibleHint for ViewPager pages,
 * onHiddenChanged for show and hide transactions, onResume and onPause. All four funnel into
 * dispatchUserVisibleHint, which ignores repeated states and drives the first-visible lazy load.
 * Setup and teardown mirror BaseActivity, except that teardown waits for onDestroy, so the kept
 * view stays bound.
 */
package com.open.androidtvwidget.baseUi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类（懒加载）。
 * onCreateView：加载 getLayoutResource() 并 ButterKnife 绑定，按泛型参数创建 mPresenter/mModel，
 * initPresenter() -> initView()。视图只创建一次（ViewPager 重建视图时复用）。
 * 第一次对用户可见时调用 lazyLoadData(rootView)，随后 onFragmentResume()（此时 mIsFirstVisible 仍为 true），
 * 之后每次重新可见只调用 onFragmentResume()。
 */
public abstract class BaseFragment<T extends BasePresenter, E> extends Fragment {
    protected View rootView;
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    protected boolean mIsFirstVisible = true;
    protected boolean isViewCreated;
    private boolean currentVisibleState;
    private Unbinder mUnbinder;
    private BroadcastReceiver mLocalReceiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A View cannot be added to two parents, so the kept rootView is detached from its
        // previous container before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(getLayoutResource(), container, false);
        mContext = getActivity();
        mRxManager = new RxManager();
        // Bound once with the kept view; unbinding waits for onDestroy, so bound fields stay valid
        // while the view is reused.
        mUnbinder = ButterKnife.bind(this, rootView);
        mPresenter = TypeUtil.getT(this, BaseFragment.class, 0);
        mModel = TypeUtil.getT(this, BaseFragment.class, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        registerLocalBroadcast();
        initPresenter();
        initView();
        // Set last, so visibility changes arriving before setup completes are not dispatched.
        isViewCreated = true;
        return rootView;
    }

    private void registerLocalBroadcast() {
        List<String> actions = getLocalBroadcastAction();
        if (actions == null || actions.isEmpty()) return;
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        mLocalReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                dealWithBroadcastAction(context, intent);
            }
        };
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mLocalReceiver, filter);
    }

    //获取布局文件
    protected abstract int getLayoutResource();

    //简单页面无需mvp就不用管此方法即可,完美兼容各种实际场景的变通
    public abstract void initPresenter();

    //初始化view
    protected abstract void initView();

    /**
     * 第一次对用户可见时加载数据。
     */
    public void lazyLoadData(View rootView) {
    }

    /**
     * 每次对用户可见时调用（第一次时 mIsFirstVisible 为 true）。
     */
    public void onFragmentResume() {
    }

    public List<String> getLocalBroadcastAction() {
        return null;
    }

    public void dealWithBroadcastAction(Context context, Intent intent) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists or the fragment is resumed, the hint is only recorded and
        // onResume dispatches it later. Example: a ViewPager page created off-screen resumes with
        // the hint false, so nothing loads until it is swiped to and the hint turns true.
        if (isViewCreated && isResumed()) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isViewCreated && isResumed()) {
            // A hidden fragment counts as invisible even if its hint is true.
            dispatchUserVisibleHint(!hidden && getUserVisibleHint());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint() && !currentVisibleState) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks it invisible, so the next onResume dispatches visible again and
        // calls onFragmentResume.
        if (currentVisibleState) {
            dispatchUserVisibleHint(false);
        }
    }

    private void dispatchUserVisibleHint(boolean visible) {
        // Repeated states are ignored, so for example onHiddenChanged(false) on an already visible
        // fragment does not call the callbacks a second time.
        if (currentVisibleState == visible) return;
        currentVisibleState = visible;
        // Becoming invisible only updates currentVisibleState; no callback fires.
        if (visible) {
            // lazyLoadData runs before onFragmentResume, and the flag is cleared only after both,
            // so onFragmentResume can still tell the first visit apart.
            if (mIsFirstVisible) {
                lazyLoadData(rootView);
            }
            onFragmentResume();
            mIsFirstVisible = false;
        }
    }

    /**
     * 竖直方向、spanCount 列的网格布局。
     */
    public GridLayoutManager getGridManager(int spanCount) {
        return new GridLayoutManager(getActivity(), spanCount, GridLayoutManager.VERTICAL, false);
    }

    public boolean isLogin() {
        return UserPreference.isLogin();
    }

    public void showLongToast(String text) {
        Toast.makeText(getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // onCreateView may never have run if no view was requested, so the manager can still be
        // null here.
        if (mRxManager != null) {
            mRxManager.clear();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
