/*
 * Tests of the favourites screen reached from the Me tab. A course favourited on its detail screen
 * is listed until its row's state icon is tapped, and a new folder can be renamed and then
 * deleted. A favourited knowledge point shows only under its own tab. The questions tabs are web
 * pages, so the last test calls the methods that the WebView registered under "examPaper". It then
 * checks the server's JSON through fetch, which sends the stored access token as a bearer header.
 */
package com.renvenia.sqtwin.ui2.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norsatec.common_lib.utils.sp.UserPreference;
import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivity;
import com.renvenia.sqtwin.ui2.points.activity.KnowledgePointsActivityTest;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class MyFavoritesActivityTest extends AppTestBase {

    /**
     * Each test calls this again after backing out, so later assertions read a newly opened
     * favourites screen.
     */
    private void openFavorites() {
        device.click("tvNavMe");
        Screen.scrollToEnd(device, "错题本");
        Screen.click(device, "我的收藏");
        assertTrue(device.texts(), device.top() instanceof MyFavoritesActivity);
    }

    @Test
    public void aCourseFavouritedInTheDetailShowsInItsFolderUntilUnfavourited() {
        login("student01", "123456");
        device.click("tvNavMe");
        Screen.click(device, "学习记录");
        Screen.click(device, "等差数列");
        assertTrue(device.texts(), device.top() instanceof ClassTypeDetailActivity);
        Screen.wait(device, 2);
        device.click("ivCourseFavorite");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        // The two backs leave the course detail and the study record list.
        device.back();
        device.back();
        openFavorites();
        assertTrue(device.texts(), device.texts().contains("等差数列"));
        // The ivState icon in the course's own row removes the favourite, and the row disappears
        // without reopening the screen.
        device.click(Screen.row(device, "等差数列").findViewById(R.id.ivState));
        assertFalse(device.texts(), device.texts().contains("等差数列"));
    }

    @Test
    public void aNewFolderCanBeRenamedAndDeleted() {
        login("student01", "123456");
        openFavorites();
        device.click("llFavoritesAdd");
        device.type("etFavoriteName", "考前冲刺");
        device.click("tvConfirm");
        device.click(Screen.row(device, "考前冲刺").findViewById(R.id.ivEdit));
        device.type("etFavoriteName", "重点回看");
        device.click("tvConfirm");
        String t = device.texts();
        assertTrue(t, t.contains("重点回看") && !t.contains("考前冲刺"));
        device.back();
        openFavorites();
        device.click(Screen.row(device, "重点回看").findViewById(R.id.ivEdit));
        // tvDelete is tapped twice before the folder is gone from the list.
        device.click("tvDelete");
        device.click("tvDelete");
        assertFalse(device.texts(), device.texts().contains("重点回看"));
        device.back();
        // Reopening shows that the deletion holds while the default folder remains.
        openFavorites();
        t = device.texts();
        assertTrue(t, t.contains("默认收藏夹") && !t.contains("重点回看"));
    }

    @Test
    public void aFavouritedKnowledgePointShowsInItsTabAndOpens() {
        login("student01", "123456");
        KnowledgePointsActivityTest.openKnowledgePoint(device);
        device.click("llFavoritesState");
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        // The three backs leave the knowledge point, the course detail and the study record list.
        device.back();
        device.back();
        device.back();
        openFavorites();
        // The first tab does not list the knowledge point; it appears only after switching to 知识点.
        assertFalse(device.texts(), device.texts().contains("函数单调性"));
        Screen.click(device, "知识点");
        Screen.click(device, "函数单调性");
        assertTrue(device.texts(), device.top() instanceof KnowledgePointsActivity && device.texts().contains("已收藏"));
    }

    /** The questions tabs are server pages: the test does what their script does, through the same bridge. */
    @Test
    public void aQuestionFavouritedOnTheKnowledgePageIsListedOnTheFavouritesPageWithItsAnalysisVideoUntilCancelled() throws Exception {
        login("student01", "123456");
        KnowledgePointsActivityTest.openKnowledgePoint(device);
        Screen.click(device, "试题(2)");
        // This is the object exposed to the page's script, so calling its methods does what the
        // page's buttons would do.
        Object page = bridge();
        // Fetching the last loaded URL proves the tab loaded the knowledge questions page and that
        // it answers 200.
        assertTrue(fetch(lastLoadedUrl(), null).contains("knowledge/questions"));
        // The question list is asked for with the knowledge id the page reads from the bridge;
        // question 1001 must still be uncollected.
        String questions = fetch(server.url() + "knowledge/questions?knowledgeId=" + Device.callBridge(page, "getKnowledgeId"), null);
        assertTrue(questions, questions.contains("\"id\":1001") && questions.contains("\"collected\":false"));
        // This brings up the folder choice, which the next two clicks confirm.
        Device.callBridge(page, "collectQuestion", "1001", false);
        device.follow();
        Screen.click(device, "默认收藏夹");
        device.click("tvConfirm");
        device.back();
        device.back();
        device.back();
        openFavorites();
        Screen.click(device, "试题");
        page = bridge();
        assertTrue(lastLoadedUrl().endsWith("views/collectQuestion.html"));
        // Builds the JSON body {"favoritesId":"…"} from the id the bridge gives. The same body is
        // used for both questionPage queries, before and after cancelling.
        String folder = "{\"favoritesId\":\"" + Device.callBridge(page, "getFavoritesId") + "\"}";
        assertTrue(fetch(server.url() + "collection/questionPage", folder).contains("\"id\":1001"));
        Device.callBridge(page, "playAnalysisVideo", "1", "vid-a1", "");   // its 解析视频 button
        device.follow();
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity);
        device.back();
        // After cancelCollection and follow(), the same folder query must no longer contain 1001.
        Device.callBridge(page, "cancelCollection", "1001");
        device.follow();
        assertFalse(fetch(server.url() + "collection/questionPage", folder).contains("\"id\":1001"));
    }

    /**
     * Robolectric's WebView shadow records the URL last passed to loadUrl.
     */
    private String lastLoadedUrl() {
        return shadowOf(device.webView()).getLastLoadedUrl();
    }

    private Object bridge() {
        return shadowOf(device.webView()).getJavascriptInterface("examPaper");
    }

    /** A GET, or a POST of the JSON body, with the user's token, as the page's script sends it. */
    private static String fetch(String url, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(url).header("Authorization", "Bearer " + UserPreference.getAccessToken());
        // A null body keeps the request a GET; otherwise it becomes a JSON POST.
        if (json != null) b.post(RequestBody.create(MediaType.parse("application/json"), json));
        // Each call builds its own OkHttpClient. Try-with-resources closes the response after the
        // body has been read into a string.
        try (Response r = new OkHttpClient().newCall(b.build()).execute()) {
            // Any status other than 200 fails the test, with the URL as the message.
            assertEquals(url, 200, r.code());
            return r.body().string();
        }
    }
}
