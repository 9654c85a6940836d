/*
 * Shows a web page in a CommonWebView without the BasePGActivity base, so it sets up its own
 * layout and view binding in onCreate. The URL and use_x5 flag travel in the intent built by
 * startActivity. initView reads them back, asks for microphone permission and loads the page with
 * finshCheckUrl("sso/login"). A clear button empties the web view cache, key events go to the web
 * view first, and MobclickAgent is told of each resume and pause.
 */
package com.renvenia.sqtwin.ui1.web.word.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvenia.sqtwin.R;
import com.open.androidtvwidget.view.CommonWebView;
import com.norsatec.common_lib.utils.AndroidBug5497WorkaroundUtil;
import com.norsatec.common_lib.utils.permissionUtils.PermissionUtils;
import com.norsatec.common_lib.utils.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 记单词
 */

public class WordActivity extends AppCompatActivity {

    @BindView(R.id.commonWebView)
    CommonWebView commonWebView;
    @BindView(R.id.ivClear)
    ImageView ivClear;

    private static final String URL = "url";
    private static final String USE_X5 = "use_x5";

    public static void startActivity(Context context, String url, boolean use_x5) {
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(USE_X5, use_x5);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before ButterKnife.bind looks up the views, and
        // initView must run after binding because it uses the bound fields.
        setContentView(R.layout.activity_word);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            AndroidBug5497WorkaroundUtil.assistActivity(this);
        }
        PermissionUtils.checkMicrophonePermission(this);
        String url = getIntent().getStringExtra(URL);
        // A missing extra gives false here and null for the URL.
        boolean use_x5 = getIntent().getBooleanExtra(USE_X5, false);
        commonWebView.useX5WebView(use_x5).finshCheckUrl("sso/login").loadUrl(url);



        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonWebView.clearCache();
                ToastUtils.showLong("清除缓存成功");
            }
        });
    }


    /**
     * 回退响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The super call handles the key only when the web view returns false.
        return commonWebView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the MobclickAgent.onPause call in onPause, so every resume is matched by a
        // pause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
