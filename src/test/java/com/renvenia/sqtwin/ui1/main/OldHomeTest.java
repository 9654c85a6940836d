/*
 * Tests the old main activity and its home page. Each test enters through oldUi, except the guest
 * test, which launches MainOldActivity directly. The tests check switching back to the new UI,
 * storing a location fix, tab switching by focus and the guest prompt. They also check the
 * system-message ticker, the home's class and shortcut lists, the company videos and the medal
 * shortcut.
 */
package com.renvenia.sqtwin.ui1.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.main.activity.BadgeActivity;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;

import org.junit.Test;

/** MainOldActivity and its home page (MainFragment). */
public class OldHomeTest extends Ui1TestBase {

    @Test
    public void backToOldUiAndNewVersionReturns() {
        oldUi("student01", "123456");
        device.click("llNewVersion");
        assertTrue(device.texts(), device.top() instanceof MainUI2Activity);
    }

    @Test
    public void withALocationFixTheOldUiOpensAndKeepsTheAddress() {
        giveLocationFix();
        MainOldActivity old = oldUi("student01", "123456");
        // The fix must already be given before the old UI opens. It is then stored under
        // "AMapLocation" in the config preferences in this text form.
        assertEquals("31.230000,121.470000", old.getSharedPreferences("config", Context.MODE_PRIVATE).getString("AMapLocation", null));
    }

    @Test
    public void focusingATabSwitchesThePage() {
        oldUi("student01", "123456");
        // Focus alone, with no click, must switch the pager. follow lets the focus change take
        // effect before the page index is read.
        device.find("llCenterPerson").requestFocus();
        device.follow();
        assertEquals(2, ((ViewPager) device.find("vp")).getCurrentItem());
    }

    @Test
    public void aGuestIsAskedToLogInAndStays() {
        device.launch(MainOldActivity.class);
        device.click("llBanXing");
        assertTrue(device.texts(), device.findOrNull("tvYes") != null);
        // The guest only gets the prompt: the pager stays on page 0.
        assertEquals(0, ((ViewPager) device.find("vp")).getCurrentItem());
    }

    @Test
    public void theSystemMessageRunsInTheTicker() {
        oldUi("student01", "123456");
        assertTrue(device.texts(), device.texts().contains("新课程《等差数列》已上线。"));
    }

    @Test
    public void oldHomeListsTheCommonClassesAndShortcuts() {
        oldUi("student01", "123456");
        // The trailing null is the title-less entry that opens the common-class settings.
        assertEquals("[数学精品班, 语文提高班, null]", titles("rlvClass").toString());
        assertEquals("[study_plan, free_area, my_medal]", titles("rlvMainClass").toString());
    }

    @Test
    public void companyVideosAreListed() {
        oldUi("student01", "123456");
        device.click("llCompany");
        assertTrue(device.texts(), device.texts().contains("学校宣传片"));
    }

    @Test
    public void theMedalShortcutOpensTheBadgesAndBackReturns() {
        oldUi("student01", "123456");
        clickItem("rlvMainClass", "my_medal");
        assertTrue(device.top() instanceof BadgeActivity);
        assertFalse(device.texts(), ((ImageView) device.find("ivMS")).getDrawable() instanceof BitmapDrawable);   // not reached: not the earned art
        device.click("ivLeft");
        assertTrue(device.top() instanceof MainOldActivity);
    }
}
