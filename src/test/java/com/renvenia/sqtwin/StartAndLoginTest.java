/*
 * Runs the launcher and login flows on the emulated device against the stub server. Covered are:
 * the redirect to login without a saved session, a correct and a wrong password, the captcha after
 * repeated failures, forced phone binding, the network and update dialogs, a remembered login
 * surviving a relaunch, and account suggestions from earlier logins.
 */
package com.renvenia.sqtwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainActivity;
import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class StartAndLoginTest extends AppTestBase {

    @Test
    public void withoutSavedLoginTheLauncherOpensTheLoginScreen() {
        device.launch(MainActivity.class);
        // With no saved login, the launcher goes straight on to the login activity.
        assertTrue(device.top() instanceof LoginUI2Activity);
    }

    @Test
    public void theRightPasswordLandsOnTheHomeTab() {
        login("student01", "123456");
        assertTrue(device.texts(), device.texts().contains("student01"));
        // The home tab is page 0 of the content pager, and its nav item is selected.
        assertEquals(0, ((ViewPager) device.find("vpContent")).getCurrentItem());
        assertTrue(device.find("tvNavHome").isSelected());
        assertTrue(device.texts(), device.texts().contains("本周六晚八点直播答疑")); // the server's notice
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        device.launch(MainActivity.class);
        device.type("etAccount", "student01");
        device.type("etPassword", "000000");
        device.click("tvLogin");
        assertTrue(device.top() instanceof LoginUI2Activity);
        // The server's own error text is shown, and the user stays on the login screen.
        assertTrue(device.texts(), device.texts().contains("账号或密码错误"));
    }

    @Test
    public void aSecondWrongPasswordBringsTheCaptchaImageFromTheServer() {
        device.launch(MainActivity.class);
        device.type("etAccount", "student03");
        // Two wrong attempts in a row make the login screen ask for a captcha, whose image is
        // fetched from the server.
        for (int i = 0; i < 2; i++) {
            device.type("etPassword", "000000");
            device.click("tvLogin");
        }
        assertTrue(device.texts(), device.texts().contains("请输入验证码"));
        assertNotNull(((ImageView) device.find("ivValidation")).getDrawable());
    }

    @Test
    public void anAccountThatMustBindAPhoneBindsItBeforeTheMainScreen() {
        device.launch(MainActivity.class);
        device.type("etAccount", "student03");
        device.type("etPassword", "111111");
        device.click("tvLogin");
        // With no skip control, this account cannot reach the main screen without binding a phone.
        assertNull(device.findOrNull("tvBindSkip"));
        device.type("etBindPhone", "13800000003");
        device.click("tvBindSendSms");
        // The stub server exposes the last SMS code it issued for the number, which stands in for
        // reading it from the phone.
        device.type("etBindCode", server.lastSmsCode("13800000003"));
        device.click("tvBindConfirm");
        assertTrue(device.texts(), device.top() instanceof MainUI2Activity);
    }

    @Test
    public void theNetworkCheckAndTheUpdateCheckShowTheirDialogs() {
        device.launch(MainActivity.class);
        device.click("tvNetCheck");
        assertTrue(device.texts(), device.texts().contains("运营商:"));
        device.click("ivClose");
        device.click("tvSystemUpdate");
        assertTrue(device.texts(), device.texts().contains("修复已知问题"));
        device.click("yes");
        // The update download must run to 100 without the download failure toast.
        assertEquals(100, ((ProgressBar) device.find("down_load_apk")).getProgress());
        assertNotEquals("下载失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRememberedLoginRestartsStraightIntoTheMainScreen() {
        device.launch(MainActivity.class);
        device.type("etAccount", "student01");
        device.type("etPassword", "123456");
        // Ticking the checkbox saves the login, so the relaunch below skips the login screen.
        device.click("checkBox");
        device.click("tvLogin");
        assertTrue(device.top() instanceof MainUI2Activity);
        device.launch(MainActivity.class);
        assertTrue(device.top() instanceof MainUI2Activity);
    }

    @Test
    public void anAccountThatLoggedInBeforeIsSuggestedWhileTypingAndTakenByAClick() {
        login("student01", "123456");
        device.launch(MainActivity.class);
        assertTrue(device.top() instanceof LoginUI2Activity);
        // A prefix of an earlier account is enough to list it as a suggestion.
        device.type("etAccount", "stu");
        device.click(Screen.row(device, "student01"));
        assertEquals("student01", ((EditText) device.find("etAccount")).getText().toString());
        // Picking a suggestion fills the account field and closes the suggestion list.
        assertNull(device.findOrNull("rvHistory"));
    }
}
