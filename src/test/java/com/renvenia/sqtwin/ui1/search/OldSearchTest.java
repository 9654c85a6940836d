/*
 * Drives the old UI's search flow through the inherited SearchSteps helpers and the device driver.
 * Each test signs in with oldUi and taps the llSearch entry, then either runs the shared page or
 * results steps or types a query itself and checks which player activity is on top. The third test
 * sets the local play source before signing in, so that choice is already stored when the row is
 * clicked and PlayerHWActivity opens instead of PlayViewActivity.
 */
package com.renvenia.sqtwin.ui1.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchActivity;
import com.renvenia.sqtwin.ui1.search.activity.SearchContentActivity;
import com.renvenia.sqtwin.ui2.search.SearchSteps;

import org.junit.Test;

import java.time.Duration;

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
        // The results steps end on the played course, so the top activity must be PlayViewActivity
        // and its texts must hold the matching title.
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity && device.texts().contains("函数的单调性"));
    }

    @Test
    public void onLineOneTheOtherEnginePlaysTheResult() {
        PublicPreference.setLocalPlaySource(GlobalContent.PLAYSOURCE.HUAWEI_HD);   // line 1, kept from an earlier choice
        oldUi("student01", "123456");
        device.click("llSearch");
        device.type("et", "奇偶");
        device.click("ivSearch");
        clickItem("rlvView", "函数的奇偶性");
        assertTrue(device.texts(), device.top() instanceof PlayerHWActivity && device.texts().contains("函数的奇偶性"));
        DefinitionWeVideoView player = device.find("player");
        // Advances Robolectric's main-looper clock by three seconds so queued playback work runs;
        // the check below then needs at least 2000 ms on the player's position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(player.isPlaying() && player.getCurrentPosition() >= 2000);
    }
}
