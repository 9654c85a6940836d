/*
 * Base activity that ties layout, view binding, presenter and model creation, and global event
 * handling into one fixed onCreate sequence, then leaves getLayoutId, initPresenter and initView
 * to subclasses. It tracks foreground state between onResume and onPause, which gates the
 * token-expiry and network toasts. On every resume it starts or stops the play-record upload
 * schedule according to the class name. onDestroy undoes what onCreate set up: the local receiver,
 * the presenter, the Rx subscriptions and the view binding.
 */
package com.open.androidtvwidget.baseUi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.common_lib.utils.sp.UserPreference;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类。
 * onCreate：setContentView(getLayoutId()) -> ButterKnife 绑定（页面的 *_ViewBinding）
 * -> 按具体类声明的泛型参数创建 mPresenter / mModel（原始类型或接口/抽象类型时为 null）
 * -> 监听全局事件（退出登录、token 过期、网络变化）-> initPresenter() -> initView()。
 */
public abstract class BaseActivity<T extends BasePresenter, E> extends AppCompatActivity {
    public T mPresenter;
    public E mModel;
    public Context mContext;
    public RxManager mRxManager;
    private Unbinder mUnbinder;
    private BroadcastReceiver mLocalReceiver;
    private boolean mInForeground;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created first, so subscriptions made in registerEvents and in subclass init code have a
        // manager to attach to and to be cleared from in onDestroy.
        mRxManager = new RxManager();
        mContext = this;
        setContentView(getLayoutId());
        // Binding runs after setContentView, so the views exist, and before initView, so bound
        // fields are ready.
        mUnbinder = ButterKnife.bind(this);
        mPresenter = TypeUtil.getT(this, BaseActivity.class, 0);
        mModel = TypeUtil.getT(this, BaseActivity.class, 1);
        if (mPresenter != null) {
            // The presenter gets this activity as its context before initPresenter runs.
            mPresenter.mContext = this;
        }
        registerEvents();
        registerLocalBroadcast();
        // initPresenter precedes initView, so a view can start requests through a presenter that
        // already holds its view and model.
        initPresenter();
        initView();
    }

    private void registerEvents() {
        mRxManager.on(GlobalContent.EVENT.LOGIN_OUT, (Object o) -> dealWithLoginOutEvent());
        mRxManager.on(GlobalContent.EVENT.TOKEN_EXPIRE, (Object o) -> dealWithTokenExpireEvent());
        mRxManager.on(GlobalContent.EVENT.NET_CHANGE, (Object o) -> {
            if (o instanceof NetworkChangeEvent) {
                dealWithNetChangeEvent((NetworkChangeEvent) o);
            }
        });
    }

    private void registerLocalBroadcast() {
        List<String> actions = getLocalBroadcastAction();
        // A null or empty action list registers no receiver, and onDestroy then skips
        // unregistering.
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
        LocalBroadcastManager.getInstance(this).registerReceiver(mLocalReceiver, filter);
    }

    /*********************子类实现*****************************/
    //获取布局文件
    public abstract int getLayoutId();

    //简单页面无需mvp就不用管此方法即可,完美兼容各种实际场景的变通
    public abstract void initPresenter();

    //初始化view
    public abstract void initView();

    /**
     * 需要接收的本地广播，默认不接收。
     */
    public List<String> getLocalBroadcastAction() {
        return null;
    }

    /**
     * 收到 getLocalBroadcastAction() 中的本地广播。
     */
    public void dealWithBroadcastAction(Context context, Intent intent) {
    }

    /**
     * 退出登录：清除本地用户信息。
     */
    public void dealWithLoginOutEvent() {
        UserPreference.clearUserInfo();
    }

    /**
     * 登录过期：清除本地用户信息，前台页面提示重新登录。
     */
    public void dealWithTokenExpireEvent() {
        UserPreference.clearUserInfo();
        // Stored user info is cleared in every case; background pages stay silent, so only the
        // visible one shows the prompt.
        if (mInForeground) {
            showShortToast("登录已过期，请重新登录");
        }
    }

    /**
     * 网络变化。
     */
    public void dealWithNetChangeEvent(NetworkChangeEvent event) {
    }

    /**
     * 网络状态变化时的界面提示（前台页面断网时提示）。
     */
    public void netStateChangedUI(boolean isConnected) {
        if (!isConnected && mInForeground) {
            showShortToast("网络连接已断开，请检查网络");
        }
    }

    /**
     * 播放记录定时上传：播放页面在前台时停止，其它页面在前台时开启。
     */
    public void dealWithEndPlayDtoScheduled() {
        String name = getClass().getName();
        // Suffix match on the full class name: an entry Foo matches both a.b.Foo and a.b.MyFoo.
        // The first match stops the schedule and returns; with no match the schedule is started.
        for (String black : GlobalContent.BLACK_SCHEDULEDS) {
            if (name.endsWith(black)) {
                EndPlayDtoScheduled.exit();
                return;
            }
        }
        startDtoScheduled();
    }

    /**
     * 开启播放记录定时上传。
     */
    public void startDtoScheduled() {
        EndPlayDtoScheduled.start(getApplicationContext());
    }

    public boolean isLogin() {
        return UserPreference.isLogin();
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showShortToast(String text) {
        // Uses the application context, so the toast holds no reference to this activity.
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public float getDimension(int dimenRes) {
        return getResources().getDimension(dimenRes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mInForeground = true;
        // Runs on every resume, so the schedule follows whichever page is in front.
        dealWithEndPlayDtoScheduled();
    }

    @Override
    protected void onPause() {
        mInForeground = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLocalReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mLocalReceiver);
            mLocalReceiver = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Drops the global event subscriptions so they no longer call back into this destroyed
        // page.
        mRxManager.clear();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
