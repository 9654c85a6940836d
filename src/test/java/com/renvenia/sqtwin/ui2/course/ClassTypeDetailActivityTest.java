/*
 * Exercises the class-type detail activity against the stub server. open starts the activity for a
 * logged-in account, calls device.follow and idles the main looper; the tests then read the course
 * list out of CourseViewGroup, click shown texts in the filter and knowledge views, and compare
 * the UI with what CourseApi returns. Server-side checks go through onServer, which queries class
 * type 11 synchronously, so state written by a click can be read back right after it.
 */
package com.renvenia.sqtwin.ui2.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsatec.common_lib.api.CourseApi;
import com.norsatec.common_lib.bean.classInfor.ClassRecordsBean;
import com.norsatec.common_lib.bean.classInfor.QueryCourseBody;
import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivity;
import com.renvenia.sqtwin.widget.courseview.CourseViewGroup;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The class-type detail screen (list, filters, plan, favourite, permission). */
public class ClassTypeDetailActivityTest extends AppTestBase {

    /**
     * Starts the detail screen from the activity that login returns. device.follow is called
     * before idling so that the later lookups target the new screen.
     */
    private void open(String account, String password, int classTypeId) {
        ClassTypeDetailActivity.start(login(account, password), classTypeId, false);
        device.follow();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500)); // the loading skeleton goes
    }

    /**
     * Titles are taken in getCourseSourceData order, so a test can compare the list's toString,
     * for example "[函数的单调性]", against the expected string.
     */
    private List<String> listed() {
        List<String> titles = new ArrayList<>();
        for (ClassRecordsBean c : ((CourseViewGroup) device.find("courseViewGroup")).getCourseSourceData()) {
            titles.add(c.getTitle());
        }
        return titles;
    }

    /** What the server now answers for this course of class type 11 to the logged-in user. */
    private ClassRecordsBean onServer(int courseId) {
        // Uses class type 11, matching every open call in this class, with the other arguments
        // passed as shown. toBlocking().first() waits for the first emission, so the answer
        // reflects the server at the moment of the call.
        QueryCourseBody body = new QueryCourseBody(11, null, null, 1, null, null, null);
        for (ClassRecordsBean c : Api.getInstance().getApiService(CourseApi.class).queryCourseList(body)
                .toBlocking().first().data.getRecords()) {
            if (c.getCourseId() == courseId) return c;
        }
        throw new AssertionError("course " + courseId + " not listed");
    }

    /** The summary of the bar that shows once the filters scroll away. */
    private String courseNum() {
        return ((TextView) device.top().findViewById(R.id.tvCourseNum)).getText().toString();
    }

    /**
     * Depth-first search that returns the first shown TextView whose text equals the given string.
     * contentEquals compares the CharSequence directly, and hidden views are skipped, so an
     * invisible copy of the same label is not picked.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Climbs from the matched label to the first ancestor that has a click listener, because the
     * label itself may not take clicks. withText returns null when nothing matches, and then this
     * method fails at the loop.
     */
    private void clickText(String rootId, String text) {
        View v = withText(device.find(rootId), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        device.click(v);
    }

    @Test
    public void theLastStudiedCourseIsLocatedAndAFilterNarrowsTheList() {
        open("student01", "123456", 11);
        assertEquals("[函数的单调性]", listed().toString());
        // Before filtering, the located last-studied course is the only entry and the summary
        // counts one of one studied. After "提高" is chosen, the list holds the other course and the
        // summary switches to the not-started form with one lesson.
        assertEquals("已学习1/1节", courseNum());
        clickText("classConditionView", "提高");
        assertEquals("[函数的奇偶性]", listed().toString());
        assertEquals("未开始学习,共1节", courseNum());
    }

    @Test
    public void theLoadingBarStopsFullAfterAFilterReloadsTheList() {
        open("student01", "123456", 11);
        clickText("classConditionView", "提高");
        // Four seconds of looper time let the progress bar finish after the reload before its
        // value is read as 100.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(100, ((ProgressBar) device.find("pb")).getProgress());
    }

    @Test
    public void thePlanToggleIsStoredOnTheServer() {
        open("student01", "123456", 11);
        device.click("tvPlan");
        // tvYes confirms the plan dialog, after which the server reports isPlan 1 for course 1.
        // The second tap on tvPlan clears it with no confirmation click.
        device.click("tvYes");
        assertEquals(1, onServer(1).getIsPlan());
        assertEquals("已添加", ((TextView) device.find("tvPlan")).getText().toString());
        device.click("tvPlan");
        assertEquals(0, onServer(1).getIsPlan());
    }

    @Test
    public void favouritingTheShownCourseIntoAFolderIsStoredOnTheServer() {
        open("student01", "123456", 11);
        device.click("ivCourseFavorite");
        RecyclerView folders = device.find("rvFavorites");
        // The first folder row in rvFavorites is chosen before confirming.
        device.click(folders.getChildAt(0));
        device.click("tvConfirm");
        assertEquals(1, onServer(1).getIsFavorite());
    }

    @Test
    public void anAccountWithoutRightsSeesTheServersNoPermissionText() {
        open("student02", "654321", 11);
        assertEquals("账号已过期，请联系老师续费", ((TextView) device.find("tvNoPermission")).getText().toString());
    }

    @Test
    public void aKnowledgeTagOfTheShownCourseOpensItsKnowledgePoints() {
        open("student01", "123456", 11);
        clickText("rcKnowledge", "函数单调性");
        assertTrue(device.top() instanceof KnowledgePointsActivity);
    }

    @Test
    public void theAuditEntryIsRefusedToAnAccountWithoutTheAuditRole() {
        // This entry point bypasses open, so the same follow and 1.5 s idle are repeated inline.
        // The list must stay empty when the audit role is refused.
        ClassTypeDetailActivity.startWithAuditRole(login("student02", "654321"));
        device.follow();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(device.texts(), device.texts().contains("当前账号无审核权限"));
        assertTrue(listed().isEmpty());
    }
}
