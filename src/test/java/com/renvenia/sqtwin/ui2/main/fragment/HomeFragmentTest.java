/*
 * Tests the home tab of MainUI2Activity against the seeded stub server, for logged-in users and
 * for guests. item measures and lays out a RecyclerView at 1920x1080 so that findViewByPosition
 * can return the cell to click. The left menu rvMenu is addressed by position: 0 opens the company
 * videos, 1 the word page and 2 the AI room. The web pages are checked through Robolectric's
 * WebView shadow, including a direct call into the page's JavaScript interface.
 */
package com.renvenia.sqtwin.ui2.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui1.web.ai.activity.ConsultingRoomActivity;
import com.renvenia.sqtwin.ui1.web.word.activity.WordActivity;
import com.renvenia.sqtwin.ui2.commpany.activity.CommpanyUI2Activity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.main.activity.MainUI2Activity;
import com.zhouwei.mzbanner.MZBannerView;

import org.junit.Test;

/** The home tab, its left menu, the company videos and the two web pages. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * Without the manual measure and layout the list may have no attached child for the position,
     * and null would then reach the click.
     */
    private View item(String listId, int position) {
        RecyclerView rv = device.find(listId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1920, 1080);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theHomeTabShowsTheSeededBannersAndATileOpensItsClassType() {
        login("student01", "123456");
        MZBannerView<?> banner = device.find("banner");
        // Both counts must equal the two seeded entries.
        assertEquals(2, banner.getViewPager().getAdapter().getCount());
        RecyclerView tiles = device.find("rvBottom");
        assertEquals(2, tiles.getAdapter().getItemCount());
        device.click(item("rvBottom", 0)); // linkType 1, class type 12
        assertTrue(device.top() instanceof ClassTypeDetailActivity);
    }

    @Test
    public void theCompanyScreenListsTheSeededCompanyVideos() {
        login("student01", "123456");
        device.click(item("rvMenu", 0));
        assertTrue(device.top() instanceof CommpanyUI2Activity);
        String texts = device.texts();
        assertTrue(texts, texts.contains("学校宣传片") && texts.contains("学员课堂风采"));
        assertFalse(texts, texts.contains("函数的单调性"));
    }

    @Test
    public void theWordPageLoadsAndBackLeavesIt() {
        login("student01", "123456");
        device.click(item("rvMenu", 1));
        Activity word = device.top();
        assertTrue(word instanceof WordActivity);
        // The expected URL is the server URL with the path appended directly, so server.url() must
        // end with a slash.
        assertEquals(server.url() + "web/word/index.html", shadowOf(device.webView()).getLastLoadedUrl());
        // Sending both DOWN and UP covers handling on either event; follow then moves to the
        // activity that is revealed.
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        word.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        device.follow();
        assertTrue(device.top() instanceof MainUI2Activity);
    }

    @Test
    public void theAiPagesBridgeCallReachesThePlayRequest() throws Exception {
        login("student01", "123456");
        device.click(item("rvMenu", 2));
        assertTrue(device.top() instanceof ConsultingRoomActivity);
        // Calls the object registered as consultingRoom with 600 and "1". The started activity's
        // extra_data then carries course 1 and close position 600, which shows the string becomes
        // the course id and the number becomes the resume position.
        Object room = shadowOf(device.webView()).getJavascriptInterface("consultingRoom");
        Device.callBridge(room, "playClassVideo", 600, "1");
        device.follow();
        CourseVideoInfor asked = device.top().getIntent().getParcelableExtra("extra_data");
        assertEquals(device.top().getClass().getName(), Integer.valueOf(1), asked.getCourseId());
        assertEquals(600, asked.getClosePosition());
    }

    @Test
    public void aGuestChoosingTheCompanyVideosGetsTheLoginDialog() {
        device.launch(MainUI2Activity.class);
        device.click(item("rvMenu", 0));
        assertTrue(device.top() instanceof MainUI2Activity);
        // The only check here is that device.find locates the login dialog's tvYes.
        device.find("tvYes");
    }

    @Test
    public void aGuestMayOpenTheWordApp() {
        device.launch(MainUI2Activity.class);
        device.click(item("rvMenu", 1));
        assertTrue(device.top() instanceof WordActivity);
    }
}
