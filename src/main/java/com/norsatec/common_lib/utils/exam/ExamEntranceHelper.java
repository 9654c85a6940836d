/*
 * Builds exam routes. Each method makes an ARouter postcard for a path string, adds extras by keys
 * from GlobalContent, and navigates from the top Activity, or from the Application when none is
 * tracked. Video playback instead looks up a PlayerService provider by path, passes the request
 * through, and logs when none is found.
 */
package com.norsatec.common_lib.utils.exam;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.PlayerService;
import com.norsatec.common_lib.base.baserx.RxManager;
import com.norsatec.common_lib.bean.ComRespose;
import com.norsatec.common_lib.bean.playvideo.CourseVideoInfor;
import com.norsatec.common_lib.bean.playvideo.PlayVideoQO;
import com.norsatec.common_lib.utils.baseUtils.ActivityUtils;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;

import rx.Observable;

/**
 * 考试入口：通过路由打开练习模块的页面，或请求应用模块的播放服务
 */
public class ExamEntranceHelper {
    private static final String TAG = "ExamEntranceHelper";
    /**
     * These strings must equal the route paths declared by the target modules.
     */
    public static final String PATH_EXERCISE_TOPIC = "/exercise/ExerciseTopicActivity";
    public static final String PATH_EXERCISE_HISTORY = "/exercise/ExerciseHistoryActivity";
    public static final String PATH_EXAM_PAPER = "/web/ExamPaperActivity";
    public static final String PATH_PLAYER_SERVICE = "/player/PlayerService";

    /**
     * 去考试：原题试卷在练习模块做题，其他试卷打开网页版考试
     */
    public static void goToExam(boolean isOriginalPaper, Integer paperId, Integer courseId) {
        Postcard postcard;
        if (isOriginalPaper) {
            postcard = ARouter.getInstance().build(PATH_EXERCISE_TOPIC)
                    .withInt(GlobalContent.MODULE_PATH.EXTRA_TOPICTYPE, GlobalContent.MODULE_PATH.TOPIC_DO);
            // Null ids are left out rather than passed, so the target falls back to its own
            // default for that extra.
            if (paperId != null) {
                postcard.withInt(GlobalContent.MODULE_PATH.EXTRA_ID, paperId);
            }
            if (courseId != null) {
                postcard.withInt(GlobalContent.MODULE_PATH.EXTRA_COURSEID, courseId);
            }
        } else {
            // TYPE 0 and USE_X5 false are fixed for every call on this branch.
            postcard = ARouter.getInstance().build(PATH_EXAM_PAPER)
                    .withInt(GlobalContent.EXAM_PATH_URL.TYPE, 0)
                    .withBoolean(GlobalContent.EXAM_PATH_URL.USE_X5, false);
            if (paperId != null) {
                postcard.withInt(GlobalContent.EXAM_PATH_URL.PAPER_ID, paperId);
            }
            if (courseId != null) {
                postcard.withInt(GlobalContent.EXAM_PATH_URL.PAPER_COURSEID, courseId);
            }
        }
        // Both branches navigate the same way once their extras are set.
        postcard.navigation(getContext());
    }

    /**
     * 考试记录
     */
    public static void goToExamRecords() {
        ARouter.getInstance().build(PATH_EXERCISE_HISTORY).navigation(getContext());
    }

    /**
     * 错题集
     */
    public static void goToExamMistakes() {
        // Opens the same topic page as an original-paper exam, with the mistake topic type and no
        // ids.
        ARouter.getInstance().build(PATH_EXERCISE_TOPIC)
                .withInt(GlobalContent.MODULE_PATH.EXTRA_TOPICTYPE, GlobalContent.MODULE_PATH.TOPIC_MISTAKE)
                .navigation(getContext());
    }

    /**
     * 播放解析视频：交给应用模块的播放服务
     */
    public static void playAnalysisVideo(Context context, RxManager rxManager, Observable<ComRespose<CourseVideoInfor>> observable, PlayVideoQO playVideoQO) {
        // Navigating a service path returns a provider instance instead of opening a screen. A
        // null or differently typed result is only logged.
        Object service = ARouter.getInstance().build(PATH_PLAYER_SERVICE).navigation(context);
        if (service instanceof PlayerService) {
            ((PlayerService) service).playVideo(context, rxManager, observable, playVideoQO);
        } else {
            Log.e(TAG, "no PlayerService");
        }
    }

    /**
     * Same top-Activity fallback as ActivityUtils uses when starting Activities.
     */
    private static Context getContext() {
        Context top = ActivityUtils.getTopActivity();
        return top != null ? top : AppUtils.getApp();
    }
}
