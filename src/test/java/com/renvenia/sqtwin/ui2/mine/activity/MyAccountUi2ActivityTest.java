/*
 * Checks that the account screen shows the seeded student's name and study times. It also checks
 * that choosing wide-screen playback is kept: after backing out and reopening, that option is
 * selected and small-screen playback is not.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class MyAccountUi2ActivityTest extends AppTestBase {

    @Test
    public void aPreferenceSavedOnTheAccountScreenShowsAgainAfterReopening() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "账户信息");
        assertTrue(device.top() instanceof MyAccountUi2Activity);
        String t = device.texts();
        assertTrue(t, t.contains("姓名： 张三(2001)") && t.contains("学习:1小时0分钟") && t.contains("1小时30分钟"));
        assertFalse(Screen.text(device, "宽屏播放").isSelected());
        Screen.click(device, "宽屏播放");
        // Back returns to the Me tab, where 账户信息 is clicked again without re-navigating.
        device.back();
        Screen.click(device, "账户信息");
        assertTrue(Screen.text(device, "宽屏播放").isSelected());
        assertFalse(Screen.text(device, "小屏播放").isSelected());
    }
}
