/*
 * Keeps a process-wide list of live Activities fed by lifecycle callbacks. Creation and each
 * resume move an Activity to the end, and destruction removes it, so the last entry is the most
 * recently created or resumed one. The start, finish and top-lookup methods work on copies or
 * locked reads of this list. AppUtils.init calls register.
 */
package com.norsatec.common_lib.utils.baseUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Activity 栈管理，通过 ActivityLifecycleCallbacks 记录所有 Activity（最后一个为栈顶）
 */
public class ActivityUtils {
    /**
     * Guarded by its own monitor. Callers only ever get copies. It holds strong references until
     * onActivityDestroyed.
     */
    private static final LinkedList<Activity> ACTIVITY_LIST = new LinkedList<>();

    /**
     * Activities created before this call are not recorded until they next resume.
     */
    static void register(Application app) {
        synchronized (ACTIVITY_LIST) {
            ACTIVITY_LIST.clear();
        }
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume reorders the list: returning to A after opening B moves A to the end
                // again while B stays alive below it.
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ACTIVITY_LIST) {
                    ACTIVITY_LIST.remove(activity);
                }
            }
        });
    }

    private static void setTop(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            // Remove then add keeps each Activity in the list once.
            ACTIVITY_LIST.remove(activity);
            ACTIVITY_LIST.addLast(activity);
        }
    }

    /**
     * 所有未销毁的 Activity，按打开/回到前台的先后排列
     */
    public static List<Activity> getActivityList() {
        synchronized (ACTIVITY_LIST) {
            // Returns a copy so callers can finish Activities while looping, even though their
            // destroy callbacks change the list.
            return new ArrayList<>(ACTIVITY_LIST);
        }
    }

    /**
     * 栈顶 Activity，没有时为 null
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITY_LIST) {
            // Skips Activities that are already finishing, so the one beneath a closing page is
            // returned.
            for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITY_LIST.get(i);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            // If every entry is finishing, it still returns the last one.
            return ACTIVITY_LIST.isEmpty() ? null : ACTIVITY_LIST.getLast();
        }
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(cls, null);
    }

    public static void startActivity(Class<? extends Activity> cls, Bundle extras) {
        Context context = getContext();
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public static void startActivity(Intent intent) {
        Context context = getContext();
        // The Application fallback is not an Activity and needs FLAG_ACTIVITY_NEW_TASK to start
        // one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Context getContext() {
        Activity top = getTopActivity();
        return top != null ? top : AppUtils.getApp();
    }

    /**
     * 关闭栈中位于 cls 之上的 Activity；isIncludeSelf 为 true 时连 cls 一起关闭。
     * 栈中没有 cls 时不关闭任何 Activity，返回 false
     */
    public static boolean finishToActivity(Class<? extends Activity> cls, boolean isIncludeSelf) {
        List<Activity> list = getActivityList();
        // Searches from the top, so with several instances the nearest one is the target. For
        // A,B,C,B with cls C, only the last B is finished, and C too when isIncludeSelf is true.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getClass().equals(cls)) {
                for (int j = list.size() - 1; j > i; j--) {
                    list.get(j).finish();
                }
                if (isIncludeSelf) {
                    list.get(i).finish();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭除 cls 以外的所有 Activity
     */
    public static void finishOtherActivities(Class<? extends Activity> cls) {
        // Matching is by exact class, so subclasses of cls are finished as well.
        for (Activity activity : getActivityList()) {
            if (!activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭 cls 的所有实例；isLoadAnim 为 false 时不显示关闭动画
     */
    public static void finishActivity(Class<? extends Activity> cls, boolean isLoadAnim) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                // overridePendingTransition after finish replaces the exit animation, and 0,0
                // means none.
                if (!isLoadAnim) {
                    activity.overridePendingTransition(0, 0);
                }
            }
        }
    }

    /**
     * 退出应用：关闭所有 Activity
     */
    public static void AppExit() {
        // Only finishes Activities; the process is left running.
        for (Activity activity : getActivityList()) {
            activity.finish();
        }
    }
}
