/*
 * Runs the exercise module end to end on the emulated device against the stub backend. Each flow
 * logs in and uses submit to open a paper through ExamEntranceHelper and pick one option per
 * question. It then checks the graded result, the analysis and its video, the mistakes book, the
 * history filters, the web exam bridge and the module launcher. The helpers options and byText
 * locate views by pager position and by exact text.
 */
package com.norsatec.exercisetopic.ui.exercise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.player.weights.AliVodPlayerView;
import com.huawei.player.weplayer.DefinitionWeVideoView;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;
import com.norsatec.exercisetopic.ui.exercise.activity.AnswerResultActivity;
import com.norsatec.exercisetopic.ui.exercise.activity.ExerciseTopicActivity;
import com.norsatec.exercisetopic.ui.web.activity.ExamPaperActivity;
import com.norsatec.exercisetopic.weight.CalendarFilterView;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayerHWActivity;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.host.Device;
import com.renvenia.sqtwin.ui2.exercise.activity.ExerciseHistoryUI2Activity;

import org.junit.Test;

import java.util.Date;

/** The exercise module: a test, its graded result, its review, the mistakes book and the history. */
public class ExerciseTest extends AppTestBase {

    @Test
    public void answeringAndSubmittingShowsTheGradedResult() {
        login("student01", "123456");
        submit(1, 1, 0, 0);   // first right (key A), second wrong (key B)
        assertTrue(device.texts(), device.top() instanceof AnswerResultActivity);
        assertTrue(device.texts(), device.texts().contains("答对1题") && device.texts().contains("答错1题"));
        // The used time must have advanced past zero while the test was answered.
        assertFalse(device.texts(), "00:00:00".equals(((TextView) device.find("tvExamTime")).getText().toString()));   // the time used
    }

