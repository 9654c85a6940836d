/*
 * Requests playback details for an analysis video and opens a player activity. playAnalysisVideo
 * fills one PlayVideoQO with client, device, user and course data. It then either calls doPlay
 * directly or first asks the server for the course's agency play source and lets that decide the
 * source and vid. The resulting Observable and the same PlayVideoQO go to ExamEntranceHelper.
 * playOnVideo and play turn a CourseVideoInfor into an intent for a player class named in
 * GlobalContent, chosen by play source and by client code.
 */
package com.norsatec.exercisetopic.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.norsatec.common_lib.api.PlayApi;
import com.norsatec.common_lib.base.BaseApi;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;
import com.norsatec.common_lib.utils.PublicKetUtils;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.exam.ExamEntranceHelper;
import com.norsatec.common_lib.utils.player.PlaySourceSettingUtil;
import com.norsatec.common_lib.utils.sp.PublicPreference;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.norsatec.exercisetopic.R;

import rx.Observable;
import rx.functions.Func1;

public class PlaySettingUtil {

    private static final String TAG = "PlaySettingUtil";

    /**
     * 播放解析视频
     *
     * @param playtype 0 不配置  1：华为云  2：腾讯云
     */
    public static void playAnalysisVideo(Context mContext, RxManager mRxManager, Integer courseId, String vid, String hwVid, int playtype) {
        PlayApi apiService = BaseApi.getInstance(GlobalContent.MODULE_PATH.BASE_URL,
                GlobalContent.MODULE_PATH.CLIENT_CODE,
                GlobalContent.MODULE_PATH.AUTHORIZATION).getApiService(PlayApi.class);
        String serialNumber = PublicKetUtils.getWireMacAddr();
        String token = UserPreference.getToken();
        String projectId = UserPreference.getMemberId();

        PlayVideoQO videoQO = new PlayVideoQO();
        videoQO.setClientCode(GlobalContent.MODULE_PATH.CLIENT_CODE);
        videoQO.setSerialNumber(serialNumber);
        videoQO.setToken(token);
        videoQO.setCourseId(courseId);
        videoQO.setVideoType(2); //课程视频 2
        videoQO.setProjectId(projectId);
        Observable mCallObservables = null;
        // Play type 1 skips the play-source lookup: hwVid, play source "2" and type "01" go
        // straight to doPlay.
        if (playtype == 1) {
            videoQO.setVideoVid(hwVid);
            videoQO.setPlaySource("2");
            videoQO.setType("01"); //固定值  听课
            mCallObservables = apiService.doPlay(videoQO);
        } else {
            // The local setting is read here, before the request runs, and the lambda below
            // captures it.
            int playSourceSetting = PublicPreference.getLocalPlaySource();
            if (playtype == 2) {
                videoQO.setVideoVid(vid);
            }
            // videoQO is changed inside this step, which runs only once the Observable is
            // subscribed and emits. ExamEntranceHelper receives this same object and so sees the
            // source and vid set here.
            mCallObservables = apiService.getAgencyPlaySource(courseId).flatMap((Func1<ComRespose<Integer>, Observable<ComRespose<CourseVideoInfor>>>) connectMaxRespose -> {
                if (connectMaxRespose.success) {
                    int playSource = connectMaxRespose.data;
                    Log.i(TAG, playSource + "");
                    // getPlaySource receives videoQO with the server and local values. Afterwards,
                    // play type 2 always ends with vid and play source "1". Play type 0 takes
                    // hwVid or vid according to the play source videoQO then holds, and keeps the
                    // existing vid for any other source.
                    PlaySourceSettingUtil.getPlaySource(videoQO, playSource, playSourceSetting);

                    if(playtype == 2){
                        videoQO.setVideoVid(vid);
                        videoQO.setPlaySource("1");
                    }else if(playtype == 0){
                        if(GlobalContent.PLAYSOURCE.HUAWEI_CLOUD.equals(videoQO.getPlaySource())){
                            videoQO.setVideoVid(hwVid);
                        }else if(GlobalContent.PLAYSOURCE.ALI_CLOUD.equals(videoQO.getPlaySource())){
                            videoQO.setVideoVid(vid);
                        }
                    }
                    return apiService.doPlay(videoQO);
                } else {
                    Log.e(TAG, connectMaxRespose.msg);
                    // A failed lookup becomes a failed CourseVideoInfor response with the same
                    // code and message, so the chain always emits the type doPlay would.
                    ComRespose<CourseVideoInfor> couresVideoInforComRespose = new ComRespose<>();
                    couresVideoInforComRespose.success = false;
                    couresVideoInforComRespose.code = connectMaxRespose.code;
                    couresVideoInforComRespose.msg = connectMaxRespose.msg;
                    return Observable.just(couresVideoInforComRespose);
                }
            });
        }
        ExamEntranceHelper.playAnalysisVideo(mContext, mRxManager, mCallObservables, videoQO);

    }

