/*
 * Runs a home screen built from a three-page ViewPager (home, class-type and personal-center
 * fragments) and a row of LinearLayout tabs whose highlight follows the pager. Clicks, focus
 * changes anywhere in the window and onClickBanXing all go through onClick, which first checks
 * login and network before switching pages or opening the company or search screens. initView
 * wires the listeners and asks the presenter for an update check and messages; results come back
 * through returnMessage, returnUpdateVersion and returnSaveUiResult. The fields clicked and
 * clickedGo hold the highlight state, and mSp holds the "config" preferences for theme, guide and
 * location. Leaving the app takes two back presses within about one second.
 */
package com.renvenia.sqtwin.ui1.main.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.baserx.RxSubscriber;
import com.renvenia.sqtwin.ui1.course.activity.ClassActivity;
import com.renvenia.sqtwin.ui1.course.activity.StudyFreeClassActivity;
import com.renvenia.sqtwin.ui1.main.adapter.ViewPagerAdapter;
import com.renvenia.sqtwin.ui1.main.contract.MainMustContract;
import com.renvenia.sqtwin.ui1.main.event.ObjectEvent;
import com.renvenia.sqtwin.ui1.main.fragment.ClassTypeFragment;
import com.renvenia.sqtwin.ui1.main.fragment.MainFragment;
import com.renvenia.sqtwin.ui1.main.model.MainMustModel;
import com.renvenia.sqtwin.ui1.main.presenter.MainMustPresenter;
import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui1.main.utils.NoticeDialogHelper;
import com.renvenia.sqtwin.ui1.personal.fragment.PersonCenterFragment;
import com.renvenia.sqtwin.ui1.search.activity.SearchActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.utils.UpdateBgUtil;
import com.renvenia.sqtwin.utils.UpdatePGAppHelper;
import com.renvenia.sqtwin.widget.GuideAnimationDialogHelper;
import com.renvenia.sqtwin.widget.RunBackTextView;
import com.norsatec.common_lib.bean.NewYearInfo;
import com.norsatec.common_lib.bean.home.LocationBean;
import com.norsatec.common_lib.bean.home.MessageInfoBean;
import com.norsatec.common_lib.bean.home.VersionInforBean;
import com.norsatec.common_lib.bean.user.PreferenceSettingBean;
import com.norsatec.common_lib.bean.user.SystemDictVOSBean;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.utils.CommonUtil;
import com.norsatec.common_lib.utils.LogUtils;
import com.norsatec.common_lib.utils.NetWorkUtils;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.baseUtils.EyeProtectionUtil;
import com.norsatec.common_lib.utils.location.AMapLocationUtil;
import com.norsatec.common_lib.utils.permissionUtils.PermissionDialogHelper;
import com.norsatec.common_lib.utils.permissionUtils.PermissionUtils;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class MainOldActivity extends BasePGActivity<MainMustPresenter, MainMustModel> implements MainMustContract.View, ViewTreeObserver.OnGlobalFocusChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener, AMapLocationUtil.OnLocationListener {
    @BindView(R.id.llBg)
    RelativeLayout llBg;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llBanXing)
    LinearLayout llBanXing;
    @BindView(R.id.llCompany)
    LinearLayout llCompany;
    @BindView(R.id.llCenterPerson)
    LinearLayout llCenterPerson;
    @BindView(R.id.ivScran)
    ImageView ivScran;
    @BindView(R.id.llScran)
    LinearLayout llScran;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.llNewVersion)
    LinearLayout llNewVersion;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tvNotice)
    RunBackTextView tvNotice;
    @BindView(R.id.llNoNetWork)
    LinearLayout llNoNetWork;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llSetting)
    LinearLayout llSetting;
    @BindView(R.id.switchEye)
    Switch switchEye;

    /**
     * Tab currently drawn with ic_rabg; initView sets it to llMain before any page scroll, which
     * matters because onPageScrolled and onClick use it without a null check.
     */
    private LinearLayout clicked;
    /**
     * Tab that last opened another activity (company or search); it is never cleared once set, so
     * every later onResume resets its background and re-highlights clicked.
     */
    private LinearLayout clickedGo;
    private ArrayList<Fragment> list = new ArrayList<Fragment>();
    /**
     * True from the first back press until the one-second timer in ExitApp completes; a second
     * press in that window exits.
     */
    private boolean isExit;
    /**
     * Theme id from the "setTheme" preference, default 1, passed to UpdateBgUtil to pick the
     * background.
     */
    private int typeId;
    private SharedPreferences mSp;
    /**
     * Kept so a new home notice can dismiss the dialog that is still showing before opening its
     * own.
     */
    private NoticeDialogHelper.Builder noticeDialogHelper;
    private EyeProtectionUtil eyeProtectionUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The same "config" preferences are read again in onResume and onEvent and written in
        // onLocationSuccess.
        mSp = this.getSharedPreferences("config", MODE_PRIVATE);
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme is read again on every resume, so a theme changed on another screen is applied
        // when the user comes back.
        typeId = mSp.getInt("setTheme", 1);
        UpdateBgUtil.updateBg(typeId, llBg);
        // On return from the company or search screen, their highlight is removed and the pager
        // tab held in clicked is highlighted again.
        if (clickedGo != null) {
            clickedGo.setBackgroundResource(R.color.transparent);
            clicked.setBackgroundResource(R.drawable.ic_rabg);
        }
        // Passing false means the no-network panel replaces the pager while the device is offline.
        doCheckNet(false);
        initHead();


        //从应用设置页返回后重新检查权限
        if (PermissionDialogHelper.getInstance().isLaunchAppSetting()) {
            PermissionUtils.checkNecessaryPermissions(this, this);
        }
    }

    /**
     * 通知对话框
     *
     * @param messageBean
     */
    private void showNoticeDialog(MessageInfoBean messageBean) {
        // The action button appears only when the message has a class type id; the one id checked
        // in the listener opens StudyFreeClassActivity, and any other id opens ClassActivity with
        // the message's class type name.
        noticeDialogHelper = new NoticeDialogHelper.Builder(this)
                .buildImage(messageBean.getResourceUrl())
                .buildTitle(messageBean.getTitle())
                .buildContent(messageBean.getMessage())
                .isShowButton(messageBean.getClassTypeId() != null)
                .setOnBtnClickListener(() -> {
                    if (1000124 == messageBean.getClassTypeId()) {
                        startActivity(new Intent(this, StudyFreeClassActivity.class));
                    } else {
                        gotoClass(messageBean);
                    }
                });
        noticeDialogHelper.show();
    }

    private void gotoClass(MessageInfoBean messageBean) {
        ClassActivity.start(this, messageBean.getClassTypeName(), messageBean.getClassTypeId());
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Registration is undone in onDestroy; until then onEvent receives ObjectEvent posts on
        // the main thread.
        EventBus.getDefault().register(this);
        // The marquee stays hidden until returnMessage gets a "system" message with text.
        tvNotice.setText("0");
        tvNotice.init(getWindowManager());
        tvNotice.setVisibility(View.INVISIBLE);
        MainFragment mainFragment = MainFragment.newInstance();//首页页面
        ClassTypeFragment classTypeFragment = ClassTypeFragment.newInstance();//班型
        PersonCenterFragment personCenterFragment = PersonCenterFragment.newInstance();//个人中心

        // Clearing first keeps a repeated initView from adding duplicate pages; the add order
        // fixes indexes 0, 1 and 2 used by onClick and onPageScrolled.
        list.clear();
        list.add(mainFragment);
        list.add(classTypeFragment);
        list.add(personCenterFragment);

        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), list);
        // A limit equal to the page count (3) keeps all three fragments alive instead of
        // recreating them when the user switches tabs.
        vp.setOffscreenPageLimit(list.size());
        vp.setAdapter(adapter);
        // With the pager unfocusable, focus stays on the tab row, where onGlobalFocusChanged turns
        // focus moves into tab switches.
        vp.setFocusable(false);
        vp.addOnPageChangeListener(this);
        llMain.setOnClickListener(this);
        llBanXing.setOnClickListener(this);
        llCenterPerson.setOnClickListener(this);
        llCompany.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        // onClick has no case for llScran, so a tap there only runs the login and network checks;
        // the llNewVersion listener set next is replaced in settingUi.
        llScran.setOnClickListener(this);
        llNewVersion.setOnClickListener(this);
        // The observer belongs to the whole view tree, so focus changes in any view reach
        // onGlobalFocusChanged, not just on llMain.
        llMain.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        llMain.requestFocus();
        vp.setCurrentItem(0);
        // Starting state: page 0 shown and the home tab highlighted.
        clicked = llMain;

        PermissionUtils.checkNecessaryPermissions(this, this);
        mPresenter.getUpdateApkRequest();
        // The system broadcast is requested on every start, but the home notice only for a
        // logged-in user.
        mPresenter.getMessage("system");
        settingUi();
        initEyeProtection();
        if (isLogin()) {
            mPresenter.getMessage("app_home_notice");
        }

    }

    /**
     * 初始化护眼配置
     */
    private void initEyeProtection() {
        // The stored setting is applied and shown on the switch; if turning protection on returns
        // false, the switch is set back to off, which fires the listener again with false and
        // calls switchEyeProtection(false).
        eyeProtectionUtil = EyeProtectionUtil.getInstance();
        boolean spEyeValue = eyeProtectionUtil.getSPEyeValue();
        eyeProtectionUtil.switchEyeProtection(spEyeValue);
        switchEye.setChecked(spEyeValue);
        switchEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (!eyeProtectionUtil.switchEyeProtection(true)) {
                    switchEye.setChecked(false);
                }
            } else {
                eyeProtectionUtil.switchEyeProtection(false);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ObjectEvent objectEvent) {
        if (objectEvent == null) {
            return;
        }
        // The guide animation is skipped when has_shown_animate is true in config; a null event
        // also shows nothing.
        if (mSp.getBoolean("has_shown_animate", false)) {
            return;
        }
        new GuideAnimationDialogHelper.Builder(this, llBg, vp).showGuideDialog();
    }

    @Override
    public void dealWithLoginOutEvent() {
        super.dealWithLoginOutEvent();
        initHead();
    }

    @Override
    public void dealWithTokenExpireEvent() {
        super.dealWithTokenExpireEvent();
        initHead();
    }

    /**
     * Called from onResume and after logout or token expiry, so the header always shows the
     * current login state: the masked account number or the not-logged-in text and icon.
     */
    private void initHead() {
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                judgeShowLogin();
            }
        });

        if (isLogin()) {
            tvPhone.setText(CommonUtil.hidePhoneNum(UserPreference.getAccount()));
            ivHead.setImageResource(R.mipmap.ic_login);
        } else {
            tvPhone.setText("未登录");
            ivHead.setImageResource(R.mipmap.ic_no_login);
        }
    }

    /**
     * Lets other code switch to the class-type tab through the same login and network checks as a
     * tap.
     */
    public void onClickBanXing() {
        onClick(llBanXing);
    }

    @Override
    public void onClick(View v) {
        // When judgeShowLogin returns false nothing else runs: no network check, no page change,
        // no activity start.
        if (!judgeShowLogin()) return;
        doCheckNet(false);
        switch (v.getId()) {
            case R.id.llMain:
                vp.setCurrentItem(0);
                break;
            case R.id.llBanXing:
                vp.setCurrentItem(1);
                break;
            case R.id.llCompany:
                // Company and search open separate screens, so their tab is highlighted and saved
                // in clickedGo, and onResume undoes this when the user returns.
                clicked.setBackgroundResource(R.color.transparent);
                llCompany.setBackgroundResource(R.drawable.ic_rabg);
                clickedGo = llCompany;
                startActivity(new Intent(this, CommpanyActivity.class));
                break;
            case R.id.llCenterPerson:
                // True forces the pager visible even offline, so the personal center can be
                // reached without a connection.
                doCheckNet(true);
                vp.setCurrentItem(2);
                break;
            case R.id.llSearch:
                clicked.setBackgroundResource(R.color.transparent);
                llSearch.setBackgroundResource(R.drawable.ic_rabg);
                clickedGo = llSearch;
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Any view that gains focus is passed to onClick; ids not in the switch only trigger the
        // login and network checks.
        if (newFocus != null) {
            onClick(newFocus);
        }
    }

    @Override
    public void returnMessage(MessageInfoBean messageBean, String code) {
        // A null bean or empty message text is ignored for both codes, so an empty broadcast never
        // makes the marquee visible.
        if (messageBean == null) {
            return;
        }
        if (TextUtils.isEmpty(messageBean.getMessage())) {
            return;
        }
        // A new home notice replaces the current dialog; a system message shows the marquee, sets
        // its text, runs init again as initView does, then starts scrolling.
        if ("app_home_notice".equals(code)) {//首页通知
            if (noticeDialogHelper != null) {
                noticeDialogHelper.disMissDialog();
            }
            showNoticeDialog(messageBean);
        } else if ("system".equals(code)) {//系统广播
            tvNotice.setVisibility(View.VISIBLE);
            tvNotice.setText(messageBean.getMessage());
            tvNotice.init(getWindowManager());
            tvNotice.startScroll();
        }
    }

    @Override
    public void showErrorTip(String code, String msg) {
        showShortToast(msg);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The highlight follows the left page index reported while scrolling: dragging from page 0
        // toward page 1 keeps position 0, so the tab changes only when page 1 is fully reached.
        switch (position) {
            case 0:
                clicked.setBackgroundResource(R.color.transparent);
                clicked = llMain;
                llMain.setBackgroundResource(R.drawable.ic_rabg);
                break;
            case 1:
                clicked.setBackgroundResource(R.color.transparent);
                clicked = llBanXing;
                llBanXing.setBackgroundResource(R.drawable.ic_rabg);
                break;
            case 2:
                clicked.setBackgroundResource(R.color.transparent);
                clicked = llCenterPerson;
                llCenterPerson.setBackgroundResource(R.drawable.ic_rabg);
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void returnUpdateVersion(VersionInforBean versionInforBean) {
        // With no version data the update dialog is skipped and only a log line is written.
        if (versionInforBean == null) {
            LogUtils.loge("应用更新内容为空");
            return;
        }
        UpdatePGAppHelper.getInstance()
                .setAppInfor(MainOldActivity.this, getString(R.string.app_name), R.mipmap.ic_launcher)
                .showUpdateApkDialog(versionInforBean);
    }

    @Override
    public void returnUserPreference(List<PreferenceSettingBean> list) {

    }

    @Override
    public void returnUserExpireTime(String expireTime) {

    }

    @Override
    public void returnSaveUserPreference(boolean result, SystemDictVOSBean data) {

    }

    @Override
    public void returnNewYearVideo(NewYearInfo data) {

    }

    @Override
    public void returnSaveUiResult(boolean result) {
        // MainUI2Activity is started whatever result the save returns.
        ActivityUtils.startActivity(MainUI2Activity.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always handled by the two-press exit logic instead of the default
            // back behaviour.
            return ExitApp();

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showLoading(String title, String message) {

    }

    @Override
    public void stopLoading(String message) {

    }

    @Override
    protected void onDestroy() {
        // Helpers and the EventBus registration are released before super.onDestroy.
        UpdatePGAppHelper.getInstance().clear();
        AMapLocationUtil.getInstance().onDestroy();
        LoginDialogUtil.release();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * First press: sets isExit and starts interval(0, 1s).take(2), which emits at 0 s and 1 s and
     * then completes, clearing isExit about one second later. A second press before then calls
     * ActivityUtils.AppExit. Returns false on both paths.
     */
    private Boolean ExitApp() {
        if (isExit) {
            ActivityUtils.AppExit();
        } else {
            isExit = true;
            ToastUtils.showShort("再按一次返回键退出应用程序");

            mRxManager.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(2)//发射几次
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


    private void doCheckNet(boolean isNeedLogin) {
        // Returns early when view binding has not run yet or has been cleared.
        if (llNoNetWork == null) {
            return;
        }
        // The pager shows when connected or when isNeedLogin is true; otherwise the no-network
        // panel takes its place.
        if (NetWorkUtils.isNetConnected(this) || isNeedLogin == true) {
            llNoNetWork.setVisibility(View.GONE);
            vp.setVisibility(View.VISIBLE);
        } else {
            llNoNetWork.setVisibility(View.VISIBLE);
            vp.setVisibility(View.GONE);
        }
    }

    private void settingUi() {
        // On API 19 and lower the settings entry is hidden; above that, a tap calls
        // AppUtils.setKeyBoard.
        if (Build.VERSION.SDK_INT <= 19) {
            llSetting.setVisibility(View.GONE);
        } else {
            llSetting.setVisibility(View.VISIBLE);
            llSetting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.setKeyBoard(MainOldActivity.this);
                }
            });
        }

        // This replaces the listener set in initView, so a tap on llNewVersion asks the presenter
        // to save the UI choice and the answer arrives in returnSaveUiResult.
        llNewVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.saveUiRecords(true);
            }
        });
    }


    @Override
    public void dealWithNetChangeEvent(NetworkChangeEvent myNetWorkConnectEvent) {
        super.dealWithNetChangeEvent(myNetWorkConnectEvent);
        // Passes the new connectivity flag on so the screen can update when the network changes.
        netStateChangedUI(myNetWorkConnectEvent.isConnected());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result for the location-settings request triggers a new location permission check.
        if (requestCode == AMapLocationUtil.REQUEST_LOCATION_SETTING) {
            AMapLocationUtil.getInstance().checkLocationPermission(this, this);
        }
    }

    @Override
    public void onLocationSuccess(LocationBean locationBean) {
        // The address is saved in config even when no user is logged in; postLocation uploads only
        // for a logged-in user.
        mSp.edit().putString("AMapLocation", locationBean.getAddr()).apply();
        postLocation(locationBean);
    }

    private void postLocation(LocationBean locationBean) {
        if (!isLogin()) {
            return;
        }
        // A new bean gets the address, area code and coordinates from the location fix, plus the
        // serial number from PublicKetUtils.getWireMacAddr, before the presenter sends it.
        LocationBean acquisitionBean = new LocationBean();
        acquisitionBean.setAddr(locationBean.getAddr());
        acquisitionBean.setAreaCode(locationBean.getAreaCode());
        acquisitionBean.setLatitude(locationBean.getLatitude());
        acquisitionBean.setLontitude(locationBean.getLontitude());
        acquisitionBean.setSerialNumber(PublicKetUtils.getWireMacAddr());
        mPresenter.postLocation(acquisitionBean);
    }

    @Override
    public void onLocationError() {

    }

}
