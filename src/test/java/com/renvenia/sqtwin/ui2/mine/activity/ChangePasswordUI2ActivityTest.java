/*
 * Robolectric tests of the change-password screen, which is reached from the Me tab through the
 * settings screen. A wrong old password, and each row of local rules, shows a toast and leaves the
 * screen open. The right old password returns to the main screen, and from then on only the new
 * password logs in. The helpers open the screen, fill its three fields and sign in again as
 * student02. Each test must log in before calling them.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsatec.common_lib.base.GlobalContent;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ChangePasswordUI2ActivityTest extends AppTestBase {

    /**
     * Needs a logged-in main screen. The assertion's message is the screen's texts, so a failed
     * step shows where the navigation stopped.
     */
    private void open() {
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlChangePassword");
        assertTrue(device.texts(), device.top() instanceof ChangePasswordUI2Activity);
    }

    private void confirm(String old, String neu, String again) {
        device.type("etOld", old);
        device.type("etNew", neu);
        device.type("etAgain", again);
        device.click("tvConfirm");
    }

    /**
     * Fixed to student02, the account whose password the first test changes. The caller checks
     * which screen is on top afterwards.
     */
    private void loginAgain(String pwd) {
        device.type("etAccount", "student02");
        device.type("etPassword", pwd);
        device.click("tvLogin");
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOneAndTheNewOneThenLogsIn() {
        MainUI2Activity main = login("student02", "654321");
        open();
        confirm("111111", "abcdef", "abcdef");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(device.top() instanceof ChangePasswordUI2Activity);
        confirm("654321", "abcdef", "abcdef");
        assertTrue(device.texts(), device.top() instanceof MainUI2Activity);

        // The logout event is posted through the main activity's RxManager. After follow(),
        // tapping Me and then tvYes reaches the login form that loginAgain fills in.
        main.mRxManager.post(GlobalContent.EVENT.LOGIN_OUT, true);
        device.follow();
        device.click("tvNavMe");
        device.click("tvYes");
        loginAgain("654321");
        assertTrue(device.texts(), device.top() instanceof LoginUI2Activity);
        loginAgain("abcdef");
        assertTrue(device.texts(), device.top() instanceof MainUI2Activity);
    }

    @Test
    public void theLocalChecksStopBeforeTheServer() {
        login("student01", "123456");
        open();
        // Each row holds the old password, the new one, the repeat and the expected toast. For
        // example, "abc" typed twice breaks the six-character minimum. Every row leaves this
        // screen on top, so the rows run one after another without reopening it.
        String[][] cases = {
                {"123456", "", "abcdef", "请填写完整"},
                {"123456", "abc", "abc", "请确认密码长度至少6位"},
                {"123456", "abcdef", "abcdeg", "新密码两次输入不一致"},
                {"123456", "123456", "123456", "新密码和旧密码不能相同"}};
        for (String[] c : cases) {
            confirm(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            assertTrue(device.top() instanceof ChangePasswordUI2Activity);
        }
    }
}
