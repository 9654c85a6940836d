/*
 * Tests the old login screen. toLogin opens the old home as a guest and presses a gated tab, which
 * asks to log in, and confirming opens LoginActivity. logIn fills phone and password and submits.
 * The tests cover a normal login, a wrong password, an account that must bind a phone by SMS code,
 * and the version and update dialogs on the login screen.
 */
package com.renvenia.sqtwin.ui1.login;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.login.activity.LoginActivity;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;

import org.junit.Test;

/** The old login screen, reached by a guest of the old UI through the login dialog. */
public class OldLoginTest extends Ui1TestBase {

    private void toLogin() {
        device.launch(MainOldActivity.class);
        device.click("llBanXing");
        device.click("tvYes");
        assertTrue(device.top() instanceof LoginActivity);
    }

    private void logIn(String account, String pwd) {
        device.type("ed_phone", account);
        device.type("ed_psw", pwd);
        device.click("tv_login");
    }

    @Test
    public void aSeededAccountLogsInToTheOldHome() {
        toLogin();
        logIn("student01", "123456");
        assertTrue(device.texts(), device.top() instanceof MainOldActivity);
        device.click("llBanXing");
        // Once logged in, the same tab no longer shows the login prompt's confirm button.
        assertTrue(device.findOrNull("tvYes") == null);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        toLogin();
        logIn("student01", "000000");
        // The test passes only if the screen stays on LoginActivity and some shown text contains
        // 密码.
        assertTrue(device.texts(), device.top() instanceof LoginActivity && device.texts().contains("密码"));
    }

    @Test
    public void anAccountThatMustBindGetsAnSmsCodeFirst() {
        toLogin();
        logIn("student03", "111111");
        device.type("etBindPhone", "13900000003");
        device.click("tvBindSendSms");
        // The code is taken from the test server's record for that number, so the bind step uses
        // the code the server actually sent.
        device.type("etBindCode", server.lastSmsCode("13900000003"));
        device.click("tvBindConfirm");
        assertTrue(device.texts(), device.top() instanceof MainOldActivity);
    }

    @Test
    public void theNetworkInfoDialogShowsTheAppVersion() {
        toLogin();
        device.click("ivSearch");
        assertTrue(device.texts(), device.findOrNull("tvVersionNum") != null);
    }

    @Test
    public void theUpdateCheckShowsTheServersNewVersion() {
        toLogin();
        device.click("ivSystem");
        // The text is the release note the test server serves for the new version.
        assertTrue(device.texts(), device.texts().contains("修复已知问题"));
    }
}
