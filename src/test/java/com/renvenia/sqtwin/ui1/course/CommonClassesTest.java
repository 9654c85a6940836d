/*
 * Checks that removing a common-use class on the settings screen changes the old home and survives
 * a full reload. The "null" item, the title-less entry at the end of the home list, opens the
 * settings, where 语文提高班 is removed. The home list is then read again after leaving to the new UI
 * and coming back.
 */
package com.renvenia.sqtwin.ui1.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.course.activity.ClassNiceSettingActivity;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;

import org.junit.Test;

/** ClassNiceSettingActivity: editing the common-use classes of the old home. */
public class CommonClassesTest extends Ui1TestBase {

    @Test
    public void removingACommonClassIsSavedAndShownOnTheHome() {
        oldUi("student01", "123456");
        // The entry without a title, which String.valueOf turns into "null".
        clickItem("rlvClass", "null");
        assertTrue(device.top() instanceof ClassNiceSettingActivity);
        clickItem("rlvMainSaveClass", "语文提高班");
        device.click("tvAdd");
        device.click("ivLeft");
        assertTrue(device.top() instanceof MainOldActivity);
        assertEquals("[数学精品班, null]", titles("rlvClass").toString());
        // and the server keeps it
        device.click("llNewVersion");
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlReturnOld");
        assertEquals("[数学精品班, null]", titles("rlvClass").toString());
    }
}