    @Test
    public void theReviewShowsTheRightAnswersAndTheAnalysis() {
        login("student01", "123456");
        submit(1, 1, 1, 1);   // first wrong, second right
        assertTrue(device.texts(), device.texts().contains("答对1题"));
        device.click("tvAnalysis");
        assertTrue(device.top() instanceof ExerciseTopicActivity);
        assertTrue(device.texts(), device.texts().contains("一次函数斜率为正"));
        device.click("tvVideoAnalysis");
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity);
        // the analysis video from its start, not its course's video at the course's resume point (620 s)
        assertTrue(((AliVodPlayerView) device.find("aliPlayerView")).getCurrentPositionSecond() < 10);
    }

    @Test
    public void theArithmeticTestCanBeAllRightAndItsHuaweiAnalysisVideoPlaysFromItsStart() {
        login("student01", "123456");
        submit(2, 3, 1, 1, 0);   // keys B, B, A
        assertTrue(device.texts(), device.texts().contains("答对3题"));
        device.click("tvAnalysis");
        device.click("tvVideoAnalysis");
        assertTrue(device.texts(), device.top() instanceof PlayerHWActivity);
        // The Huawei player activity receives its video as the extra_data parcelable, and its
        // first output URL identifies the analysis video.
        CourseVideoInfor video = device.top().getIntent().getParcelableExtra("extra_data");
        assertTrue(video.getHwVod().getOutPutVOList().get(0).getUrl().contains("hw-a2"));
        // This player reports milliseconds, so 10_000 is the same 10-second bound as the Ali
        // check.
        assertTrue(((DefinitionWeVideoView) device.find("player")).getCurrentPosition() < 10_000);
    }

    @Test
    public void aWrongAnswerStaysInTheMistakesBookUntilMastered() {
        login("student01", "123456");
        submit(3, 5, 1);      // key A, answered B
        ExamEntranceHelper.goToExamMistakes();
        device.follow();
        pickSubject("filterView", "数学");
        // The wrong Chinese answer is filtered out under maths and shown under Chinese.
        assertFalse(device.texts(), device.texts().contains("阅读题首先"));
        pickSubject("filterView", "语文");
        assertTrue(device.texts(), device.texts().contains("阅读题首先"));
        // Marking the topic as mastered removes it, so the reopened book offers no Chinese
        // subject.
        device.click("tvTopicState");
        device.back();
        ExamEntranceHelper.goToExamMistakes();
        device.follow();
        device.click("filterView");
        assertFalse(device.texts(), device.texts().contains("语文"));   // no mistakes of that subject left
    }

    @Test
    public void theHistoryListsTheSubmittedTestAndFilters() {
        login("student01", "123456");
        submit(3, 5, 0);
        // The day of the seeded history entry, two days before today; the date filter below must
        // drop it.
        String seedDay = java.time.LocalDate.now().minusDays(2).toString();
        ExerciseHistoryUI2Activity.start(device.top());
        device.follow();
        assertTrue(device.texts(), device.texts().contains("现代文阅读练习") && device.texts().contains(seedDay));
        device.click("tvDateStart");
        CalendarFilterView calendar = device.find("calendarFilterView");
        // Selecting today as both the single date and the range start and end, then confirming,
        // keeps only today's submitted test.
        calendar.onSingleSelect(new Date());
        calendar.onDoubleSelect(new Date(), new Date());
        device.click("tvYes");
        assertFalse(device.texts(), device.texts().contains(seedDay));
        assertTrue(device.texts(), device.texts().contains("现代文阅读练习"));
        // The maths filter hides the Chinese reading test.
        pickSubject("subjectView", "数学");
        assertFalse(device.texts(), device.texts().contains("现代文阅读练习"));
    }

    @Test
    public void theWebExamPageOpensAndItsBridgePlaysTheAnalysisVideo() throws Exception {
        login("student01", "123456");
        ExamEntranceHelper.goToExam(false, 1, 1);
        device.follow();
        assertTrue(device.top() instanceof ExamPaperActivity);
        // The page's JavaScript object registered as examPaper is called directly, the way the web
        // page would call the bridge.
        Object page = shadowOf(device.webView()).getJavascriptInterface("examPaper");
        Device.callBridge(page, "playAnalysisVideo", "1", "vid-a1", null);
        device.follow();
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity);
    }

    @Test
    public void theModuleLauncherReachesItsScreens() {
        login("student01", "123456");
        device.launch(com.norsatec.exercisetopic.ui.main.MainActivity.class);
        // Paired by index with buttons: each button must open the screen at the same index.
        Class<?>[] screens = {ExerciseTopicActivity.class, AnswerResultActivity.class, ExerciseTopicActivity.class, ExerciseTopicActivity.class};
        String[] buttons = {"做题", "结果", "解析", "错题本"};
        for (int i = 0; i < buttons.length; i++) {
            device.click(byText(device.top().getWindow().getDecorView(), buttons[i]));
            assertTrue(buttons[i], screens[i].isInstance(device.top()));
            device.back();
            if (device.findOrNull("tvYes") != null) {   // leaving a test asks first
                assertTrue(device.texts(), device.texts().contains("确定退出本次测试吗？"));
                device.click("tvYes");
            }
        }
    }

    /** Opens the paper from the exam entrance, picks the option at each index, one per question, and submits. */
    private void submit(int paperId, int courseId, int... picks) {
        // true is passed as the first flag, and the paper and course ids choose which test opens.
        ExamEntranceHelper.goToExam(true, paperId, courseId);
        device.follow();
        for (int i = 0; i < picks.length; i++) {
            // Every question after the first is reached through tvNext.
            if (i > 0) device.click("tvNext");
            RecyclerView options = options();
            // picks[i] is the index among the laid-out option rows, so 0 is the first option.
            device.click(options.getChildAt(picks[i]));
        }
        device.click("tvSubmit");
    }

    /** The options of the page the pager shows (its neighbours are laid out beside it). */
    private RecyclerView options() {
        ViewPager pager = device.find("vpTopics");
        try {
            // The pager keeps neighbouring pages as children in no fixed order, so the private
            // position field of each child's layout params is read to find the page matching
            // getCurrentItem.
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (position.getInt(pager.getChildAt(i).getLayoutParams()) == pager.getCurrentItem()) {
                    return pager.getChildAt(i).findViewById(com.renvenia.sqtwin.R.id.rvOptions);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Reached when no laid-out child holds the current item.
        throw new AssertionError("no current page");
    }

    private void pickSubject(String filter, String subject) {
        device.click(filter);
        RecyclerView list = device.find("rvSubjects");
        View item = byText(list, subject);
        // Fails with the screen's texts so a missing subject can be diagnosed.
        if (item == null) throw new AssertionError("no " + subject + " in " + device.texts());
        device.click(item);
    }

    private static View byText(View v, String text) {
        // Searches depth-first for a TextView whose text equals the given text exactly.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = byText(((ViewGroup) v).getChildAt(i), text);
                // Inside a RecyclerView the whole row is returned rather than the inner TextView,
                // so the click reaches the item view that handles it.
                if (f != null) return v instanceof RecyclerView ? ((ViewGroup) v).getChildAt(i) : f;
            }
        }
        return null;
    }
}
