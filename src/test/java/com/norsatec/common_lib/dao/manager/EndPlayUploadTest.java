/*
 * Checks how stored watch records behave when they are uploaded through
 * EndPlayInforManager.uploadPending. A batch marks every stored row as uploaded, and seconds
 * watched afterwards start a new row. Seconds written while the row is still on the wire stay
 * pending, with the uploaded part subtracted.
 */
package com.norsatec.common_lib.dao.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.EndPlayDto;
import com.renvenia.sqtwin.api.Api;
import com.renvenia.sqtwin.host.AppTestBase;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;

public class EndPlayUploadTest extends AppTestBase {

    @Test
    public void storedWatchRecordsUploadedInABatchAreMarkedUploaded() {
        login("student01", "123456");
        CourseVideoInfor info = courseOneVideo();
        // This record is kept and written again after the upload. The second row comes from a
        // fresh initUpdateVideoDetail, which gives two stored rows.
        EndPlayDto first = EndPlayInforManager.initUpdateVideoDetail(info);
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 30, false, 30f);
        EndPlayInforManager.preInsertVideoInfo(EndPlayInforManager.initUpdateVideoDetail(info), 1800, 20, false, 20f);
        assertEquals(2, EndPlayInforManager.getAllEndPlayDtos().size());

        PlayApi api = Api.getInstance().getApiService(PlayApi.class);
        // uploadPending returns an Observable, and toBlocking().single() waits for its one Boolean
        // result.
        assertTrue(EndPlayInforManager.uploadPending(api, "100").toBlocking().single());
        List<EndPlayDto> rows = EndPlayInforManager.getAllEndPlayDtos();
        for (EndPlayDto row : rows) {
            assertTrue(row.getIsUpdated());
        }
        // watching on after the upload starts a new row holding only the new seconds
        EndPlayInforManager.preInsertVideoInfo(first, 1800, 40, false, 40f);
        // 40 watched minus the 30 already uploaded leaves 10 in the newest row, which is at index
        // 0.
        assertEquals(10, EndPlayInforManager.getAllEndPlayDtos().get(0).getShowLength());
    }

    @Test
    public void secondsWatchedWhileTheirRowIsUploadingStayPendingWithoutTheUploadedPart() {
        login("student01", "123456");
        CourseVideoInfor info = courseOneVideo();
        EndPlayDto playing = EndPlayInforManager.initUpdateVideoDetail(info);
        EndPlayInforManager.preInsertVideoInfo(playing, 1800, 30, false, 30f);
        PlayApi real = Api.getInstance().getApiService(PlayApi.class);
        // playback writes its record again while the batch holding it is on the wire
        PlayApi api = (PlayApi) Proxy.newProxyInstance(PlayApi.class.getClassLoader(), new Class<?>[]{PlayApi.class},
                (proxy, method, args) -> {
                    Object call = method.invoke(real, args);
                    EndPlayInforManager.preInsertVideoInfo(playing, 1800, 45, false, 45f);
                    return call;
                });
        assertTrue(EndPlayInforManager.uploadPending(api, "100").toBlocking().single());
        EndPlayDto row = EndPlayInforManager.getAllEndPlayDtos().get(0);
        assertFalse(row.getIsUpdated());
        // 45 written minus the 30 sent in the batch leaves 15, and the row is still not marked
        // uploaded.
        assertEquals(15, row.getShowLength());
    }

    private static CourseVideoInfor courseOneVideo() {
        CourseVideoInfor info = new CourseVideoInfor();
        info.setCourseId(1);
        info.setTimeType(1);
        return info;
    }
}
