package com.renvenia.sqtwin.ui2.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui1.Ui1TestBase;

import java.util.Arrays;
import java.util.List;

/** Steps of the search jobs, the same on the new UI (SearchTest) and the old UI (OldSearchTest). */
public abstract class SearchSteps extends Ui1TestBase {

    /** Empty word refused, the word in the history next time, "换一批" changes the batch and wraps around. */
    protected void searchPage(Class<?> page, Class<?> results) {
        assertTrue(page.isInstance(device.top()));
        List<String> first = titles("rlvRecommend");
        assertFalse(first.isEmpty());
        device.click("tvUpdate");
        assertNotEquals(first, titles("rlvRecommend"));
        device.click("tvUpdate");
        assertEquals("after the last batch comes the first", first, titles("rlvRecommend"));

        device.click("ivSearch");
        assertTrue(page.isInstance(device.top()));
        assertTrue(titles("rlvHistory").isEmpty());

        device.type("et", "数列");
        device.click("ivSearch");
        assertTrue(results.isInstance(device.top()));
        device.back();
        assertEquals(Arrays.asList("数列"), titles("rlvHistory"));
    }

    /** "函数" lists the two 函数 courses and nothing else; the first is played. */
    protected void results(Class<?> results) {
        device.type("et", "函数");
        device.click("ivSearch");
        assertTrue(results.isInstance(device.top()));
        assertEquals(Arrays.asList("函数的单调性", "函数的奇偶性"), titles("rlvView"));
        clickItem("rlvView", "函数的单调性");
    }
}
