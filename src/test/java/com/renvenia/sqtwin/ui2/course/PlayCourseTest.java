/*
 * Plays courses inside the class-type detail screen on a 1280x720 dp configuration and checks the
 * Ali player's state after simulated time. Most tests go through play, which logs in and opens
 * class type 11 or a given one. It then optionally clicks a filter condition, clicks the course
 * row in rlvView, and idles the main looper one second at a time for the given count. Finally it
 * returns the first AliVodPlayerViewUI2 found in the top window. The view searches byText, text
 * and find all walk the tree depth-first, and row only sees rows already attached to the
 * RecyclerView.
 */
package com.renvenia.sqtwin.ui2.course;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.player.weights.AliVodPlayerViewUI2;
import com.norsatec.exercisetopic.ui.exercise.activity.ExerciseTopicActivity;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui1.main.activity.MainActivity;
import com.renvenia.sqtwin.ui2.course.activity.ClassTypeDetailActivity;
import com.renvenia.sqtwin.ui2.mine.Screen;
import com.renvenia.sqtwin.ui2.mine.activity.StudyRecordUI2Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Inline play on the class type screen: play, trial cut-off, balance countdown, watch record upload. */
@Config(qualifiers = "w1280dp-h720dp")
public class PlayCourseTest extends AppTestBase {

    @Test
    public void choosingACoursePlaysIt() {
        AliVodPlayerViewUI2 player = play("student01", "123456", "提高", "函数的奇偶性", 5);
        // After 5 idled seconds at least 4 must show on the player's clock, which leaves one
        // second for start-up.
        assertTrue(player.getCurrentPositionSecond() >= 4);
        assertTrue(device.texts(), device.texts().contains("函数的奇偶性"));
    }

    @Test
    public void dpadRightOnTheFocusedSeekBarMovesThePlayingPosition() {
        AliVodPlayerViewUI2 player = play("student01", "123456", "提高", "函数的奇偶性", 2);
        int before = player.getCurrentPositionSecond();
        // The seek bar must hold focus before the key is sent, because the activity's
        // dispatchKeyEvent routes DPAD keys to the focused view. A single press must then move the
        // position by at least 20 seconds.
        player.findViewById(com.ali.player.R.id.seekBar).requestFocus();
        device.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(before + " -> " + player.getCurrentPositionSecond(), player.getCurrentPositionSecond() >= before + 20);
    }

