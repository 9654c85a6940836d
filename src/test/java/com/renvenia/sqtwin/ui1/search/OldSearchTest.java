package com.renvenia.sqtwin.ui1.search;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchContentActivity;
import com.renvenia.sqtwin.ui2.search.SearchSteps;

import org.junit.Test;

/** Search page and results of the old UI, from the old home's search tab. */
public class OldSearchTest extends SearchSteps {

    @Test
    public void emptyWordIsRefusedAWordIsKeptInHistoryAndAnotherBatchIsShown() {
        oldUi("student01", "123456");
        device.click("llSearch");
        searchPage(SearchActivity.class, SearchContentActivity.class);
    }

    @Test
    public void resultsHoldOnlyTheMatchingCoursesAndOnePlays() {
        oldUi("student01", "123456");
        device.click("llSearch");
        results(SearchContentActivity.class);
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity && device.texts().contains("函数的单调性"));
    }
}
