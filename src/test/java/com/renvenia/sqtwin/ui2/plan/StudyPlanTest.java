package com.renvenia.sqtwin.ui2.plan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.haibin.calendarview.CalendarView;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.plan.activity.StudyPlanUI2Activity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** Study plan of the new UI, from the Me tab "学习计划". */
public class StudyPlanTest extends AppTestBase {

    @Test
    public void aCourseAddedForADayIsListedAndMarkedThenDeletedAndAFreeRecommendationPlays() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习计划");
        assertTrue(device.top() instanceof StudyPlanUI2Activity);
        addListMarkDelete(device);
        device.click("tvRecommend");
        Screen.scrollToEnd(device, "英语阅读入门");
        device.click(Screen.row(device, "免费试听：语文积累"));
        Screen.wait(device, 2);
        String t = device.texts();
        assertTrue(t, device.top() instanceof ClassTypeDetailActivity && t.contains("免费试听：语文积累") && !t.contains("查无此课程"));
    }

    /** The server refuses a plan for a day before today: the day stays empty and unmarked. */
    @Test
    public void aPastDayTakesNoPlan() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习计划");
        device.click("ivBack");
        String day = LocalDate.now().minusMonths(1).withDayOfMonth(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        device.click("ivEdite");
        device.click("tvYes");
        device.click(Screen.row(device, "函数的单调性").findViewById(R.id.tvAdd));
        device.click("tvSave");
        assertTrue(device.texts(), device.texts().contains("当天暂无学习计划"));
        assertFalse(marks(device).containsKey(day));
    }

    /**
     * Two months on (no seeded plan there), day 1: course 1 picked through the filter dialog (first entry of each
     * level) is saved, listed and marked; deleting it empties the day and drops the mark. Shared with the old UI.
     */
    public static void addListMarkDelete(Device device) {
        device.click("ivGo");
        device.click("ivGo");
        String day = LocalDate.now().plusMonths(2).withDayOfMonth(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertTrue(device.texts(), device.texts().contains("当天暂无学习计划"));
        assertFalse(marks(device).containsKey(day));

        device.click("ivEdite");
        device.click("tvYes");
        assertFalse(device.texts(), device.texts().contains("等差数列"));
        device.click(Screen.row(device, "函数的单调性").findViewById(R.id.tvAdd));
        device.click("tvSave");
        assertTrue(device.texts(), device.texts().contains("函数的单调性"));
        assertTrue(marks(device).containsKey(day));

        device.click("ivDetel");
        device.click(Screen.row(device, "函数的单调性").findViewById(R.id.ivDetel));
        device.click("tvSave");
        assertTrue(device.texts(), device.texts().contains("当天暂无学习计划"));
        assertFalse(marks(device).containsKey(day));
    }

    /** The calendar's marked days (keys yyyyMMdd), as drawn. */
    @SuppressWarnings("unchecked")
    private static Map<String, ?> marks(Device device) {
        try {
            Field f = CalendarView.class.getDeclaredField("schemeDate");
            f.setAccessible(true);
            return (Map<String, ?>) f.get(device.find("cdv"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
