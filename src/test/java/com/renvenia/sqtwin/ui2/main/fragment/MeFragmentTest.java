/*
 * Checks the me tab and its settings for two accounts: one with the audit role and study data, and
 * one without. The Screen helpers read shown texts across the activity and any windows over it.
 * scrollToEnd brings the last row of the list holding "错题本" into view so that the later entries
 * are created.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class MeFragmentTest extends AppTestBase {

    @Test
    public void theMeTabShowsTheAccountsCoursesStudyTimeAndRecentRecords() {
        login("student01", "123456");
        device.click("tvNavMe");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String t = device.texts();
        assertTrue(t, t.contains("张三,你好。"));
        Screen.scrollToEnd(device, "错题本");
        // t was captured before the scroll, so these checks use the earlier text; only the next
        // line rereads the screen.
        assertTrue(t, t.contains("数学精品班") && t.contains("语文提高班"));
        assertTrue(device.texts(), device.texts().contains("课程评审"));
        assertTrue(t, t.contains("函数的单调性"));
        // The total study time is split into an hour field and a minute field, here 1 and 30.
        assertEquals("1", ((TextView) device.find("tvTotalNumHour")).getText().toString());
        assertEquals("30", ((TextView) device.find("tvTotalNumMin")).getText().toString());
    }

    @Test
    public void withoutTheAuditRoleThereIsNoReviewEntryAndACourseWithoutBalanceTipsFirst() {
        login("student02", "654321");
        device.click("tvNavMe");
        Screen.scrollToEnd(device, "错题本");
        assertTrue(device.texts(), device.texts().contains("我的收藏"));
        assertFalse(device.texts(), device.texts().contains("课程评审"));
        Screen.click(device, "数学精品班");
        // The tip is read from the no_balance string resource, so the check follows the app's own
        // text.
        String tip = RuntimeEnvironment.getApplication().getString(R.string.no_balance);
        assertTrue(device.texts(), device.texts().contains(tip));
    }

    @Test
    public void theSettingsFeedbackIsSentAndExitAsksFirst() {
        MainUI2Activity main = login("student01", "123456");
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlFeedBack");
        device.type("etMsg", "播放时偶尔卡顿一下");
        // yes submits the feedback. The exit dialog's tvExitYes must then finish the main activity
        // that login returned.
        device.click("yes");
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        device.click("llSetting");
        device.click("rlExit");
        assertTrue(device.texts(), device.texts().contains("确定退出应用吗？"));
        device.click("tvExitYes");
        assertTrue(main.isFinishing());
    }
}
