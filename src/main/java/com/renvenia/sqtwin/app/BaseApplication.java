/*
 * Prepares process-wide settings as the app starts. It exposes itself as a static context, fills
 * in the base, client and exam addresses read by the network layer, and registers the ARouter
 * routes and the network receiver. initUrl must run before any Api is requested, because Api reads
 * BASE_URL when getInstance is called. Uploading of play records starts only when
 * startDtoScheduled is called.
 */
package com.renvenia.sqtwin.app;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.receiver.NetworkChangeReceiver;
import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.scheduled.EndPlayDtoScheduled;
import com.norsatec.exercisetopic.ui.exercise.activity.ExerciseHistoryActivity;
import com.norsatec.exercisetopic.ui.exercise.activity.ExerciseTopicActivity;
import com.norsatec.exercisetopic.ui.web.activity.ExamPaperActivity;
import com.renvenia.sqtwin.utils.IProvider.PGPlayerService;

/**
 * 应用入口：设置服务地址、路由、网络监听
 */
public class BaseApplication extends Application {
    /**
     * 服务地址设置（系统属性），未设置时用本机地址
     */
    public static final String PROPERTY_BASE_URL = "sqtwin.baseUrl";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /**
     * 考试网页地址设置（系统属性），未设置时为服务地址下的 exam/
     */
    public static final String PROPERTY_EXAM_BASE_URL = "sqtwin.examBaseUrl";
    /**
     * PG 客户端
     */
    private static final String CLIENT_CODE = "100";

    /**
     * This is null until onCreate runs.
     */
    private static BaseApplication instance;

    public static BaseApplication getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code called from the init steps below can already use getAppContext.
        instance = this;
        AppUtils.init(this);
        initUrl();
        initRouter();
        NetworkChangeReceiver.register(this);
    }

    private void initUrl() {
        String baseUrl = withSlash(System.getProperty(PROPERTY_BASE_URL, DEFAULT_BASE_URL));
        GlobalContent.MODULE_PATH.BASE_URL = baseUrl;
        GlobalContent.MODULE_PATH.CLIENT_CODE = CLIENT_CODE;
        GlobalContent.EXAM_PATH_URL.EXAM_BASE_URL = withSlash(System.getProperty(PROPERTY_EXAM_BASE_URL, baseUrl + "exam/"));
    }

    private static String withSlash(String url) {
        // Surrounding spaces are trimmed before the slash check.
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    private void initRouter() {
        ARouter.init(this);
        ARouter.register("/player/PlayerService", PGPlayerService.class);
        ARouter.register("/exercise/ExerciseTopicActivity", ExerciseTopicActivity.class);
        ARouter.register("/exercise/ExerciseHistoryActivity", ExerciseHistoryActivity.class);
        ARouter.register("/web/ExamPaperActivity", ExamPaperActivity.class);
    }

    /**
     * 开始定时上传观看记录
     */
    public void startDtoScheduled() {
        EndPlayDtoScheduled.start(this);
    }
}
