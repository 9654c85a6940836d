/*
 * Tests of the knowledge point screen, reached through openKnowledgePoint, which the favourites
 * tests also call. The screen lists its related courses. Favouriting through the folder dialog
 * turns the state label to 已收藏, and it stays so after reopening. A free course opens its detail,
 * and the course name filter leaves one row.
 */
package com.renvenia.sqtwin.ui2.points.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvenia.sqtwin.R;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class KnowledgePointsActivityTest extends AppTestBase {

    /** From a watched course's detail on the Me tab, its knowledge point 函数单调性. */
    public static void openKnowledgePoint(Device device) {
        // Goes from the Me tab to study records and then the course detail. After the wait, it
        // clicks 稍后再说 there before the knowledge point link.
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        Screen.click(device, "函数的单调性");
        Screen.wait(device, 2);
        Screen.click(device, "稍后再说");
        Screen.click(device, "函数单调性");
        assertTrue(device.texts(), device.top() instanceof KnowledgePointsActivity);
    }

    /**
     * The label's text is what the tests compare with 未收藏 and 已收藏.
     */
    private String favouriteState() {
        return ((TextView) device.find("tvFavoriteState")).getText().toString();
    }

    @Test
    public void aKnowledgePointOpensWithItsCoursesAndCanBeFavourited() {
        login("student01", "123456");
        openKnowledgePoint(device);
        String t = device.texts();
        assertTrue(t, t.contains("函数的单调性") && t.contains("函数的奇偶性"));
        assertEquals("未收藏", favouriteState());
        device.click("llFavoritesState");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        assertEquals("已收藏", favouriteState());
        // Backing out and clicking the link again shows the label still reads 已收藏 on a new open.
        device.back();
        Screen.click(device, "函数单调性");
        assertEquals("已收藏", favouriteState());
    }

    @Test
    public void aFreeCourseOfTheKnowledgePointPlays() {
        login("student01", "123456");
        openKnowledgePoint(device);
        Screen.scrollToEnd(device, "函数的单调性");
        Screen.click(device, "免费试听：数学方法");
        // a free class type has no balance to run low: no balance tip (it would close itself after 3 s)
        assertFalse(device.texts(), device.texts().contains("课时仅剩"));
        // The detail is checked after the wait. The absence of 查无此课程 shows the course was found.
        Screen.wait(device, 2);
        String t = device.texts();
        assertTrue(t, device.top() instanceof ClassTypeDetailActivity && t.contains("免费试听：数学方法") && !t.contains("查无此课程"));
    }

    @Test
    public void theCourseNameFilterNarrowsTheCourses() {
        login("student01", "123456");
        openKnowledgePoint(device);
        device.type("etCourseName", "奇偶");
        device.click("tvSearch");
        // getChildCount counts the rows laid out, so 1 means only the 奇偶 match is left.
        RecyclerView courses = device.find("rvContent");
        assertEquals(device.texts(), 1, courses.getChildCount());
        assertEquals("函数的奇偶性", ((TextView) courses.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }
}
