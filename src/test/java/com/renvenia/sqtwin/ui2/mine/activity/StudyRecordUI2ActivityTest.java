/*
 * Checks that the study record list shows recently watched courses. Scrolling reaches an older
 * group, 更早, that holds 现代文阅读方法, and tapping that course opens its class-type detail.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class StudyRecordUI2ActivityTest extends AppTestBase {

    @Test
    public void studyRecordsListWhatWasWatchedAndOpenTheCourse() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        assertTrue(device.top() instanceof StudyRecordUI2Activity);
        String t = device.texts();
        assertTrue(t, t.contains("函数的单调性") && t.contains("等差数列"));
        Screen.scrollToEnd(device, "等差数列");
        assertTrue(device.texts(), device.texts().contains("更早") && device.texts().contains("现代文阅读方法"));
        Screen.click(device, "现代文阅读方法");
        assertTrue(device.texts(), device.top() instanceof ClassTypeDetailActivity);
    }
}
