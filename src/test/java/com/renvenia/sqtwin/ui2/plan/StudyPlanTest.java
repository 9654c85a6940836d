package com.renvenia.sqtwin.ui2.plan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui1.main.adapter.MainTopClassAdapter;
import com.renvenia.sqtwin.ui1.plan.activity.StudyPlanActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.plan.activity.StudyPlanUI2Activity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/** Study plan, new UI (Me tab "学习计划") and old UI (home shortcut "study_plan"). */
public class StudyPlanTest extends AppTestBase {

    @Test
    public void newUiAddsACourseForADayMarksItDeletesItAndPlaysARecommendation() {
        login("student01", "123456");
        device.click("tvNavMe");
        device.click(row("学习计划"));
        assertTrue(device.top() instanceof StudyPlanUI2Activity);
        addDeleteAndRecommend();
        device.click(row("免费试听：数学方法"));
        assertTrue(device.top() instanceof ClassTypeDetailActivity);
    }

    @Test
    public void oldUiAddsACourseForADayMarksItDeletesItAndPlaysARecommendation() {
        login("student01", "123456");
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlReturnOld");
        assertTrue(device.top() instanceof MainOldActivity);
        RecyclerView tiles = device.find("rlvMainClass");
        MainTopClassAdapter a = (MainTopClassAdapter) tiles.getAdapter();
        int i = 0;
        while (!"study_plan".equals(a.get(i).getBannerCode())) {
            i++;
        }
        device.click(tiles.findViewHolderForAdapterPosition(i).itemView);
        assertTrue(device.top() instanceof StudyPlanActivity);
        addDeleteAndRecommend();
        device.click(row("免费试听：数学方法"));
        assertTrue(device.top() instanceof PlayerHWActivity);
    }

    /** Two months on (a day no seeded plan can hold): add course 1 through the filter, see it, delete it. */
    private void addDeleteAndRecommend() {
        device.click("ivGo");
        device.click("ivGo");
        String day = LocalDate.now().plusMonths(2).withDayOfMonth(1).format(DateTimeFormatter.BASIC_ISO_DATE);
        assertTrue(device.texts(), device.texts().contains("当天暂无学习计划"));
        assertFalse(marks().containsKey(day));

        device.click("ivEdite");
        device.click("tvYes");
        device.click(row("函数的单调性").findViewById(R.id.tvAdd));
        assertFalse(device.texts(), device.texts().contains("等差数列"));
        device.click("tvSave");
        assertTrue(device.texts(), device.texts().contains("函数的单调性"));
        assertTrue(marks().containsKey(day));

        device.click("ivDetel");
        device.click(row("函数的单调性").findViewById(R.id.ivDetel));
        device.click("tvSave");
        assertTrue(device.texts(), device.texts().contains("当天暂无学习计划"));
        assertFalse(marks().containsKey(day));

        device.click("tvRecommend");
        assertTrue(device.texts(), device.texts().contains("免费试听：数学方法"));
    }

    @SuppressWarnings("unchecked")
    private Map<String, ?> marks() {
        try {
            Field f = CalendarView.class.getDeclaredField("schemeDate");
            f.setAccessible(true);
            return (Map<String, ?>) f.get(device.find("cdv"));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown list row (child of a RecyclerView) holding this text. */
    private View row(String text) {
        View v = textView(device.top().getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no row " + text + " in " + device.texts());
        }
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View textView(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = textView(((ViewGroup) v).getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