    private static void playOnVideo(Context mContext, CourseVideoInfor courseVideoInfor, PlayVideoQO videoQO) {

        // For a Huawei source, a non-empty token in the response replaces the stored user token
        // before mode 0 starts. For an Ali source, mode 1 runs, treated as playback unless the
        // request type is "01". Any other source starts nothing.
        if (GlobalContent.PLAYSOURCE.HUAWEI_CLOUD.equals(videoQO.getPlaySource())) {
            if (!TextUtils.isEmpty(courseVideoInfor.getToken()))
                UserPreference.setToken(courseVideoInfor.getToken());
            play(mContext, courseVideoInfor, 0, null);
        } else if (GlobalContent.PLAYSOURCE.ALI_CLOUD.equals(videoQO.getPlaySource())) {
            play(mContext, courseVideoInfor, 1, !"01".equals(videoQO.getType()));
        }
    }

    /**
     * @param mode             播放类型（0：华为，1：腾讯）
     * @param isPlayBack       是否是回放
     */
    private static void play(Context mContext, CourseVideoInfor courseVideoInfor, int mode, Boolean isPlayBack) {

        try {
            Intent intent = null;
            // Time type 2 is set on the info before any check, so it is set even when no player
            // opens.
            courseVideoInfor.setTimeType(2);
            if (mode == 0) {
                // Mode 0 needs a Huawei VOD with at least one output entry; otherwise a toast
                // reports an empty source and nothing starts.
                if (courseVideoInfor.getHwVod() == null || courseVideoInfor.getHwVod().getOutPutVOList().size() <= 0) {
                    ToastUtils.showShort(R.string.playsource_empty);
                    return;
                }
                // The player class is loaded by name, from the PG paths when the client code is
                // "100" and from the YC paths otherwise.
                intent = new Intent(mContext, Class.forName(isPGClient() ?
                        GlobalContent.PG_VIDEO_PATH.HW_PATH :
                        GlobalContent.YC_VIDEO_PATH.HW_PATH));
                intent.putExtra("extra_data", courseVideoInfor);

            } else if (mode == 1) {
                // Playback checks the play URL and other cases check the vid. isPlayBack must be
                // non-null in mode 1 because it is unboxed here.
                if (TextUtils.isEmpty(isPlayBack ? courseVideoInfor.getPlayUrl() : courseVideoInfor.getVid())) {
                    ToastUtils.showShort(R.string.playsource_empty);
                    return;
                }
                intent = new Intent(mContext, Class.forName(isPGClient() ?
                        GlobalContent.PG_VIDEO_PATH.ALI_PATH :
                        GlobalContent.YC_VIDEO_PATH.ALI_PATH));
                intent.putExtra("extra_data", courseVideoInfor);
                intent.putExtra("play_type", isPlayBack);
            }
            // Any mode other than 0 or 1 leaves intent null and starts nothing.
            if (intent != null) {
                ActivityUtils.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            // If the named class cannot be loaded, the stack trace is printed and no activity
            // starts.
            e.printStackTrace();
        }
    }

    private static boolean isPGClient() {
        return "100".equals(GlobalContent.MODULE_PATH.CLIENT_CODE);
    }
}
