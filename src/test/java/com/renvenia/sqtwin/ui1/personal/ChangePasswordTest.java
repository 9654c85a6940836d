/*
 * Tests the old password-change screen, opened from the personal centre. change fills old, new and
 * repeated password and submits, and each step is judged by the latest toast. The local checks
 * come first, then a wrong old password sent to the server, then a valid change.
 */
package com.renvenia.sqtwin.ui1.personal;

import static org.junit.Assert.assertEquals;

import com.renvenia.sqtwin.ui1.Ui1TestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** ChangePSWActivity from the personal centre. */
public class ChangePasswordTest extends Ui1TestBase {

    private void change(String old, String pwd, String again) {
        device.type("old_psw", old);
        device.type("new_psw", pwd);
        device.type("new_psw_again", again);
        device.click("tv_confirm");
    }

    @Test
    public void theRulesAreCheckedThenTheServerChangesIt() {
        oldUi("student01", "123456");
        device.click("llCenterPerson");
        clickText("修改密码");
        // A repeated password that differs is refused with the mismatch toast.
        change("123456", "abc123", "abc124");
        assertEquals("新密码两次输入不一致", ShadowToast.getTextOfLatestToast());
        // Letters only, "abcdef", is refused as a bad format where "abc123" passes.
        change("123456", "abcdef", "abcdef");
        assertEquals("请输入正确的密码格式", ShadowToast.getTextOfLatestToast());
        change("999999", "abc123", "abc123");
        // The server's reply to a wrong old password is kept as the failure message of the last
        // assertion, so a failure there shows it.
        String wrong = ShadowToast.getTextOfLatestToast();
        change("123456", "abc123", "abc123");
        assertEquals(wrong, "修改密码成功", ShadowToast.getTextOfLatestToast());
    }
}
