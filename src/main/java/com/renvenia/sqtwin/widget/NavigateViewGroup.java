/*
 * Top navigation bar for the main screen. It has login state, three page tabs tied to a ViewPager,
 * search, eye-protection mode and exit. setUpWithVP must be called before page switching works,
 * and until then selectPage does nothing. Tab clicks, page-change events and logout all go through
 * selectPage or refreshTabState, so the highlighted tab follows the current page. The Me page and
 * search require login. Entering Me a second or later time sends a local broadcast whose action is
 * names[2], so that page can reload.
 */
package com.renvenia.sqtwin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.main.event.MainEvent;
import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui2.main.fragment.CourseFragment;
import com.renvenia.sqtwin.ui2.main.fragment.HomeFragment;
import com.renvenia.sqtwin.ui2.main.fragment.MeFragment;
import com.renvenia.sqtwin.ui2.search.activity.SearchUI2Activity;
import com.renvenia.sqtwin.utils.ThemeSettingHelper;
import com.open.androidtvwidget.viewpager.NoScrollViewPager;
import com.norsatec.common_lib.utils.antiShakeUtils.AntiShake;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版首页顶部导航：用户头像状态、首页/课程/我的 三个页面切换、搜索、护眼模式、退出应用。
 * “我的”需要登录；再次切到“我的”时以 names[2] 为动作发本地广播，MeFragment 据此刷新。
 */
public class NavigateViewGroup extends LinearLayout implements View.OnClickListener {

    /**
     * 页面名称，下标即页面位置
     */
    public static String[] names = {"首页", "课程", "我的"};

    private final ImageView ivHead;
    private final TextView tvUserName;
    /**
     * Tab index equals page index in the ViewPager and in names.
     */
    private final TextView[] tabs = new TextView[3];
    private final TextView tvEyeMode;

    private FragmentActivity activity;
    private NoScrollViewPager viewPager;
    private Dialog exitDialog;
    /**
     * False until Me is first shown through selectPage. The first entry sends no broadcast, and
     * each later entry sends one.
     */
    private boolean meShown;

    public NavigateViewGroup(Context context) {
        this(context, null);
    }

