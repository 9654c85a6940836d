package com.norsatec.common_lib.dao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.host.AppTestBase;

import org.junit.Test;

import java.util.List;

public class EndPlayUploadTest extends AppTestBase {

    @Test
    public void storedWatchRecordsUploadedInABatchAreMarkedUploaded() {
        login("student01", "123456");
        CourseVideoInfor info = new CourseVideoInfor();
        info.setCourseId(1);
        info.setTimeType(1);
        EndPlayDto first = EndPlayInforManager.initUpdateVideoDetail(info);
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 30, false, 30f);
        EndPlayInforManager.preInsertVideoInfo(EndPlayInforManager.initUpdateVideoDetail(info), 1800, 20, false, 20f);
        assertEquals(2, EndPlayInforManager.getAllEndPlayDtos().size());

        PlayApi api = Api.getInstance().getApiService(PlayApi.class);
        assertTrue(EndPlayInforManager.uploadPending(api, "100").toBlocking().single());
        List<EndPlayDto> rows = EndPlayInforManager.getAllEndPlayDtos();
        for (EndPlayDto row : rows) {
            assertTrue(row.getIsUpdated());
        }
        // watching on after the upload starts a new row holding only the new seconds
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 40, false, 40f);
        assertEquals(10, EndPlayInforManager.getAllEndPlayDtos().get(0).getShowLength());
    }
}
