/*
 * Hosts an exam web page inside CommonWebView and exposes a JavaScript bridge named examPaper to
 * it. The int extra type picks the page. The bridge gives the page intent extras, the access
 * token, the environment flavor and a refreshed token, and lets the page start an analysis video
 * or close the activity. initView chooses and loads the URL, while onKeyDown and onDestroy pass
 * key presses and teardown to the web view.
 */
package com.norsatec.exercisetopic.ui.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.open.androidtvwidget.baseUi.BaseActivity;
import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.common_lib.base.GlobalContent;
import com.norsatec.common_lib.base.interceptor.TokenInterceptor;
import com.norsatec.common_lib.bean.exam.QuestionListBean;
import com.norsatec.common_lib.utils.AndroidBug5497WorkaroundUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;
import com.norsatec.exercisetopic.R;
import com.norsatec.exercisetopic.R2;
import com.norsatec.exercisetopic.utils.PlaySettingUtil;

@Route(path = "/web/ExamPaperActivity")
public class ExamPaperActivity extends BaseActivity {

    private static final String EXAM_BASE = GlobalContent.EXAM_PATH_URL.EXAM_BASE_URL;
    private static final String EXAM_MISTAKES = EXAM_BASE + "views/wrongCollection.html";
    private static final String EXAM_ANALYSIS = EXAM_BASE + "views/analysis.html";

    @BindView(R2.id.commonWebView)
    CommonWebView commonWebView;

    private String url;

    /**
     * Opens the analysis page (type 1) and stores courseId as a String, which is why the bridge's
     * getCourseId falls back to the string extra. No paperId extra is put, so getPaperId returns
     * null on this path.
     */
    public static void startExamAnalysis(Context context, String paperName, String analysisRecordId, boolean isX5, String courseId) {
        Intent intent = new Intent(context, ExamPaperActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("use_x5", isX5);
        intent.putExtra("paperName", paperName);
        intent.putExtra("recordId", analysisRecordId);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_paper;
    }

    @Override
    public void initView() {
        // The layout workaround is applied only on API level 23 and below.
        if ((Build.VERSION.SDK_INT <= 23)) {
            AndroidBug5497WorkaroundUtil.assistActivity(this);
        }
        // Type 0, or a missing extra, loads the exam base URL; 1 loads the analysis page and 2 the
        // wrong-question collection.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0)
            url = EXAM_BASE;
        else if (type == 1)
            url = EXAM_ANALYSIS;
        else if (type == 2)
            url = EXAM_MISTAKES;
        // use_x5 defaults to false, so callers must opt in to the X5 web view.
        boolean isX5 = getIntent().getBooleanExtra("use_x5", false);
        commonWebView.useX5WebView(isX5).loadUrl(url, new JsInterface(), "examPaper");

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view gets the key first, and the activity handles it only when the web view
        // reports it did not consume it.
        return commonWebView.onKeyDown(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        commonWebView.destroy();
        super.onDestroy();
    }

    /**
     * JavascriptInterface methods are called from the page's script on a WebView background
     * thread, not the UI thread, and their return values reach JavaScript as strings or null.
     */
    private class JsInterface {

        @JavascriptInterface
        public void playAnalysisVideo(String courseId, String vid, String hwVid) {
            Log.i("playAnalysisVideo", "courseId:" + courseId);
            // Starting the video is posted to the UI thread. courseId must parse as a decimal int
            // or parseInt throws, and the play source is derived from vid and hwVid by
            // QuestionListBean.
            runOnUiThread(() -> PlaySettingUtil.playAnalysisVideo(mContext, mRxManager, Integer.parseInt(courseId), vid, hwVid, QuestionListBean.getAnalysisVideoSource(vid, hwVid)));
        }

        @JavascriptInterface
        public String getPaperId() {
            // A value of -1 marks an absent paperId extra and becomes a null result for the page.
            int paperId = getIntent().getIntExtra("paperId", -1);
            if (paperId == -1)
                return null;
            return paperId + "";
        }

        @JavascriptInterface
        public String getCourseId() {
            int courseId = getIntent().getIntExtra("courseId", -1);
            // startExamAnalysis passes the course id as a String
            if (courseId == -1)
                return getIntent().getStringExtra("courseId");
            return courseId + "";
        }


        @JavascriptInterface
        public String getAccessToken() {
            return UserPreference.getAccessToken();
        }

        @JavascriptInterface
        public String getPaperName() {
            return getIntent().getStringExtra("paperName");
        }

        @JavascriptInterface
        public String getExamRecordId() {
            return getIntent().getStringExtra("recordId");
        }

        @JavascriptInterface
        public String getEnvironment() {
            return GlobalContent.EXAM_PATH_URL.FLAVOR;
        }

        @JavascriptInterface
        public String refreshToken() {
            // The bridge call blocks until refreshNewToken returns, then hands the new token
            // string back to the page.
            return TokenInterceptor.refreshNewToken(GlobalContent.MODULE_PATH.BASE_URL, GlobalContent.MODULE_PATH.CLIENT_CODE, false);
        }

        @JavascriptInterface
        public void exit() {
            finish();
        }
    }

    @Override
    public void dealWithEndPlayDtoScheduled() {
        super.dealWithEndPlayDtoScheduled();
    }
}