    @Test
    public void theScreenModesSwitchAndBackReturnsToTheDefaultScreen() {
        play("student01", "123456", "提高", "函数的奇偶性", 2);
        View list = device.find("courseViewGroup");
        // ivScreen hides the full list and shows the simple one, and ivFullScreen then removes the
        // simple list as well. BACK must restore the full list without finishing the activity.
        device.click("ivScreen");
        assertTrue(list.getVisibility() == View.GONE && device.find("courseViewGroupSimple").isShown());
        device.click("ivFullScreen");
        assertTrue(list.getVisibility() == View.GONE && device.findOrNull("courseViewGroupSimple") == null);
        device.top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isShown() && !device.top().isFinishing());
    }

    @Test
    public void thePlayModeChosenInTheAccountScreenIsTakenWhenACoursePlays() {
        login("student01", "123456");
        // Each mode is set in the account screen and the detail screen is then reopened. The two
        // list views decide which mode is active: wide shows only courseViewGroupSimple, audio
        // shows neither, and small shows only courseViewGroup.
        for (String mode : new String[]{"宽屏播放", "音频模式", "小屏播放"}) {
            device.click("tvNavMe");
            Screen.click(device, "账户信息");
            Screen.click(device, mode);
            device.back();
            ClassTypeDetailActivity.start(device.top(), 11, false);
            device.follow();
            Screen.wait(device, 2);   // the last studied course goes into the player
            boolean list = device.findOrNull("courseViewGroup") != null, wide = device.findOrNull("courseViewGroupSimple") != null;
            assertTrue(mode, mode.equals("宽屏播放") ? wide && !list : mode.equals("音频模式") ? !wide && !list : list && !wide);
            // Backing out returns to the screen that holds tvNavMe, which the next iteration
            // clicks first.
            device.back();
        }
    }

    @Test
    public void aTrialCourseStopsAtItsPreviewTime() {
        AliVodPlayerViewUI2 player = play("student02", "654321", "基础", "函数的单调性", 200);
        // Although 200 s are idled, the position must lie between 115 and 121, which shows
        // playback stopped near the preview limit instead of running on.
        assertTrue(player.getCurrentPositionSecond() >= 115 && player.getCurrentPositionSecond() <= 121);
    }

    @Test
    public void aSmallBalanceStopsWhenTheCountdownEnds() {
        AliVodPlayerViewUI2 player = play("student04", "222222", null, "函数的单调性", 60);
        // stopped at the 30 s balance; the stop dialog shows the server's notice
        assertTrue(device.texts(), device.texts().contains("课时余额不足"));
        // The range 25 to 31 brackets the 30 s balance, with slack for start-up and for the
        // one-second idle steps.
        assertTrue(player.getCurrentPositionSecond() >= 25 && player.getCurrentPositionSecond() <= 31);
    }

    @Test
    public void thePaperPromptAtItsTimeOpensTheTest() {
        play("student01", "123456", null, "函数的单调性", 3);   // resumes at 620 s, past the paper's 600 s
        // tvStartExam belongs to the paper prompt, which already shows because the resumed
        // position is past the paper's time.
        device.click("tvStartExam");
        assertTrue(device.texts(), device.top() instanceof ExerciseTopicActivity);
        assertTrue(device.texts(), device.texts().contains("函数 y=2x+1"));
    }

    @Test
    public void anExpiredAccountGetsNoPaidCourseWithoutPreview() {
        AliVodPlayerViewUI2 player = play("student02", "654321", "提高", "函数的奇偶性", 3);
        // Either no player is in the window, or the player sits at 0 and is not playing; both
        // cases count as the paid course being refused.
        assertTrue(player == null || !player.isPlaying() && player.getCurrentPositionSecond() == 0);
        assertTrue(device.texts(), device.texts().contains("账号已过期"));
    }

    @Test
    public void theWatchRecordIsUploadedAndShownInTheStudyRecord() {
        play("student01", "123456", "提高", "函数的奇偶性", 25);
        device.click(row("函数的奇偶性"));   // the next play request first uploads the stored record
        Device.settle();
        StudyRecordUI2Activity.start(device.top());
        device.follow();
        assertTrue(device.texts(), device.top() instanceof StudyRecordUI2Activity);
        Screen.click(device, "+1");   // today's two records fold behind the later one
        assertTrue(device.texts(), device.texts().contains("函数的奇偶性"));
    }

    @Test
    public void anAccountThatMustReportItsLocationPlaysOnceTheDeviceHasAFix() {
        // The fix is given before MainActivity launches, so it is already available when this
        // account logs in. Login goes through the old screen's fields and the phone binding, using
        // the SMS code the stub server recorded, instead of through login().
        giveLocationFix();
        device.launch(MainActivity.class);
        device.type("etAccount", "student03");
        device.type("etPassword", "111111");
        device.click("tvLogin");
        device.type("etBindPhone", "13800000003");
        device.click("tvBindSendSms");
        device.type("etBindCode", server.lastSmsCode("13800000003"));
        device.click("tvBindConfirm");
        // Uses the overload that takes the current top activity, with class type 12 and no filter
        // condition.
        AliVodPlayerViewUI2 player = play(device.top(), 12, null, "现代文阅读方法", 5);
        assertTrue(device.texts(), player != null && player.getCurrentPositionSecond() >= 4);
    }

    @Test
    public void aCourseMissingOnTheChosenLineAsksForALineThenPlaysOnIt() {
        PublicPreference.setLocalPlaySource(GlobalContent.PLAYSOURCE.HUAWEI_HD);   // line 1, kept from an earlier choice
        AliVodPlayerViewUI2 player = play(login("student01", "123456"), 12, "英语", "英语阅读入门", 2);
        assertTrue(player == null || !player.isPlaying());
        // rbTwo picks the second line in the dialog and tvOk confirms it. The row is then clicked
        // again and five seconds are idled by hand, repeating what play does.
        device.click("rbTwo");
        device.click("tvOk");
        device.click(row("英语阅读入门"));
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        player = find(device.top().getWindow().getDecorView(), AliVodPlayerViewUI2.class);
        assertTrue(device.texts(), player != null && player.getCurrentPositionSecond() >= 4);
    }

    @Test
    public void anAccountThatMustScanSeesTheServersMessageThenTheCode() {
        AliVodPlayerViewUI2 player = play("student05", "333333", null, "函数的单调性", 2);
        assertTrue(player == null || !player.isPlaying());
        assertTrue(device.texts(), device.texts().contains("请用微信扫描小程序码完成验证后观看"));
        device.click("tvScan");
        // The scan code image must have a drawable once tvScan is clicked.
        assertNotNull(((ImageView) device.find("ivScanCode")).getDrawable());
    }

    /**
     * Logs in and plays from class type 11, the type that most tests here use.
     */
    private AliVodPlayerViewUI2 play(String account, String pwd, String condition, String title, int seconds) {
        return play(login(account, pwd), 11, condition, title, seconds);
    }

    /**
     * The looper is idled 2 s between two follow calls, so the course the screen loads on its own
     * has settled before the filter and row are clicked. The result is null when no
     * AliVodPlayerViewUI2 is in the top window, and several tests accept that as a refused play.
     */
    private AliVodPlayerViewUI2 play(Activity main, int classTypeId, String condition, String title, int seconds) {
        ClassTypeDetailActivity.start(main, classTypeId, false);
        device.follow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        device.follow();
        if (condition != null) clickText(condition);
        device.click(row(title));
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return find(device.top().getWindow().getDecorView(), AliVodPlayerViewUI2.class);
    }

    /** Clicks the shown text (a filter condition) where it takes clicks. */
    private void clickText(String text) {
        View v = byText(device.top().getWindow().getDecorView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        device.click(v);
    }

    private static View byText(View v, String text) {
        // Matches with equals on getText().toString(), so styled text matches by its characters
        // alone; hidden views are skipped.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Searches only rows currently attached as children, so an off-screen row is not found. A row
     * counts when its joined text contains the title as a substring.
     */
    private View row(String title) {
        RecyclerView list = device.find("rlvView");
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class) != null && text(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title + " in " + device.texts());
    }

    /**
     * Appends '|' after each child's text. For example, a row holding a title TextView and a
     * duration TextView yields "title|duration|", and nested groups add their own separators.
     */
    private static String text(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i))).append('|');
        }
        return sb.toString();
    }

    /**
     * Package-visible depth-first search that returns the first view of type cls, the root
     * included, or null when there is none.
     */
    static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
