/*
 * Hosts the main screen: a navigation group drives a non-swipeable view pager, and the activity
 * acts as the presenter's view, receiving results for the update check, the getNewYearVideo
 * request, the home notice, user preferences, expiry time and location. initView registers with
 * EventBus and fires the start-up requests, and onDestroy unregisters and releases the shared
 * helpers, so the two must stay paired. MainEvent posts switch tabs, open the exit dialog or save
 * the theme preference, and a successful save reloads the preference into
 * themePreferenceSettingBean for the next save. Back presses use a double-press window, and
 * network changes swap the pager for an error layout.
 */
package com.renvenia.sqtwin.ui2.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.app.SkinAppCompatDelegateImpl;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGSkinActivity;
import com.renvenia.sqtwin.baserx.RxSubscriber;
import com.renvenia.sqtwin.ui1.main.contract.MainMustContract;
import com.renvenia.sqtwin.ui1.main.event.MainEvent;
import com.renvenia.sqtwin.ui1.main.model.MainMustModel;
import com.renvenia.sqtwin.ui1.main.presenter.MainMustPresenter;
import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui1.main.utils.NoticeDialogHelper;
import com.renvenia.sqtwin.utils.NewVideoDialog;
import com.renvenia.sqtwin.utils.ThemeSettingHelper;
import com.renvenia.sqtwin.utils.UpdatePGAppHelper;
import com.renvenia.sqtwin.widget.NavigateViewGroup;
import com.renvenia.sqtwin.widget.TipDialogHelper;
import com.ethanhua.skeleton.ViewReplacer;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.dao.manager.PreferenceSettingManager;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;
import com.norsatec.common_lib.utils.permissionUtils.PermissionDialogHelper;
import com.norsatec.common_lib.utils.permissionUtils.PermissionUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MainUI2Activity extends BasePGSkinActivity<MainMustPresenter, MainMustModel> implements MainMustContract.View, AMapLocationUtil.OnLocationListener {
    
    @BindView(R.id.navigateGroup)
    NavigateViewGroup navigateGroup;
    @BindView(R.id.vpContent)
    NoScrollViewPager vpContent;
    @BindView(R.id.ll_bg)
    LinearLayout rootView;
    
    private SharedPreferences mSp;
    /**
     * Series id from the latest type-1 MainEvent, set just before the navigation group switches to
     * the course tab.
     */
    public String seriesId;///<获取首页的课程推荐在云课堂展示
    /**
     * True during the roughly one-second window after a first back press; a second press inside
     * that window exits the app.
     */
    private boolean isExit;
    /**
     * Wraps vpContent so the pager can be swapped for the network-error layout and later restored.
     */
    private ViewReplacer mViewReplacer;
    /**
     * Last notice dialog shown, kept so that a newer notice can dismiss it first.
     */
    private NoticeDialogHelper.Builder noticeDialogHelper;
    
    /**
     * Theme preference loaded by returnUserPreference; it stays null until a preference request
     * succeeds, and that request is first sent only for a logged-in user, so theme saves are
     * skipped for guests.
     */
    private PreferenceSettingBean themePreferenceSettingBean;
    
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MainUI2Activity.class));
    }
    
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_ui2;
    }
    
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }
    
    @Override
    public void initView() {
        // Must be assigned before any location callback, because onLocationSuccess writes the
        // address into this file.
        mSp = getSharedPreferences("config", MODE_PRIVATE);///<获取定位的地址
        
        
        // Undone in onDestroy; without this registration, MainEvent posts would never reach
        // onEvent.
        EventBus.getDefault().register(this);
        
        // Binds the navigation buttons to the pager and shows the current login state in the
        // header.
        navigateGroup.setUpWithVP(this, vpContent)
                .refreshHeadUserState();
        mViewReplacer = new ViewReplacer(vpContent);
        // Checked again in onResume when the user was sent to the app settings screen.
        PermissionUtils.checkNecessaryPermissions(this, this);
        mPresenter.getUpdateApkRequest();///<自动更新应用版本
        mPresenter.getNewYearVideo();
        // The notice, preference, expiry and getCMiniCode requests need a logged-in user; guests
        // only get the locally stored theme refreshed.
        if (isLogin()) {
            mPresenter.getMessage("app_home_notice");
            mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE_2);
            mPresenter.findUserExpireTime();
            mPresenter.getCMiniCode();
        } else {
            // not logged in: refresh the locally stored theme
            ThemeSettingHelper.refreshTheme();
        }
        
        
    }
    
    
    /**
     * Runs on the main thread because types 1 and 2 change the navigation UI. Type 3 maps eye mode
     * on to "the_day_time" and off to "the_night", and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MainEvent event) {
        if (event == null) return;
        if (event.type == 1) {/// 首页快速定位到云课堂
            seriesId = event.seriesId;
            navigateGroup.changeToCourseFg();
            
        } else if (event.type == 2) {///<退出应用
            navigateGroup.showExitDialog();
        } else if (event.type == 3) {
            // 保存主题模式偏好
            if (PublicPreference.getEyeMode()) {
                saveThemePreference("the_day_time");
            } else {
                saveThemePreference("the_night");
            }
        }
    }
    
    // save the theme preference matching the given code
    private void saveThemePreference(String themeType) {
        // Saves the first dictionary entry whose code equals themeType and then stops; nothing
        // happens when preferences were never loaded or no code matches. Example: "the_night" with
        // day and night entries saves only the night entry.
        if (themePreferenceSettingBean == null) return;
        for (SystemDictVOSBean systemDict : themePreferenceSettingBean.getSystemDictVOS()) {
            if (themeType.equals(systemDict.getCode())) {
                // The entry carries its parent preference id when it is saved.
                systemDict.setDictTypeId(themePreferenceSettingBean.getId());
                mPresenter.savePreference(systemDict);///<保存设置偏好
                return;
            }
        }
    }
    
    @Override
    public void dealWithTokenExpireEvent() {
        super.dealWithTokenExpireEvent();
        // After the base class handles the expired token, the header is redrawn for the new login
        // state.
        navigateGroup.refreshHeadUserState();
    }
    
    @Override
    public void dealWithLoginOutEvent() {
        super.dealWithLoginOutEvent();
        // The header is redrawn so it matches the logged-out state.
        navigateGroup.refreshHeadUserState();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown; the result of ExitApp, which is always
        // false, is returned instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return ExitApp();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private Boolean ExitApp() {
        if (isExit) {
            ActivityUtils.AppExit();
        } else {
            isExit = true;
            ToastUtils.showShort("再按一次返回键退出应用程序");
            // interval(0, 1 s).take(2) emits at 0 s and 1 s, then completes and clears isExit. A
            // first press at t=0 arms the exit, and a second press before about t=1 s calls
            // AppExit.
            mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(2)
                    .subscribe(new RxSubscriber<Long>(this) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            isExit = false;
                        }
                        
                        @Override
                        protected void _onError(String message) {
                        
                        }
                        
                        @Override
                        protected void _onNext(Long aLong) {
                        
                        }
                    }));
            
        }
        return false;
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        if (navigateGroup != null) {
            navigateGroup.refreshHeadUserState();
        }
        // When the permission dialog sent the user to system settings, the permissions are checked
        // again on return.
        if (PermissionDialogHelper.getInstance().isLaunchAppSetting()) {
            PermissionUtils.checkNecessaryPermissions(this, this);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Clears the shared update, location and login-dialog helpers, then unregisters from
        // EventBus before the base teardown.
        UpdatePGAppHelper.getInstance().clear();
        AMapLocationUtil.getInstance().onDestroy();
        LoginDialogUtil.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    @Override
    public void returnMessage(MessageInfoBean message, String typeId) {
        // Null or empty messages show nothing. Only the "app_home_notice" type opens a dialog, and
        // any previous notice is dismissed first so a single one stays visible.
        if (message == null) return;
        if (TextUtils.isEmpty(message.getMessage())) return;
        if ("app_home_notice".equals(typeId)) {///<首页展示公告信息框
            if (noticeDialogHelper != null) {
                noticeDialogHelper.disMissDialog();
            }
            showNoticeDialog(message);
        }
    }
    
    @Override
    public void returnUserExpireTime(String expireTime) {
        // Shows the expiry text exactly as received.
        new TipDialogHelper.Builder(this).buildContent(expireTime).show();
    }
    
    @Override
    public void showLoading(String title, String msg) {
    
    }
    
    @Override
    public void stopLoading(String msg) {
    
    }
    
    @Override
    public void showErrorTip(String code, String msg) {
        // Errors appear only as a long toast; the code argument is not shown.
        showLongToast(msg);
    }
    
    @Override
    public void returnUserPreference(List<PreferenceSettingBean> list) {
        // Only the first entry is kept as the theme preference, and it is also written to the
        // local database.
        themePreferenceSettingBean = list.get(0);
        ThemeSettingHelper.saveSelectedThemeToGreendao(themePreferenceSettingBean);
    }
    
    @Override
    public void returnSaveUserPreference(boolean success, SystemDictVOSBean filter) {
        // On success the chosen mode is stored locally and the preferences are fetched again, so
        // themePreferenceSettingBean holds fresh data.
        if (!success) return;
        PreferenceSettingManager.getInstance().saveMode(filter);
        mPresenter.getUserPreference(GlobalContent.PreferenceCode.MYACCOUNT_PREFERENCE_2);
    }
    
    private void showNoticeDialog(MessageInfoBean message) {
        // The action button appears only when the message has a class type id; tapping it switches
        // to the course tab.
        noticeDialogHelper = new NoticeDialogHelper.Builder(this)
                .buildImage(message.getResourceUrl())
                .buildTitle(message.getTitle())
                .buildContent(message.getMessage())
                .isShowButton(message.getClassTypeId() != null)
                .setOnBtnClickListener(() -> navigateGroup.changeToCourseFg());
        noticeDialogHelper.show();
    }
    
    @Override
    public void returnUpdateVersion(VersionInforBean inforBean) {
        // A null result is logged and no update dialog is shown.
        if (inforBean == null) {
            LogUtils.loge("应用更新内容为空");
            return;
        }
        // The helper is given the app name and the launcher icon for its dialog.
        UpdatePGAppHelper.getInstance()
                .setAppInfor(this, getString(R.string.app_name), R.mipmap.ic_launcher)
                .showUpdateApkDialog(inforBean);
    }
    
    @Override
    public void returnSaveUiResult(boolean success) {
    
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returning from the location settings screen rechecks the location permission, with this
        // activity as listener, so results arrive in onLocationSuccess or onLocationError.
        if (requestCode == AMapLocationUtil.REQUEST_LOCATION_SETTING) {
            AMapLocationUtil.getInstance().checkLocationPermission(this, this);
        }
    }
    
    @Override
    public void onLocationSuccess(LocationBean locationBean) {
        // The address is cached in the "config" file for every user, while postLocation uploads it
        // only for a logged-in user.
        mSp.edit().putString("AMapLocation", locationBean.getAddr()).apply();
        postLocation(locationBean);
    }
    
    @Override
    public void onLocationError() {
    
    }
    
    private void postLocation(LocationBean locationBean) {
        if (!isLogin()) return;
        // Builds a new bean from the address, area code and coordinates, using the wired MAC
        // address as the serial number.
        LocationBean bean = new LocationBean();
        bean.setAddr(locationBean.getAddr());
        bean.setAreaCode(locationBean.getAreaCode());
        bean.setLatitude(locationBean.getLatitude());
        bean.setLontitude(locationBean.getLontitude());
        bean.setSerialNumber(PublicKetUtils.getWireMacAddr());
        mPresenter.postLocation(bean);
    }
    
    @Override
    public void dealWithNetChangeEvent(NetworkChangeEvent event) {
        super.dealWithNetChangeEvent(event);
        // Going offline replaces the pager with the error layout, and reconnecting restores the
        // original pager.
        netStateChangedUI(event.isConnected());
        if (event.isConnected()) {
            mViewReplacer.restore();
        } else {
            mViewReplacer.replace(R.layout.layout_net_error);
        }
    }
    
    @Override
    public void applySkin() {
        super.applySkin();
        if (navigateGroup != null) {
            // Refreshes the eye-mode label so it matches the newly applied skin.
            navigateGroup.refreshEyeModeTvState();
        }
    }
    
    @NonNull
    @Override
    public AppCompatDelegate getDelegate() {
        // Returns the skin-aware delegate instead of the default AppCompat one.
        return SkinAppCompatDelegateImpl.get(this, this);
    }
    
    /**
     * 春节视频通知
     */
    @Override
    public void returnNewYearVideo(NewYearInfo newYearInfo) {
        // Builds a video description with a fixed title and constant pay, free-show and
        // close-position values. Only the key and play URL come from newYearInfo, and the dialog
        // opens right away.
        CourseVideoInfor videoInfor = new CourseVideoInfor();
        videoInfor.setPayType(3);
        videoInfor.setFreeShow(0);
        videoInfor.setClosePosition(0);
        videoInfor.setTitle("春节快乐");
        videoInfor.setKey(newYearInfo.getKey());
        videoInfor.setPlayUrl(newYearInfo.getPlayUrl());
        NewVideoDialog.getInstance().showVideoDialog(this, videoInfor);
    }
}
