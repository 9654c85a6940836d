/*
 * Base activity layer that guards actions behind login, reacts to logout and end-of-playback
 * events, and reports resume and pause to Umeng analytics. The login checks show a dialog when the
 * user is not logged in and return false so the caller can stop. The logout handler unwinds the
 * stack back to MainUI2Activity. The end-play handler decides from the top activity whether to
 * exit the scheduled task or restart it. Shared dialog helpers are released whenever any subclass
 * is destroyed.
 */
package com.renvenia.sqtwin.base;

import android.app.Activity;
import android.util.Log;

import com.renvenia.sqtwin.ui1.main.utils.LoginDialogUtil;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.widget.ScanDialogHelper;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.open.androidtvwidget.baseUi.BasePresenter;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class BasePGActivity<T extends BasePresenter, E> extends BaseActivity<T, E> {


    /**
     * 跳转登录(返回是否登录)
     */
    public boolean judgeShowLogin() {
        // Callers can use the false result to abort the guarded action; the dialog is already
        // showing by then.
        if (!isLogin()) {
            LoginDialogUtil.getInstance(this).showDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转登录(返回是否登录)
     */
    public boolean judgeShowLogin2() {
        // Same check as judgeShowLogin, but the dialog is opened through showDialog2 instead.
        if (!isLogin()) {
            LoginDialogUtil.getInstance(this).showDialog2();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 处理退出登录操作
     */
    @Override
    public void dealWithLoginOutEvent() {
        super.dealWithLoginOutEvent();
        // Runs after the base logout handling, so the stack is cut back to the main UI screen only
        // once that work is done.
        ActivityUtils.finishToActivity(MainUI2Activity.class, false);
    }

    /**
     * 停止播放数据
     */
    @Override
    public void dealWithEndPlayDtoScheduled() {
        super.dealWithEndPlayDtoScheduled();
        judgeEndPlayDtoScheduled();
    }


    /**
     * 判断需要停止数据
     */
    public void judgeEndPlayDtoScheduled() {
        // The top activity, not this one, decides the case. If a player or class-type detail
        // screen is on top, the scheduled end-play task exits; otherwise the timer is started
        // again.
        Activity activity = ActivityUtils.getTopActivity();
        Log.i("BaseActivity", activity.getLocalClassName());
        if (activity instanceof PlayViewActivity || activity instanceof PlayerHWActivity || activity instanceof ClassTypeDetailActivity) {
            EndPlayDtoScheduled.exit();
        } else {
            startDtoScheduled();
        }
    }

    /**
     * 是否包含ClassTypeDetailActivity
     */
    public static boolean hasContainTargetActivity() {
        // Scans the whole tracked list and stops at the first ClassTypeDetailActivity found
        // anywhere in the stack; an empty list gives false.
        List<Activity> activityList = ActivityUtils.getActivityList();
        for (int i = 0; i < activityList.size(); i++) {
            Activity activity = activityList.get(i);
            if (activity instanceof ClassTypeDetailActivity) {
                return true;
            }
        }
        return false;
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so each visible period is counted as a
        // session.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both helpers are released on the destroy of any subclass instance, not only the one that
        // opened a dialog.
        LoginDialogUtil.release();
        ScanDialogHelper.release();
    }
}
