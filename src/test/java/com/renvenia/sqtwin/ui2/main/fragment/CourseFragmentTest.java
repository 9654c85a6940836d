/*
 * Checks the course tab after login. The series and class-type labels must appear in the screen
 * text. The grid is then measured and laid out by hand so its second cell can be read, checked for
 * the opened status and clicked to open ClassTypeDetailActivity.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renvenia.sqtwin.R;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;

import org.junit.Test;

import java.time.Duration;

/** The course tab with one page of class types per series. */
public class CourseFragmentTest extends AppTestBase {

    @Test
    public void theCourseTabListsTheSeriesAndAClassTypeOpensItsDetail() {
        login("student01", "123456");
        device.click("tvNavCourse");
        String texts = device.texts();
        for (String s : new String[]{"高考冲刺", "免费体验", "体验区", "数学精品班", "立刻学习"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }
        RecyclerView grid = device.find("rvClassTypes");
        // Measuring and laying out at 1920x1080 makes the layout manager attach cells;
        // findViewByPosition returns null for a position with no attached view.
        grid.measure(0, 0);
        grid.layout(0, 0, 1920, 1080);
        View cell = grid.getLayoutManager().findViewByPosition(1); // 语文提高班, owned by student01
        assertEquals("语文提高班", ((TextView) cell.findViewById(R.id.tvClassTypeName)).getText().toString());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tvStatus).getVisibility());
        assertEquals("已开通", ((TextView) cell.findViewById(R.id.tvStatus)).getText().toString());
        device.click(cell);
        assertTrue(device.top() instanceof ClassTypeDetailActivity);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500)); // the loading skeleton goes
        // The screen must list the course of the opened class type once the wait is over.
        assertTrue(device.texts(), device.texts().contains("现代文阅读方法"));
    }
}
