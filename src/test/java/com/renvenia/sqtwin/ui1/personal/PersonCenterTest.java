/*
 * Tests the tiles of the old personal centre. tile logs in, opens the personal tab and clicks a
 * tile by its text, and each test then works on the screen that tile opens. The tests cover
 * account details, feedback, logout, deleting a study note and the play source. They also cover
 * the theme setting and the download page.
 */
package com.renvenia.sqtwin.ui1.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.login.activity.LoginActivity;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui1.personal.activity.AppDownLoaderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The old personal centre (PersonCenterFragment) and the screens its tiles open. */
public class PersonCenterTest extends Ui1TestBase {

    private void tile(String text) {
        oldUi("student01", "123456");
        device.click("llCenterPerson");
        clickText(text);
    }

    @Test
    public void theAccountShowsTheUserAndTheBalancePerClassType() {
        // The account page must show the seeded user, and its remaining balance for each seeded
        // class type.
        tile("我的账户");
        String t = device.texts();
        assertTrue(t, t.contains("姓名：张三") && t.contains("电话：13800000001"));
        assertTrue(t, t.contains("数学精品班") && t.contains("语文提高班") && t.contains("剩余"));
        assertTrue(t, device.findOrNull("tvAuditRole") != null);
    }

    @Test
    public void feedbackNeedsSixCharactersThenIsSent() {
        tile("意见反馈");
        // Three characters, under the required length, so only the length toast appears.
        device.type("etMsg", "太短了");
        device.click("yes");
        assertEquals("问题描述需要大于5字!", ShadowToast.getTextOfLatestToast());
        device.type("etMsg", "播放时偶尔卡顿一下");
        device.click("yes");
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutLeavesAGuestWhoseGatedItemsAskToLogIn() {
        tile("退出登录");
        device.click("yes");
        assertTrue(device.top() instanceof LoginActivity);
        // Logout must clear the stored login as well as show LoginActivity.
        assertFalse(UserPreference.isLogin());
        device.launch(MainOldActivity.class);
        assertTrue(device.texts(), device.texts().contains("未登录"));
        device.click("llCenterPerson");
        // A guest opening the personal tab gets the login prompt, seen through its tvYes button.
        assertTrue(device.texts(), device.findOrNull("tvYes") != null);
    }

    @Test
    public void aDeletedNoteIsGoneWhenTheNotesAreOpenedAgain() {
        tile("学习记录");
        assertEquals("[函数的单调性, 等差数列, 现代文阅读方法]", titles("rlvView").toString());
        // tvDelete enters delete mode, ivDetel marks a note, and tvDelete again confirms.
        // Reopening the notes must show the first of the three gone.
        device.click("tvDelete");
        device.click("ivDetel");
        device.click("tvDelete");
        assertEquals("删除学习记录成功", ShadowToast.getTextOfLatestToast());
        device.click("ivLeft");
        clickText("学习记录");
        assertEquals("[等差数列, 现代文阅读方法]", titles("rlvView").toString());
    }

    @Test
    public void theChosenPlaySourceIsKept() {
        tile("播放设置");
        device.click("llALNormal");
        // Choosing llALNormal stores play source 3.
        assertEquals(3, PublicPreference.getLocalPlaySource());
        device.click("ivLeft");
        clickText("播放设置");
        // On reopening, the saved choice is shown: ivALNormal is found and ivhw is not.
        assertTrue(device.findOrNull("ivALNormal") != null && device.findOrNull("ivhw") == null);
    }

    @Test
    public void theChosenThemeIsStored() {
        tile("更换主题");
        device.click("ivTheme2");
        // The default 1 is read back if nothing was stored. Picking the second theme must store 3.
        assertEquals(3, RuntimeEnvironment.getApplication()
                .getSharedPreferences("config", Context.MODE_PRIVATE).getInt("setTheme", 1));
    }

    @Test
    public void theDownloadPageOpensAndBackReturns() {
        tile("下载APP");
        assertTrue(device.top() instanceof AppDownLoaderActivity);
        device.back();
        assertTrue(device.top() instanceof MainOldActivity);
    }
}
