/*
 * Runs the new UI's shared add, list, mark and delete plan steps on the old UI's study plan
 * screen, opened by its "study_plan" shortcut. It then opens a recommendation and expects the
 * player to show that course.
 */
package com.renvenia.sqtwin.ui1.plan;

import static org.junit.Assert.assertTrue;

import com.renvenia.sqtwin.ui1.Ui1TestBase;
import com.renvenia.sqtwin.ui1.plan.activity.StudyPlanActivity;
import com.renvenia.sqtwin.ui1.player.activity.PlayViewActivity;
import com.renvenia.sqtwin.ui2.plan.StudyPlanTest;

import org.junit.Test;

/** Study plan of the old UI, from the old home's "study_plan" shortcut. */
public class OldStudyPlanTest extends Ui1TestBase {

    @Test
    public void aCourseAddedForADayIsListedAndMarkedThenDeletedAndARecommendationPlays() {
        oldUi("student01", "123456");
        clickItem("rlvMainClass", "study_plan");
        assertTrue(device.top() instanceof StudyPlanActivity);
        // The shared steps address views by the same ids on the old screen, so both screens stay
        // compatible with the same test.
        StudyPlanTest.addListMarkDelete(device);
        device.click("tvRecommend");
        clickItem("rlvClass", "英语阅读入门");
        // The player must open with the chosen course's name shown.
        assertTrue(device.texts(), device.top() instanceof PlayViewActivity && device.texts().contains("英语阅读入门"));
    }
}
