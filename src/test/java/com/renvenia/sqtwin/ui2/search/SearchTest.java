package com.renvenia.sqtwin.ui2.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui1.main.activity.MainOldActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchContentActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.search.activity.SearchContentUI2Activity;
import com.renvenia.sqtwin.ui2.search.activity.SearchUI2Activity;

import org.junit.Test;

/** Search page (history, recommendations) and search results, new UI (nav bar) and old UI (old home). */
public class SearchTest extends AppTestBase {

    @Test
    public void newUiSearchPageRefusesAnEmptyWordKeepsHistoryAndChangesRecommendations() {
        login("student01", "123456");
        device.click("ivNavSearch");
        searchPage(SearchUI2Activity.class, SearchContentUI2Activity.class);
    }

    @Test
    public void newUiResultsListOnlyMatchingCoursesAndPlayOne() {
        login("student01", "123456");
        device.click("ivNavSearch");
        results(SearchContentUI2Activity.class);
        assertTrue(device.top() instanceof ClassTypeDetailActivity);
    }

    @Test
    public void oldUiSearchPageRefusesAnEmptyWordKeepsHistoryAndChangesRecommendations() {
        oldHomeSearch();
        searchPage(SearchActivity.class, SearchContentActivity.class);
    }

    @Test
    public void oldUiResultsListOnlyMatchingCoursesAndPlayOne() {
        oldHomeSearch();
        results(SearchContentActivity.class);
        assertTrue(device.top() instanceof PlayerHWActivity);
    }

    private void oldHomeSearch() {
        login("student01", "123456");
        device.click("tvNavMe");
        device.click("llSetting");
        device.click("rlReturnOld");
        assertTrue(device.top() instanceof MainOldActivity);
        device.click("llSearch");
    }

    private void searchPage(Class<?> page, Class<?> results) {
        assertTrue(page.isInstance(device.top()));
        String first = rows("rlvRecommend");
        assertFalse(first.isEmpty());
        device.click("tvUpdate");
        assertNotEquals(first, rows("rlvRecommend"));

        device.click("ivSearch");
        assertTrue(page.isInstance(device.top()));
        assertEquals("", rows("rlvHistory"));

        device.type("et", "数列");
        device.click("ivSearch");
        assertTrue(results.isInstance(device.top()));
        device.back();
        assertEquals("数列|", rows("rlvHistory"));
    }

    /** "函数" lists the two 函数 courses and nothing else; the first one is played. */
    private void results(Class<?> results) {
        device.type("et", "函数");
        device.click("ivSearch");
        assertTrue(results.isInstance(device.top()));
        String shown = rows("rlvView");
        assertTrue(shown, shown.contains("函数的单调性") && shown.contains("函数的奇偶性"));
        assertEquals(shown, 2, ((RecyclerView) device.find("rlvView")).getAdapter().getItemCount());
        device.click(((RecyclerView) device.find("rlvView")).getChildAt(0));
    }

    /** Texts of the rows of a list ("tvName" of each, or the row's own text), each followed by "|". */
    private String rows(String list) {
        RecyclerView rv = device.find(list);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView t = row instanceof TextView ? (TextView) row
                    : (TextView) row.findViewById(com.renvenia.sqtwin.R.id.tvName);
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }
}
