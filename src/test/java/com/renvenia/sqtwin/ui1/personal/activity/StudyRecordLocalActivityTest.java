/*
 * Checks that a locally stored play record appears on the local records screen. The test logs in
 * and writes a record for course 3 straight through EndPlayInforManager. It then opens the screen
 * from the new UI's account info by clicking tvMac and reads the course id and time fields.
 */
package com.renvenia.sqtwin.ui1.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.norsatec.common_lib.dao.manager.EndPlayInforManager;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.renvenia.sqtwin.host.AppTestBase;
import com.renvenia.sqtwin.ui2.mine.Screen;

import org.junit.Test;

public class StudyRecordLocalActivityTest extends AppTestBase {

    @Test
    public void theLocalRecordsShowWhatThePlayerWroteDown() {
        login("student01", "123456");
        EndPlayDto dto = new EndPlayDto();
        // The record carries the logged-in user's id.
        dto.setUserId(UserPreference.getUserId());
        dto.setCourseId("3");
        EndPlayInforManager.preInsertVideoInfo(dto, 2100, 95, false, 95f);
        device.click("tvNavMe");
        Screen.click(device, "账户信息");
        device.click("tvMac");
        assertTrue(device.top() instanceof StudyRecordLocalActivity);
        assertEquals("3", ((TextView) device.find("tvCourseId")).getText().toString());
        // The time field shows 95, a value passed to preInsertVideoInfo above.
        assertEquals("95", ((TextView) device.find("tvTime")).getText().toString());
    }
}
