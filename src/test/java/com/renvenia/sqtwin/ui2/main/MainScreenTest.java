/*
 * Covers the new main activity's navigation and its reactions to account and network state. Tests
 * log in through AppTestBase.login, and the returned MainUI2Activity lets them post events on its
 * mRxManager; device.follow after each post lets the screen react before its texts are read.
 * Toasts are checked through Robolectric's ShadowToast, and the stored login state through
 * UserPreference.
 */
package com.renvenia.sqtwin.ui2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.receiver.NetworkChangeEvent;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.login.activity.LoginUI2Activity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    @Test
    public void switchingTabsShowsEachPage() {
        login("student01", "123456");
        ViewPager pager = device.find("vpContent");
        String[] tabs = {"tvNavCourse", "tvNavMe", "tvNavHome"};
        // Expected ViewPager indices in the same order as tabs. Home is clicked last, so every
        // click moves the pager away from the previous page.
        int[] pages = {1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            device.click(tabs[i]);
            assertEquals(tabs[i], pages[i], pager.getCurrentItem());
            assertTrue(tabs[i], device.find(tabs[i]).isSelected());
        }
    }

    @Test
    public void eyeModeOnSavesTheNightThemeAndOffTheDayTheme() {
        login("student01", "123456");
        // The eye toggle is pressed on the main screen and then the account screen's selected mode
        // is read. After backing out, the toggle is pressed again and the account screen is
        // reopened to read the other mode.
        device.click("tvNavEyeMode");
        device.click("tvNavMe");
        Screen.click(device, "账户信息");
        assertTrue(Screen.text(device, "夜间模式").isSelected());
        device.back();
        device.click("tvNavEyeMode");
        Screen.click(device, "账户信息");
        assertTrue(Screen.text(device, "白天模式").isSelected());
    }

    @Test
    public void anExpiredAccountSeesTheExpiryTip() {
        login("student02", "654321");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast("账号已于2020-06-30到期，请联系老师续费"));
    }

    @Test
    public void aLoginOutEventOnTheBusLogsTheScreenOut() {
        MainUI2Activity main = login("student01", "123456");
        // Posting LOGIN_OUT with true on the activity's RxManager logs the user out. follow lets
        // the result show before isLogin is read.
        main.mRxManager.post(GlobalContent.EVENT.LOGIN_OUT, true);
        device.follow();
        assertFalse(UserPreference.isLogin());
        assertTrue(device.texts(), device.texts().contains("未登录"));
    }

    @Test
    public void goingOfflineCoversThePagesAndComingBackRestoresThem() {
        MainUI2Activity main = login("student01", "123456");
        // A NetworkChangeEvent with false must show the error text. One with true must remove it,
        // and vpContent must still be the ViewPager afterwards.
        main.mRxManager.post(GlobalContent.EVENT.NET_CHANGE, new NetworkChangeEvent(false));
        device.follow();
        assertTrue(device.texts(), device.texts().contains("网络连接异常，请检查网络"));
        main.mRxManager.post(GlobalContent.EVENT.NET_CHANGE, new NetworkChangeEvent(true));
        device.follow();
        assertFalse(device.texts(), device.texts().contains("网络连接异常，请检查网络"));
        assertTrue(device.find("vpContent") instanceof ViewPager);
    }

    @Test
    public void backOnceWarnsAndASecondBackLeavesTheApp() {
        MainUI2Activity main = login("student01", "123456");
        // Only ACTION_DOWN is sent each time. The first press keeps the activity with the toast,
        // and the second, sent immediately, finishes it.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        assertEquals("再按一次返回键退出应用程序", ShadowToast.getTextOfLatestToast());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void aGuestAskingForHisPageIsSentToTheLoginScreen() {
        device.launch(MainUI2Activity.class);
        device.click("tvNavMe");
        // For a guest, tvNavMe leaves the pager on page 0 and shows a dialog whose tvYes leads to
        // LoginUI2Activity.
        assertEquals(0, ((ViewPager) device.find("vpContent")).getCurrentItem());
        device.click("tvYes");
        assertTrue(device.top() instanceof LoginUI2Activity);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsIsRefreshedAndAFailedRefreshEndsTheLogin() {
        login("student01", "123456");
        device.click("tvNavMe");
        // Storing "stale" with null for the other two arguments makes the next request need a
        // refresh. The account screen then shows the name and the stored token differs from
        // "stale".
        UserPreference.updateAccessToken("stale", null, null);
        Screen.click(device, "账户信息");
        assertTrue(device.texts(), device.texts().contains("姓名： 张三(2001)"));
        assertNotEquals("stale", UserPreference.getAccessToken());
        device.back();
        // With "gone" as the third argument the refresh fails as well, which ends the login and
        // shows the expiry toast.
        UserPreference.updateAccessToken("stale", null, "gone");
        Screen.click(device, "账户信息");
        assertFalse(UserPreference.isLogin());
        assertTrue(ShadowToast.showedToast("登录已过期，请重新登录"));
    }
}
