/*
 * Hosts a web page in a CommonWebView and lets page script start native course playback. Callers
 * open it through startActivity, which packs the URL and a use_x5 flag into the intent. initView
 * reads both back and loads the page along with a JsInterface bridge named consultingRoom. Key
 * events go to the web view first, and the web view is destroyed along with the activity.
 */
package com.renvenia.sqtwin.ui1.web.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.renvenia.sqtwin.R;
import com.renvenia.sqtwin.base.BasePGActivity;
import com.renvenia.sqtwin.utils.PlaySetingUtil;
import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.common_lib.utils.AndroidBug5497WorkaroundUtil;
import com.norsatec.common_lib.utils.sp.UserPreference;

/**
 * 辅导室
 */
public class ConsultingRoomActivity extends BasePGActivity {
    private static final String URL = "url";
    private static final String USE_X5 = "use_x5";

    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;

    /**
     * The extra keys must match the ones initView reads, or the URL arrives null and use_x5 falls
     * back to false.
     */
    public static void startActivity(Context context, String url, boolean use_x5) {
        Intent intent = new Intent(context, ConsultingRoomActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(USE_X5, use_x5);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_consulting_room;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The assistActivity helper is applied only on API level 23 (M) and below; newer devices
        // skip it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            AndroidBug5497WorkaroundUtil.assistActivity(this);
        }
        String url = getIntent().getStringExtra(URL);
        boolean use_x5 = getIntent().getBooleanExtra(USE_X5, false);
        commonWebView.useX5WebView(use_x5).loadUrl(url, new JsInterface(), "consultingRoom");
    }


    /**
     * 回退响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The OR short-circuits, so the activity's own key handling runs only when the web view
        // reports the key unhandled.
        return commonWebView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        commonWebView.destroy();
        super.onDestroy();
    }

    private class JsInterface {
        @JavascriptInterface
        public void playClassVideo(int courseStartTime, String courseCategoryId) {
            // Bridge methods are called on a background thread, so playback is posted to the UI
            // thread; courseCategoryId must parse as a decimal int, or parseInt throws there.
            runOnUiThread(() -> PlaySetingUtil.doPlayWithStartTime(ConsultingRoomActivity.this, mRxManager, Integer.parseInt(courseCategoryId), courseStartTime));
        }

        @JavascriptInterface
        public int getSource() {
            return 1;
        }

        @JavascriptInterface
        public String getGid() {
            return UserPreference.getMemberId();
        }
    }
}
