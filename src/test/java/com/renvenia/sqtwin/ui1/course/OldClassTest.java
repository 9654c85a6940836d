/*
 * Tests the class-type pages of the old UI. openClass goes from the old home's class tab into the
 * pager's list and opens one class type. The tests then check that type's course list and its
 * filter, its instruction page and adding a course to today's plan. The free-trial area, reached
 * from the "free_area" shortcut, is checked with its own filter.
 */
package com.renvenia.sqtwin.ui1.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.course.activity.ClassActivity;
import com.renvenia.sqtwin.ui1.course.activity.ClassInfoActivity;
import com.renvenia.sqtwin.ui1.course.activity.StudyFreeClassActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Class types -> courses of one class type, and the free trial. */
public class OldClassTest extends Ui1TestBase {

    private void openClass(String title) {
        oldUi("student01", "123456");
        device.click("llBanXing");
        // The list is looked up inside the pager's view, so the lookup is limited to the pager and
        // the home's own rlvClass is not matched.
        View page = device.find("viewPager");
        clickItem((RecyclerView) page.findViewById(R.id.rlvClass), title);
        assertTrue(device.texts(), device.top() instanceof ClassActivity);
    }

    @Test
    public void aClassTypeListsItsCoursesAndAFilterNarrowsThem() {
        openClass("语文提高班");
        assertEquals("[现代文阅读方法, 英语阅读入门]", titles("rlvView").toString());
        // Clicking the filter text leaves only the English course of the two listed before.
        clickText("英语");
        assertEquals("[英语阅读入门]", titles("rlvView").toString());
    }

    @Test
    public void theInstructionPageShowsTheClassTypesInstruction() {
        openClass("数学精品班");
        device.click("ivRight");
        assertTrue(device.top() instanceof ClassInfoActivity);
        assertTrue(device.texts(), device.texts().contains("数学精品班说明"));
    }

    @Test
    public void theFreeTrialListsTheFreeCourses() {
        oldUi("student01", "123456");
        // Shortcut items have no getTitle and are matched by their banner code.
        clickItem("rlvMainClass", "free_area");
        assertTrue(device.top() instanceof StudyFreeClassActivity);
        assertEquals("[免费试听：数学方法]", titles("rlvView").toString());
        clickText("语文");
        assertEquals("[免费试听：语文积累]", titles("rlvView").toString());
    }

    @Test
    public void aCourseIsAddedToThePlanForToday() {
        openClass("数学精品班");
        device.click("tvAdd");
        // tvYes confirms the add dialog. Success is seen only through the toast.
        device.click("tvYes");
        assertEquals("加入计划成功", ShadowToast.getTextOfLatestToast());
    }
}
