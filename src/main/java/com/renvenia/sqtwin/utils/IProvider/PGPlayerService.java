/*
 * Passes video playback requests to PlaySetingUtil.doPlayWithObservable, giving it the caller's
 * RxManager and observable, the request object, and the course id read from that request. The
 * class is registered under a router path. init only logs, and the class keeps no state besides
 * its log tag.
 */
package com.renvenia.sqtwin.utils.IProvider;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.norsatec.common_lib.base.PlayerService;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;

import rx.Observable;

/**
 * 功能描述:PG版的视频播放代码
 **/
@Route(path = "/player/PlayerService")
public class PGPlayerService implements PlayerService {

    private static final String TAG = "PGPlayerService";

    @Override
    public void playVideo(Context context, RxManager rxManager, Observable<ComRespose<CourseVideoInfor>> observable, PlayVideoQO playVideoQO) {
        Log.i(TAG, "PGPlayerService - playVideo");
        // playVideoQO must be non-null, because its course id is read before the call is handed
        // on.
        PlaySetingUtil.doPlayWithObservable(context, rxManager
                , playVideoQO.getCourseId(), observable, playVideoQO);
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "PGPlayerService - init");
    }
}
