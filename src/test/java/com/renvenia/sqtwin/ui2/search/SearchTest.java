/*
 * Runs the shared search steps on the new UI, starting from the navigation bar's search button.
 * searchPage checks the search and results activities. In the second test, results opens the first
 * 函数 course, which must be a class-type detail after the wait.
 */
package com.renvenia.sqtwin.ui2.search;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.search.activity.SearchContentUI2Activity;
import com.renvenia.sqtwin.ui2.search.activity.SearchUI2Activity;

import org.junit.Test;


/** Search page and results of the new UI, from the navigation bar's search button. */
public class SearchTest extends SearchSteps {

    @Test
    public void emptyWordIsRefusedAWordIsKeptInHistoryAndAnotherBatchIsShown() {
        login("student01", "123456");
        device.click("ivNavSearch");
        searchPage(SearchUI2Activity.class, SearchContentUI2Activity.class);
    }

    @Test
    public void resultsHoldOnlyTheMatchingCoursesAndOnePlays() {
        login("student01", "123456");
        device.click("ivNavSearch");
        results(SearchContentUI2Activity.class);
        // The detail's texts are read only after this wait.
        Screen.wait(device, 2);
        assertTrue(device.texts(), device.top() instanceof ClassTypeDetailActivity && device.texts().contains("函数的单调性"));
    }
}