    public NavigateViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigateViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with this as parent, so the layout's views become children of this
        // LinearLayout.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_navigate_group, this);
        ivHead = root.findViewById(R.id.ivNavHead);
        tvUserName = root.findViewById(R.id.tvNavUserName);
        tabs[0] = root.findViewById(R.id.tvNavHome);
        tabs[1] = root.findViewById(R.id.tvNavCourse);
        tabs[2] = root.findViewById(R.id.tvNavMe);
        tvEyeMode = root.findViewById(R.id.tvNavEyeMode);
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setText(names[i]);
            tabs[i].setOnClickListener(this);
        }
        ivHead.setOnClickListener(this);
        tvUserName.setOnClickListener(this);
        tvEyeMode.setOnClickListener(this);
        root.findViewById(R.id.ivNavSearch).setOnClickListener(this);
        root.findViewById(R.id.tvNavExit).setOnClickListener(this);
        // Sets the eye-mode label from the stored preference so it is right before any click.
        refreshEyeModeTvState();
    }

    /**
     * 建立三个页面并与导航绑定
     */
    public NavigateViewGroup setUpWithVP(FragmentActivity activity, NoScrollViewPager vp) {
        this.activity = activity;
        this.viewPager = vp;
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(CourseFragment.newInstance());
        fragments.add(MeFragment.newInstance());
        // A limit of 3 with 3 pages keeps every fragment alive, so switching tabs never rebuilds a
        // page.
        vp.setOffscreenPageLimit(fragments.size());
        vp.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The adapter always returns these same three instances, created once in
                // setUpWithVP.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshTabState(position);
            }
        });
        // Setting page 0 on a fresh adapter may not fire onPageSelected, so the tab state is
        // refreshed directly.
        vp.setCurrentItem(0);
        refreshTabState(0);
        return this;
    }

    /**
     * 头像与用户名；退出登录后不能停在“我的”
     */
    public void refreshHeadUserState() {
        if (UserPreference.isLogin()) {
            ivHead.setImageResource(R.mipmap.ic_login);
            tvUserName.setText(UserPreference.getAccount());
        } else {
            ivHead.setImageResource(R.mipmap.ic_no_login);
            tvUserName.setText(R.string.navigate_no_login);
            // Me requires login, so a logout while on it moves to the home page.
            if (viewPager != null && viewPager.getCurrentItem() == 2) {
                selectPage(0);
            }
        }
    }

    public void changeToCourseFg() {
        selectPage(1);
    }

    public void refreshEyeModeTvState() {
        boolean eyeMode = PublicPreference.getEyeMode();
        tvEyeMode.setSelected(eyeMode);
        tvEyeMode.setText(eyeMode ? R.string.navigate_eye_mode_on : R.string.navigate_eye_mode_off);
    }

    public void showExitDialog() {
        if (activity == null) {
            return;
        }
        // A second call while the dialog is open is ignored, so dialogs never stack.
        if (exitDialog != null && exitDialog.isShowing()) {
            return;
        }
        exitDialog = new Dialog(activity, R.style.MyDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_navigate_exit, null);
        view.findViewById(R.id.tvExitYes).setOnClickListener(v -> {
            exitDialog.dismiss();
            ActivityUtils.AppExit();
        });
        view.findViewById(R.id.tvExitNo).setOnClickListener(v -> exitDialog.dismiss());
        exitDialog.setContentView(view);
        exitDialog.setCanceledOnTouchOutside(true);
        exitDialog.show();
        // Focus goes to No after show, so a remote's confirm key defaults to cancelling the exit.
        view.findViewById(R.id.tvExitNo).requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Repeated clicks on the same view within AntiShake's interval are dropped.
        if (AntiShake.check(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tvNavHome) {
            selectPage(0);
        } else if (id == R.id.tvNavCourse) {
            selectPage(1);
        } else if (id == R.id.tvNavMe) {
            if (judgeLogin()) {
                selectPage(2);
            }
        } else if (id == R.id.ivNavHead || id == R.id.tvNavUserName) {
            // Head or name click only opens the login dialog when logged out; when logged in it
            // does nothing.
            judgeLogin();
        } else if (id == R.id.ivNavSearch) {
            if (judgeLogin()) {
                getContext().startActivity(new Intent(getContext(), SearchUI2Activity.class));
            }
        } else if (id == R.id.tvNavEyeMode) {
            // 登录后同步保存主题偏好（在切换前发出：接收方按切换前的模式保存切换后的主题）
            if (UserPreference.isLogin()) {
                EventBus.getDefault().post(new MainEvent(3));
            }
            // The preference is toggled first, then the theme is applied, then the label is
            // updated from the new value.
            PublicPreference.setEyeMode(!PublicPreference.getEyeMode());
            ThemeSettingHelper.refreshTheme();
            refreshEyeModeTvState();
        } else if (id == R.id.tvNavExit) {
            showExitDialog();
        }
    }

    private boolean judgeLogin() {
        if (UserPreference.isLogin()) {
            return true;
        }
        // Prefers the activity from setUpWithVP. Before that, it falls back to the context if it
        // is an Activity, and otherwise no dialog is shown.
        Activity host = activity != null ? activity : (getContext() instanceof Activity ? (Activity) getContext() : null);
        if (host != null) {
            LoginDialogUtil.getInstance(host).showDialog2();
        }
        return false;
    }

    private void selectPage(int position) {
        if (viewPager == null) {
            return;
        }
        if (position == 2) {
            // 首次显示由 MeFragment 自己加载，之后每次进入刷新
            if (meShown) {
                // Other components can listen for the literal text of names[2] as the action, so
                // changing that string changes the broadcast.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent(names[2]));
            }
            meShown = true;
        }
        // Switches without animation, then updates the tabs itself instead of waiting for
        // onPageSelected.
        viewPager.setCurrentItem(position, false);
        refreshTabState(position);
    }

    private void refreshTabState(int position) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            // The selected tab gets color_D51414 and the others white; getColor with a resource id
            // reads the color from resources.
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.color_D51414 : R.color.white));
        }
    }
}
